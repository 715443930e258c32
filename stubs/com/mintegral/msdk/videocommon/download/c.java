package com.mintegral.msdk.videocommon.download;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The download manager.
 */
public class c {
    private static final c instance = new c();

    public static c getInstance() {
        return instance;
    }

    public void b(boolean downloading) {
    }
}
