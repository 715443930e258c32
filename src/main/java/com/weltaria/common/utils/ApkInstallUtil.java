/*
 * Reads the app's install and update times from the package manager, opens the system installer
 * for an APK, checks for other packages, and compares the install record with the running version
 * name. One shared instance is used through getInstance, and this class only reads the record.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;

import java.io.File;

/**
 * Install times, the install record and APK installs. The install record is the pref "InsVerName"
 * that GameActHelper.checkAndSaveFirstInstallVersion writes with the formatted version name.
 */
public class ApkInstallUtil {
    private static final String INSTALL_VERSION_KEY = "InsVerName";
    private static final ApkInstallUtil instance = new ApkInstallUtil();

    public static ApkInstallUtil getInstance() {
        return instance;
    }

    private PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public long getFirstInstallTime(Context context) {
        try {
            // The time is in milliseconds since the epoch, and is 0 when the package info cannot
            // be read.
            return packageInfo(context).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public long getCurrentInstallTime(Context context) {
        try {
            // lastUpdateTime equals firstInstallTime until the app is updated.
            return packageInfo(context).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the system installer for the APK; 0 when it was started, -1 otherwise.
     */
    public int install(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The FileProvider URI together with the read grant lets the installer open a file
            // inside the app's storage.
            intent.setDataAndType(FileProviderUtil.getUri(context, file), "application/vnd.android.package-archive");
            // NEW_TASK is needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return 0;
        } catch (Exception e) {
            LogUtil.logErrorDev("install apk: " + e);
            return -1;
        }
    }

    public boolean checkInstalled(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The recorded first-install version, or the running version when nothing is recorded.
     */
    public String getInstallVersion(Context context) {
        String version = SharedPreferencesUtil.getInstance().getString(context, INSTALL_VERSION_KEY, "");
        if (TextUtils.isEmpty(version)) {
            version = UserAppHelper.getVersionName(context);
        }
        return version;
    }

    public boolean isInstallVersion(Context context) {
        // This is true only when a saved record equals the running version name, so the fallback
        // in getInstallVersion never makes it true.
        return hasInstallRecord(context) && getInstallVersion(context).equals(UserAppHelper.getVersionName(context));
    }

    public boolean hasInstallRecord(Context context) {
        // It uses the same key and the same empty test as getInstallVersion, so the two agree on
        // whether a record exists.
        return !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString(context, INSTALL_VERSION_KEY, ""));
    }

    public boolean hasNoSilentInstalls(Context context) {
        return true;
    }

    public boolean hasNoInstallWalls(Context context) {
        return true;
    }
}
