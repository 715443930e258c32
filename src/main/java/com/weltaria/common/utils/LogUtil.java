/*
 * Routes log messages to android.util.Log at debug, error or info level, in two families.
 * logDebug, logError, logInfo and their short aliases go through printLog, which prints only when
 * debugEnabled is set or the app is a debug version. The *Sdk methods go through printLogByLevel,
 * which always prints. init sets debugEnabled from a developer constant, a stored preference or
 * the existence of a marker path; logPath and dirPath are filled only when that last check runs.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.util.Log;

import com.weltaria.common.AppConstants;
import com.weltaria.common.UserAppHelper;

import java.io.File;

public class LogUtil {
    private static final String TAG = "DBT-SDK";
    private static final String DEV_TAG = "DBT-SDK_DEV";

    /**
     * Public and mutable; init and setDebugEnabled both overwrite it, and the last call wins.
     */
    public static boolean debugEnabled;
    /**
     * Stays null unless checkDebugFlag reaches the marker-path check; dirPath gets the same value.
     */
    public static String logPath;
    public static String dirPath;

    public static void setDebugEnabled(boolean enabled) {
        LogUtil.debugEnabled = enabled;
    }

    public static void logDebugDev(String log) {
        logDebug(DEV_TAG, log);
    }

    public static void logDebug(String tag, String log) {
        printLog(tag, log, 0);
    }

    public static void logErrorDev(String log) {
        logError(DEV_TAG, log);
    }

    public static void logError(String tag, String log) {
        printLog(tag, log, 1);
    }

    public static void logInfoDev(String log) {
        logInfo(DEV_TAG, log);
    }

    public static void logInfo(String tag, String log) {
        printLog(tag, log, 2);
    }

    /**
     * 仅在调试开关打开或调试版本时输出日志
     */
    private static void printLog(String tag, String log, int level) {
        // Both families silently drop a null tag or a null message.
        if (null == tag || null == log) {
            return;
        }
        if (debugEnabled || UserAppHelper.isDebugVersion()) {
            // Level codes: 0 debug, 1 error, 2 info; any other value prints nothing.
            if (level == 0) {
                Log.d(tag, log);
            } else if (level == 1) {
                Log.e(tag, log);
            } else if (level == 2) {
                Log.i(tag, log);
            }
        }
    }

    public static void logInfoSdk(String log) {
        logInfoSdkTag(TAG, log);
    }

    public static void logInfoSdkTag(String tag, String log) {
        printLogByLevel(tag, log, 2);
    }

    public static void logDebugSdk(String log) {
        logDebugSdkTag(TAG, log);
    }

    public static void logDebugSdkTag(String tag, String log) {
        printLogByLevel(tag, log, 0);
    }

    public static void logErrorSdk(String log) {
        logErrorSdkTag(TAG, log);
    }

    public static void logErrorSdkTag(String tag, String log) {
        printLogByLevel(tag, log, 1);
    }

    /**
     * Same level codes as printLog, but with no debug check, so these lines reach logcat in
     * release builds as well.
     */
    private static void printLogByLevel(String tag, String log, int level) {
        if (null == tag || null == log) {
            return;
        }
        switch (level) {
            case 0: {
                Log.d(tag, log);
                break;
            }
            case 1: {
                Log.e(tag, log);
                break;
            }
            case 2: {
                Log.i(tag, log);
                break;
            }
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isEnabled() { return isDebugEnabled(); }

    /**
     * Uses the same condition as printLog's gate, so it is true exactly when logDebug would print
     * a non-null message.
     */
    public static boolean isShowLog() { return debugEnabled || UserAppHelper.isDebugVersion(); }

    public static void log(String tag, String log) { logDebug(tag, log); }

    public static void print(String tag, String log) { logDebug(tag, log); }

    public static void logD(String tag, String log) { logDebug(tag, log); }

    public static void d(String tag, String log) { logDebug(tag, log); }

    public static void debug(String tag, String log) { logDebug(tag, log); }

    public static void i(String tag, String log) { logInfo(tag, log); }

    public static void info(String tag, String log) { logInfo(tag, log); }

    public static void e(String tag, String log) { logError(tag, log); }

    public static void error(String tag, String log) { logError(tag, log); }

    public static void logE(String tag, String log) { logError(tag, log); }

    /**
     * The single-argument aliases all log under DEV_TAG and go through the gated printLog.
     */
    public static void log(String log) { logDebugDev(log); }

    public static void logMessage(String log) { logDebugDev(log); }

    public static void i(String log) { logInfoDev(log); }

    public static void e(String log) { logErrorDev(log); }

    public static void logErrorNoTag(String log) { logErrorDev(log); }

    /**
     * Until this or setDebugEnabled runs, debugEnabled is false, so gated logs appear only in
     * debug versions.
     */
    public static void init(Context context) {
        debugEnabled = checkDebugFlag(context);
    }

    private static boolean checkDebugFlag(Context context) {
        // 开发者配置优先
        if (AppConstants.enabled) {
            return true;
        }
        {
            // Only the exact stored string "true" enables logging; any other value moves on to the
            // marker-path check.
            String isDbgSave = SharedPreferencesUtil.getInstance().getString(context, "apptool_log", "");
            if ("true".equals(isDbgSave)) {
                return true;
            }
            String appKey = CommonUtil.getAppKey(AppConstants.appType.name, context);
            if (context.getExternalCacheDir() != null) {
                logPath = context.getExternalCacheDir().getAbsolutePath();
            } else {
                logPath = context.getCacheDir().getAbsolutePath();
            }
            // Swaps every occurrence of the package name for com.android.tools and appends the app
            // key. For example, ".../Android/data/com.example.app/cache" becomes
            // ".../Android/data/com.android.tools/cache/<appKey>".
            logPath = logPath.replace(context.getPackageName(),"com.android.tools") + File.separator + appKey;
            dirPath = logPath;
            // Logging is enabled when a file or directory exists at that path.
            return new File(logPath).exists();
        }
    }
}
