/*
 * Runs WelcomeGameAct's startup permission flow. Granted permissions skip the request, a denial is
 * counted in shared preferences while startup still moves on, and an empty result, as from a
 * cancelled request, counts as failure. @Before registers the permission definitions the package
 * manager lacks. assertWelcomeMovesOn advances the main looper and expects the welcome screen to
 * have started the next activity.
 */
package com.weltaria.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.common.UserAppHelper;
import com.weltaria.game.WelcomeGameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class LaunchPermissionTest {

    /**
     * The platform's definitions of the runtime permissions, which Robolectric's package manager
     * lacks.
     */
    @Before
    public void definePlatformPermissions() {
        for (String name : new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(UserApp.curApp().getPackageManager()).addPermissionInfo(info);
        }
    }

    private static void assertWelcomeMovesOn(WelcomeGameAct act) {
        // Idling the main looper by two seconds runs main-thread work due within that time, so a
        // transition posted with a delay has happened before the started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(shadowOf(UserApp.curApp()).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionsAreNotAskedFor() {
        // Every permission in PermissionList is granted up front, so no request is recorded.
        shadowOf(UserApp.curApp()).grantPermissions(PermissionList.getPermissions());
        WelcomeGameAct act = Robolectric.buildActivity(WelcomeGameAct.class).setup().get();
        assertNull(shadowOf(act).getLastRequestedPermission());
        assertWelcomeMovesOn(act);
    }

    @Test
    public void deniedPermissionIsCountedAndStartGoesOn() {
        WelcomeGameAct act = Robolectric.buildActivity(WelcomeGameAct.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        // Without any grants, the three permissions are requested together in one request.
        assertEquals(3, request.requestedPermissions.length);

        // A new int array is filled with zeros, which equals PERMISSION_GRANTED, so only the first
        // entry is a denial.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The denied permission's show count is 1, and the granted second one also has showNum_ 1
        // in preferences, so being requested is counted and not only being denied.
        assertEquals(1, PermissionRequester.getShowNum(request.requestedPermissions[0]));
        assertEquals(1, UserAppHelper.getSharePrefParamIntValue("showNum_" + request.requestedPermissions[1], 0));
        assertWelcomeMovesOn(act);
    }

    @Test
    public void cancelledRequestIsAFailure() {
        boolean[] failed = new boolean[1];
        PermissionRequester requester = new PermissionRequester(Robolectric.buildActivity(WelcomeGameAct.class).get(),
                new PermissionCallback() {
                    public int getPermissionsRequestCode() {
                        return 7;
                    }

                    public String[] getPermissions() {
                        return new String[]{Manifest.permission.READ_PHONE_STATE};
                    }

                    public void requestPermissionsSuccess() {
                    }

                    public void requestPermissionsFail() {
                        failed[0] = true;
                    }
                });
        // Empty permission and result arrays with the matching code 7 stand for a cancelled
        // dialog; the requester must treat this as failure, not as everything granted.
        requester.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertTrue(failed[0]);
    }
}
