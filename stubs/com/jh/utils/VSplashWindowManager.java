package com.jh.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad-mediation SDK's floating splash window (com.jh), which cannot be had: it has
 * no window to show and only logs.
 */
public class VSplashWindowManager {
    private static final VSplashWindowManager instance = new VSplashWindowManager();

    public static VSplashWindowManager getInstance() {
        return instance;
    }

    public void showVSplashWindow(Context context) {
        Log.i("DBT-JhAds", "vsplash window");
    }
}
