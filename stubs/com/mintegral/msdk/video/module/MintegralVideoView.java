package com.mintegral.msdk.video.module;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The video view; a is its progress event.
 */
public class MintegralVideoView {
    public static class a {
        public int a;
        public int b;

        public a(int curPer, int duration) {
            this.a = curPer;
            this.b = duration;
        }
    }
}
