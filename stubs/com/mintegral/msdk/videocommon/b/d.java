package com.mintegral.msdk.videocommon.b;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The video settings.
 */
public class d {
}
