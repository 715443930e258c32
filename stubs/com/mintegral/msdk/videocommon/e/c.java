package com.mintegral.msdk.videocommon.e;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The reward settings.
 */
public class c {
    public int t() {
        return 0;
    }

    public int s() {
        return 0;
    }
}
