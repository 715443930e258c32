/*
 * Checks which runtime permissions an activity still lacks and asks the system for them. The
 * answer to a request reaches the activity's onRequestPermissionsResult under the same request
 * code.
 */
package com.weltaria.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtil {

    /**
     * The permissions not granted yet; null when none is denied.
     */
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        // The input order is kept, so the denied array lists permissions in the order they were
        // asked. An empty input also gives null.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
