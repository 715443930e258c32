package com.jh.listener;

import com.jh.data.NativeAdData;

import java.util.List;

/**
 * Stand-in for the native-ad listener of the ad-mediation SDK (com.jh), which cannot be had.
 */
public interface NativeAdListener {
    void onReceiveNativeAdSuccess(List<NativeAdData> ads);

    void onReceiveNativeAdFailed(String error);
}
