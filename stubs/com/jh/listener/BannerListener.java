package com.jh.listener;

/**
 * Stand-in for a listener of the ad-mediation SDK (com.jh), which cannot be had.
 */
public interface BannerListener {
    void onShowAd();

    void onReceiveAdSuccess();

    void onReceiveAdFailed(String error);

    void onCloseAd();

    void onClickAd();
}
