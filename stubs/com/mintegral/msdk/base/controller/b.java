package com.mintegral.msdk.base.controller;

import android.content.Context;

import com.mintegral.msdk.base.utils.g;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The play progress store, logged.
 */
public class b {
    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    public b a(Context context) {
        return this;
    }

    public void a(String videoUrl, int curPer, int duration, int t, int s) {
        g.d("Progress", curPer + "/" + duration);
    }

    public void b(String videoUrl) {
        g.d("Progress", "stalled");
    }
}
