/*
 * Starts from the permission list that ReplaceManagerTemplate gives. getRequiredPermissions asks
 * PackageManager twice per entry and keeps the entry only when both answers agree.
 */
package com.weltaria.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.weltaria.common.UserAppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permissions of the app, as ReplaceManagerTemplate gives them.
 */
public class PermissionList {

    public static String[] getPermissions() {
        return ReplaceManagerTemplate.getInstance().getPermissions().toArray(new String[0]);
    }

    /**
     * Those to ask for at start: the runtime ("dangerous") ones that the manifest declares, since a
     * request can grant only those.
     */
    public static String[] getRequiredPermissions() {
        Context context = UserAppHelper.curApp();
        PackageManager pm = context.getPackageManager();
        List<String> required = new ArrayList<>();
        // The template's order is kept, and a duplicate entry in the list is kept twice.
        for (String permission : getPermissions()) {
            // isDeclared reads the package info again for every permission, so the cost grows with
            // the length of the list.
            if (isDeclared(pm, context.getPackageName(), permission) && isRuntime(pm, permission)) {
                required.add(permission);
            }
        }
        return required.toArray(new String[0]);
    }

    private static boolean isDeclared(PackageManager pm, String packageName, String permission) {
        try {
            // requestedPermissions is null when the manifest requests no permissions, which reads
            // as not declared.
            String[] declared = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            return declared != null && Arrays.asList(declared).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isRuntime(PackageManager pm, String permission) {
        try {
            // Only the base protection level is compared, so a dangerous permission with extra
            // flags still matches.
            return pm.getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission the system does not know is treated as not runtime and is left out.
            return false;
        }
    }
}
