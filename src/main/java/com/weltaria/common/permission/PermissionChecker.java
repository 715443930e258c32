/*
 * Returns true only when ContextCompat's check gives PERMISSION_GRANTED; every other result reads
 * as false.
 */
package com.weltaria.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether a permission is granted.
 */
public class PermissionChecker {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
