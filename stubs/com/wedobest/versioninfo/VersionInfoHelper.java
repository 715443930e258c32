package com.wedobest.versioninfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's version info SDK, which cannot be had: it shows the app's version name
 * in a plain dialog.
 */
public class VersionInfoHelper {
    public static void showVersionInfo(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(context).setTitle("Version").setMessage(version).setPositiveButton(android.R.string.ok, null).show();
    }
}
