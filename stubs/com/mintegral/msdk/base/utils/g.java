package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The SDK's log.
 */
public class g {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
