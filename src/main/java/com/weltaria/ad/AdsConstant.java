package com.weltaria.ad;

/**
 * The game's own ads and pay switches, read by name through AdsPayConstantReader, like
 * PayConstant. A switch that is left out takes the default its reader gives.
 */
public class AdsConstant {
    /**
     * Being compile-time constants, these are inlined into any class that names them directly, so
     * a change needs that class rebuilt.
     */
    public static final boolean ShowBannerAd = true;
    public static final boolean ShowInterstitialAd = true;
    public static final boolean ShowSplashAd = true;
    public static final boolean ShowVideoAd = true;
    public static final boolean SupportPay = true;
    public static final boolean CallbackGameAppBackAndForeGround = true;
}
