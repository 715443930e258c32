/*
 * Reads ad configuration values by key as boolean, string or int, each passing straight through to
 * AdsPayConstantReader with the caller's default.
 */
package com.weltaria.ad;

import com.weltaria.common.AdsPayConstantReader;

public class AdsContantReader {

	public static boolean getAdsContantValueBool(String key,
			boolean defaultValue) {
		return AdsPayConstantReader.getAdsBoolean(key, defaultValue);
	}

	public static String getAdsContantValueString(String key,
			String defaultValue) {
		return AdsPayConstantReader.getAdsString(key, defaultValue);
	}

	public static int getAdsContantValueInt(String key, int defaultValue) {
		return AdsPayConstantReader.getAdsInt(key, defaultValue);
	}
}
