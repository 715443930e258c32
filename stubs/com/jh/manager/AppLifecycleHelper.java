package com.jh.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;

import com.jh.data.NativeAdData;
import com.jh.listener.BannerListener;
import com.jh.listener.InterstitialListener;
import com.jh.listener.NativeAdListener;
import com.jh.listener.SplashListener;
import com.jh.listener.VideoListener;
import com.jh.managers.AdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the ad-mediation SDK (com.jh), which cannot be had. It has no ad networks: every ad
 * is at once available, and each show calls its listener back as a shown and closed ad (a video
 * as watched to the end), so that the layer's flows finish. What it does is logged under
 * "DBT-JhAds".
 */
public class AppLifecycleHelper {
    private static final String TAG = "DBT-JhAds";
    private static final AppLifecycleHelper instance = new AppLifecycleHelper();

    private BannerListener bannerListener;
    private InterstitialListener interstitialListener;
    private VideoListener videoListener;
    private int bannerHeight;

    public static AppLifecycleHelper getInstance() {
        return instance;
    }

    public void initManagerClass(HashMap<String, AdsManager> managers) {
        Log.i(TAG, "managers " + managers.keySet());
    }

    public void initAdapterClass(HashMap<String, List<Class<?>>> adapters) {
        Log.i(TAG, "adapters " + adapters.keySet());
    }

    public void initApplication(Application application) {
        Log.i(TAG, "application");
    }

    public void initAds(Context context) {
        Log.i(TAG, "init");
    }

    public void StarActResume() {
    }

    public void StarActPause() {
    }

    public void startRquestAds(Context context) {
        bannerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        Log.i(TAG, "request ads");
    }

    public boolean canShowSplash(String placement) {
        return true;
    }

    public void showSplash(ViewGroup container, Context context, SplashListener listener) {
        Log.i(TAG, "splash shown");
        listener.onReceiveAdSuccess();
        listener.onShowAd();
        listener.onCloseAd();
    }

    public void removeSplash(Context context) {
    }

    public void initBanner(Context context, BannerListener listener) {
        bannerListener = listener;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public boolean canShowBanner() {
        return bannerListener != null;
    }

    public void showBanner(int position, boolean highMemory) {
        Log.i(TAG, "banner shown at " + position);
        bannerListener.onReceiveAdSuccess();
        bannerListener.onShowAd();
    }

    public void hiddenBanner() {
        Log.i(TAG, "banner hidden");
        if (bannerListener != null) {
            bannerListener.onCloseAd();
        }
    }

    public void initInterstitial(Context context, InterstitialListener listener) {
        interstitialListener = listener;
    }

    public int getTimeInterSpaceTime(Context context, String placement) {
        return 0;
    }

    public void loadInterstitial() {
    }

    public boolean canShowIntertitial(Context context, String placement) {
        return interstitialListener != null;
    }

    public boolean isInterstitialReady(String placement) {
        return interstitialListener != null;
    }

    public void showInterstitial(String placement) {
        Log.i(TAG, "interstitial shown for " + placement);
        interstitialListener.onShowAd();
        interstitialListener.onCloseAd();
    }

    public void showFixInterstitial(String placement) {
        showInterstitial(placement);
    }

    public void showHomeInterstitial(String placement) {
        showInterstitial(placement);
    }

    public void setIntersClose(String placement) {
    }

    public boolean hasHotSplash() {
        return false;
    }

    public void showHomeAds(Context context, SplashListener listener) {
        showSplash(null, context, listener);
    }

    public void showHotSplash(Context context, SplashListener listener) {
        showSplash(null, context, listener);
    }

    public void removeHotSplash(Context context) {
    }

    public void initVideo(Context context, VideoListener listener) {
        videoListener = listener;
        listener.onVideoAdLoaded();
    }

    public void loadVideo() {
        if (videoListener != null) {
            videoListener.onVideoAdLoaded();
        }
    }

    public boolean isVideoReady() {
        return videoListener != null;
    }

    public boolean canShowVideo(Context context) {
        return videoListener != null;
    }

    public void showVideo() {
        Log.i(TAG, "video shown");
        videoListener.onVideoStarted();
        videoListener.onVideoCompleted();
        videoListener.onVideoRewarded("");
        videoListener.onVideoAdClosed();
        videoListener.onVideoAdLoaded();
    }

    public void setVideoClose() {
    }

    public void setVideoRequest() {
    }

    public void setVideoBack() {
    }

    public void setVideoClick() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void onConfigurationChanged(Context context, Configuration configuration) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean canShowNative(Context context) {
        return true;
    }

    public void requestNativeAds(String placement, int count, Context context, NativeAdListener listener) {
        List<NativeAdData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeAdData(placement + " " + (i + 1)));
        }
        listener.onReceiveNativeAdSuccess(ads);
    }

    public void setNativeClose() {
    }
}
