/*
 * Supplies the ad framework with its manager instances and adapter classes as maps keyed by name.
 */
package com.weltaria.ad;

import com.jh.adapters.AppAdapter;
import com.jh.adapters.BannerAdapter;
import com.jh.adapters.ExtraBannerAdapter;
import com.jh.adapters.ExtraInterstitialAdapter;
import com.jh.adapters.ExtraSplashAdapter;
import com.jh.adapters.ExtraVideoAdapter;
import com.jh.adapters.InterstitialAdapter;
import com.jh.adapters.NativeAdapter;
import com.jh.adapters.SplashAdapter;
import com.jh.adapters.VideoAdapter;
import com.jh.managers.AdsManager;
import com.jh.managers.DBTAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsClassLoader {
	/**
	 * The manager is built with its constructor before getInstance is read. If either step throws,
	 * the exception is swallowed and an empty map is returned.
	 */
	public static HashMap<String, AdsManager> getManagerClass() {
		HashMap<String, AdsManager> hashMap = new HashMap<String, AdsManager>();
		try {
			// 读取JH广告管理器
			new DBTAdsManager();
			hashMap.put("DAUAdsManagerDBT", DBTAdsManager.getInstance());
		} catch (Exception e) {
		}
		return hashMap;
	}

	/**
	 * Each ad-type list holds the base adapter first and its Extra variant second; "app" and
	 * "native" hold one class each.
	 */
	public static HashMap<String, List<Class<?>>> getAdapterClass() {
		HashMap<String, List<Class<?>>> hashMap = new HashMap<String, List<Class<?>>>();
		List<Class<?>> classList = new ArrayList<Class<?>>();
		List<Class<?>> bannerClassList = new ArrayList<Class<?>>();
		List<Class<?>> interstitialClassList = new ArrayList<Class<?>>();
		List<Class<?>> splashClassList = new ArrayList<Class<?>>();
		List<Class<?>> videoClassList = new ArrayList<Class<?>>();
		List<Class<?>> nativeClassList = new ArrayList<Class<?>>();
		try {
			bannerClassList.add(BannerAdapter.class);
			interstitialClassList.add(InterstitialAdapter.class);
			splashClassList.add(SplashAdapter.class);
			videoClassList.add(VideoAdapter.class);
			classList.add(AppAdapter.class);
			bannerClassList.add(ExtraBannerAdapter.class);
			interstitialClassList.add(ExtraInterstitialAdapter.class);
			splashClassList.add(ExtraSplashAdapter.class);
			videoClassList.add(ExtraVideoAdapter.class);
			nativeClassList.add(NativeAdapter.class);
		} catch (Exception e) {
		}

    	// Ads模块中的应用接口
		hashMap.put("app", classList);
		// Ads模块中的Banner广告接口
		hashMap.put("banner", bannerClassList);
		// Ads模块中的插屏广告接口
		hashMap.put("inters", interstitialClassList);
		// Ads模块中的开屏广告接口
		hashMap.put("splash", splashClassList);
		// Ads模块中的视频广告接口
		hashMap.put("video", videoClassList);
		// Ads模块中的原生广告接口
		hashMap.put("native", nativeClassList);
		return hashMap;
	}
}
