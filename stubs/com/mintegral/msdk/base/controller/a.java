package com.mintegral.msdk.base.controller;

import android.content.Context;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The SDK's controller; it has no app here.
 */
public class a {
    private static final a instance = new a();

    public static a d() {
        return instance;
    }

    public Context h() {
        return null;
    }

    public String j() {
        return "";
    }
}
