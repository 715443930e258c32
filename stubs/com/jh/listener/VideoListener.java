package com.jh.listener;

/**
 * Stand-in for the video listener of the ad-mediation SDK (com.jh), which cannot be had.
 */
public interface VideoListener {
    void onVideoStarted();

    void onVideoRewarded(String reward);

    void onVideoAdClick();

    void onVideoCompleted();

    void onVideoAdLoaded();

    void onVideoAdFailedToLoad(String error);

    void onVideoAdClosed();
}
