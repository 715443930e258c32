/*
 * Checks small utility classes under the app runner. It covers preference defaults, lenient value
 * parsing, launch counting over shared preferences, event timestamps, saving and restoring global
 * params, an AES round trip, offline network info, device-id generation without an Android id, ABI
 * reporting, blank handling in a map comparator, and a missing version name. Tests that touch
 * static state reset it before use, and the ABI test puts Build's fields back in a finally block.
 */
package com.weltaria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class UtilsTest {
    private static final String IV = "0000000000000000";

    @Test
    public void prefsGiveBackTheDefaultIncludingNull() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // For a key never written, a null default comes back as null, not as an empty string.
        assertNull(prefs.getString(UserApp.curApp(), "never_set", null));
        prefs.setString(UserApp.curApp(), "set", "v");
        assertEquals("v", prefs.getString(UserApp.curApp(), "set", null));
    }

    @Test
    public void valuesThatDoNotParseGiveTheDefault() {
        assertEquals(12, ValueUtil.parseInt("12", 0));
        // Unparseable text returns the default instead of throwing; parseBoolean accepts TRUE in
        // any case but not yes.
        assertEquals(5, ValueUtil.parseInt("twelve", 5));
        assertEquals(7L, ValueUtil.parseLong(null, 7L));
        assertTrue(ValueUtil.parseBoolean("TRUE", false));
        assertFalse(ValueUtil.parseBoolean("yes", false));
    }

    @Test
    public void firstLaunchIsFirstOfTheDayAndInLifeOnlyOnce() {
        // Both counters record against the same app preferences, so the second one sees the first
        // launch: it is not the first of the day, and the version launch count is 2.
        AppLaunchCounter first = new AppLaunchCounter();
        first.recordLaunch(UserApp.curApp());
        assertTrue(first.isFirstLaunchInLife());
        AppLaunchCounter second = new AppLaunchCounter();
        second.recordLaunch(UserApp.curApp());
        assertFalse(second.isFirstLaunchOfDay());
        assertEquals(2, second.getVersionLaunchCount());
    }

    @Test
    public void eventDurationsNeedBothMoments() {
        LocalEventStore events = LocalEventStore.getInstance();
        events.recordTimestamp("test_from", 1000L);
        events.recordTimestamp("test_to", 1250L);
        // The duration is to minus from, 1250 - 1000 = 250; a missing end key or a never-started
        // event gives null rather than zero.
        assertEquals(Long.valueOf(250), events.getTimestamp("test_from", "test_to"));
        assertNull(events.getTimestamp("test_from", "test_never"));
        assertNull(events.endEvent("test_never"));
    }

    @Test
    public void globalParamsAreRestoredUntilCleared() {
        GlobalParamManager params = GlobalParamManager.getInstance();
        params.setParam("test_key", "v");
        // save keeps the param in storage, so restore brings it back after removal from memory;
        // after clear, restore finds nothing.
        params.save(UserApp.curApp());
        params.removeParam("test_key");
        params.restore(UserApp.curApp());
        assertEquals("v", params.getParamValue("test_key"));

        params.clear(UserApp.curApp());
        params.removeParam("test_key");
        params.restore(UserApp.curApp());
        assertNull(params.getParamObject("test_key"));
    }

    @Test
    public void aesRoundTripsWithTheCodesKeysAndIv() {
        String json = "{\"code\":\"0\"}";
        // Decrypting with the same key and IV must return the original JSON, and decrypting with a
        // different key must not.
        assertEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "", IV), "", IV));
        assertEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "YOUR_AES_KEY_HERE", IV), "YOUR_AES_KEY_HERE", IV));
        assertNotEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "", IV), "other", IV));
    }

    @Test
    public void offlineHasNoNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) UserApp.curApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkConnected is false and the type is an empty string
        // rather than null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkConnected(UserApp.curApp()));
        assertEquals("", NetworkUtil.getNetworkType(UserApp.curApp()));
    }

    @Test
    public void devicesWithoutAnAndroidIdDoNotShareOneId() {
        Settings.Secure.putString(UserApp.curApp().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String[] ids = new String[2];
        for (int i = 0; i < ids.length; i++) {
            // Clearing both the cached static and the stored id forces a fresh generation each
            // round; with an empty Android id, the two results must be non-empty and different.
            UserAppHelper.g_dbt_devceid = null;
            SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "DBT_DEVICEID", "");
            ids[i] = DeviceInfoUtil.getOrCreateDeviceId(false);
        }
        assertFalse(ids[0].isEmpty());
        assertNotEquals(ids[0], ids[1]);
    }

    @Test
    public void thirtyTwoBitDeviceReportsItsAbi() {
        String[] abis64 = Build.SUPPORTED_64_BIT_ABIS;
        String[] abis32 = Build.SUPPORTED_32_BIT_ABIS;
        // Only 32-bit ABIs are reported, so the result joins them with commas in Build's order;
        // the finally block restores the static fields, which later tests share.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[0]);
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_32_BIT_ABIS", new String[]{"armeabi-v7a", "armeabi"});
        try {
            assertEquals("armeabi-v7a,armeabi", DeviceInfoUtil.getCpuAbi());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", abis64);
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_32_BIT_ABIS", abis32);
        }
    }

    @Test
    public void blankValuesSortAsEqualAndFirst() {
        Map<String, Object> blank1 = Collections.singletonMap("name", " ");
        Map<String, Object> blank2 = Collections.singletonMap("name", "");
        MapComparator comparator = new MapComparator("name", false, true);
        // Blank values " " and "" compare equal in both orders and sort before "b", where compare
        // returns -1.
        assertEquals(0, comparator.compare(blank1, blank2));
        assertEquals(0, comparator.compare(blank2, blank1));
        assertEquals(-1, comparator.compare(blank1, Collections.singletonMap("name", "b")));
    }

    @Test
    public void packageWithoutVersionNameHasAnEmptyVersion() throws Exception {
        // versionName is nulled in the package manager's stored info, and the cached singleton is
        // dropped so getInstance reads the package again; a null name must format as "".
        shadowOf(UserApp.curApp().getPackageManager()).getInternalMutablePackageInfo(UserApp.curApp().getPackageName()).versionName = null;
        ReflectionHelpers.setStaticField(VersionUtils.class, "instance", null);
        assertEquals("", VersionUtils.getInstance().getFormattedVersion(UserApp.curApp()));
    }
}
