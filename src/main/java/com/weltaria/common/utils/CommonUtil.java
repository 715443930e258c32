/*
 * Groups small app-wide helpers: manifest meta-data lookups, app identity, process and launch
 * helpers, screen unit conversions, clipboard and asset reads, two process-wide flags, the local
 * IP address and day arithmetic. Meta-data reads go through metaData, which hands back an empty
 * Bundle on any failure, so each getter only has to handle a missing key. Some methods take a
 * context, and others use the current application from UserAppHelper.
 */
package com.weltaria.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.weltaria.common.AppConstants;
import com.weltaria.common.UserApp;
import com.weltaria.common.UserAppHelper;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * App, manifest, screen, clipboard and date helpers. The methods that run during
 * UserApp.onCreate (process name, package name, app key, library loading) use only the context
 * they are given.
 */
public class CommonUtil {
    /**
     * These process-wide flags live in static fields. Interstitials are allowed until
     * setAllowShowInter(false) is called, and the GDPR success flag starts false.
     */
    private static boolean allowShowInter = true;
    private static boolean showGDPRSuccess;
    private static final Random random = new Random();

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (Exception e) {
            return new Bundle();
        }
    }

    /**
     * The manifest meta-data value of the key as text, "" when it is missing.
     */
    public static String getAndroidValue(String key) {
        Object value = metaData(UserAppHelper.curApp()).get(key);
        return value == null ? "" : value.toString();
    }

    public static String getAppKey(String appType, Context context) {
        // The application object must be a UserApp, or the cast throws ClassCastException.
        return ((UserApp) context.getApplicationContext()).getAppKey();
    }

    public static boolean checkAppKey(Context context, String key) {
        // The keys are compared with equals, so case and whitespace must match exactly.
        return getAppKey(AppConstants.appType.name, context).equals(key);
    }

    public static String getAppSecret(Context context) {
        Object value = metaData(context).get("WELTARIA_SECRET");
        return value == null ? "" : value.toString();
    }

    /**
     * The app id that the pay server knows the game by: its app key.
     */
    public static String getGameId(Context context) {
        return getAppKey(AppConstants.appType.name, context);
    }

    /**
     * The meta-data BUILD_TIME in seconds, 0 when it is missing.
     */
    public static long getBuildTime(Context context) {
        return ValueUtil.toLong(metaData(context).get("BUILD_TIME"), 0L);
    }

    /**
     * The version-type flags (NO_BANNER, HIDDEN_MORE_GAME, ...) of the meta-data APP_VER_TYPE;
     * never null.
     */
    public static String getAppVerType(Context context) {
        Object value = metaData(context).get("APP_VER_TYPE");
        return value == null ? "" : value.toString();
    }

    public static int getDesignMode(Context context) {
        return ValueUtil.toInt(metaData(context).get("DESIGN_MODE"), 0);
    }

    public static String getAdzConfigAppId() {
        return getAndroidValue("ADZ_APP_ID");
    }

    /**
     * The package of the app store that belongs to the channel, "" when there is none.
     */
    public static String getChannelApp() {
        String tag = ChannelUtil.getInstance().getChannelTag();
        // CHANNEL_KEYWORDS and BLOCKED_MARKET_PACKAGES are parallel arrays. The first keyword
        // equal to the channel tag picks the package at the same index.
        for (int i = 0; i < AppConstants.CHANNEL_KEYWORDS.length; i++) {
            if (AppConstants.CHANNEL_KEYWORDS[i].equals(tag)) {
                return AppConstants.BLOCKED_MARKET_PACKAGES[i];
            }
        }
        return "";
    }

    public static String getAppPkgName(Context context) {
        return context.getPackageName();
    }

    public static String getAppRealPkgName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getProcessName(Context context, int pid) {
        // From API 28, the name of the calling process comes back whatever pid is given. Earlier
        // versions scan the running processes for the pid and give "" when none matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    public static boolean doOpenApp(Context context, String pkg) {
        // This is null when the package is not installed or has no launcher activity, which gives
        // false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a context that is not an activity start the other app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void jumpToAppSetting() {
        Context context = UserAppHelper.curApp();
        // Opens the system details page of this app, where the user can change its permissions.
        // NEW_TASK is set because the application context is not an activity.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Loads the native library; a missing one throws UnsatisfiedLinkError.
     */
    public static boolean loadArmV7Library(Context context, String lib) {
        System.loadLibrary(lib);
        return true;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest value for non-negative inputs. For
        // example, 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This uses the same rounding with the font scale. For example, 44 px at scaled density
        // 3.0 is 14.67 + 0.5, which is cast to 15 sp.
        return (int) (px / metrics.scaledDensity + 0.5f);
    }

    public static void copyMsgToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyMsgToClipboard(String text) {
        copyMsgToClipboard(UserAppHelper.curApp(), text);
    }

    /**
     * The image of the asset file, null when it cannot be read.
     */
    public static Drawable getAssetImage(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            // The stream is closed when the try ends, after the drawable has been decoded from it.
            return Drawable.createFromStream(in, file);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setAllowShowInter(boolean allow) {
        allowShowInter = allow;
    }

    public static boolean isAllowShowInter() {
        return allowShowInter;
    }

    public static void setShowGDPRSuccess(boolean show) {
        showGDPRSuccess = show;
    }

    public static boolean getShowGDPRSuccess() {
        return showGDPRSuccess;
    }

    /**
     * The first IPv4 address that is not the loopback, "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are taken in the order the system lists them, so with
            // several networks the first non-loopback IPv4 address wins. IPv6 addresses are
            // skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logErrorDev("local ip: " + e);
        }
        return "";
    }

    public static String date2TimeStamp(long timeMs, String pattern, TimeZone timeZone) {
        // Each call makes a new formatter in the default locale and formats the instant in the
        // given time zone. For example, 3600000 ms with the pattern HH:mm in UTC gives 01:00.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMs));
    }

    /**
     * Whole calendar days from one time to the other: 0 on the same day, 1 on the next.
     */
    public static int getIntervalDay(long fromMs, long toMs) {
        // Both times are moved to local midnight first, so the hour within the day does not count:
        // 23:00 to 01:00 the next day gives 1. Rounding absorbs days of 23 or 25 hours around
        // daylight-saving changes, where the raw quotient is about 0.96 or 1.04. A to before from
        // gives a negative count.
        return (int) Math.round((startOfDay(toMs) - startOfDay(fromMs)) / 86400000.0);
    }

    private static long startOfDay(long timeMs) {
        // This uses the default time zone, so the same instants can give different counts on
        // devices in other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getRandom(int min, int max) {
        // nextInt needs a positive bound, so max must not be below min. getRandom(3, 5) draws
        // nextInt(3), which is 0 to 2, and returns 3 to 5.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Whether this version runs for the first time: the version last saved by
     * VersionUtils.saveLastUseVersion differs from the running one.
     */
    public static boolean isFirstStartVer(Context context) {
        String last = SharedPreferencesUtil.getInstance().getString(context, AppConstants.LAST_USE_VERSION_KEY, "");
        // With nothing saved, the default "" is compared, so a first install counts as a first
        // start as long as the formatted version is not empty.
        return !VersionUtils.getInstance().getFormattedVersion(context).equals(last);
    }
}
