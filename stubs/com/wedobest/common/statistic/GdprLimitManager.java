package com.wedobest.common.statistic;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the maker's GDPR limitation of statistics (com.wedobest.common.statistic), which
 * cannot be had: it keeps whether the limitation applies and the session length, and logs under
 * "DBT-GdprLimitManager".
 */
public class GdprLimitManager {
    private static final String TAG = "DBT-GdprLimitManager";
    private static boolean limited;
    private static long sessionContinueMillis;

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void applyLimitation() {
        limited = true;
        Log.i(TAG, "limitation applied");
    }

    public static void initLimitation(Context context, ExecutorService executor) {
        Log.i(TAG, "limitation " + (limited ? "on" : "off"));
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
        Log.i(TAG, "session continues " + sessionContinueMillis + " ms");
    }
}
