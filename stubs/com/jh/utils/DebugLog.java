package com.jh.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad-mediation SDK's debug log (com.jh), which cannot be had: it logs under
 * "DBT-JhAds"; its on-screen log view is off.
 */
public class DebugLog {
    public static boolean IFTEST = false;

    public static void setLogView(Context context) {
    }

    public static void LogDByDebug(String message) {
        Log.d("DBT-JhAds", message);
    }
}
