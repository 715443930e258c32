package com.mintegral.msdk.videocommon.e;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The reward settings source.
 */
public class b {
    private static final c settings = new c();

    public static b a() {
        return null;
    }

    public static c a(String appId, String unitId, boolean refresh) {
        return settings;
    }
}
