package com.mintegral.msdk.video.module.a;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The player's state listener.
 */
public interface a_2 {
    void a(int stateCode, Object event);
}
