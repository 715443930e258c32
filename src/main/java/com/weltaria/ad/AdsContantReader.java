package com.weltaria.ad;

import com.weltaria.common.AdsPayConstantReader;

/**
 * Forwards ad constant lookups to AdsPayConstantReader; defaultValue is passed through unchanged
 * for that reader to apply.
 */
public class AdsContantReader {

	public static boolean getAdsContantValueBool(String key,
			boolean defaultValue) {
		boolean contentValue = AdsPayConstantReader.getAdsBoolean(key,
				defaultValue);
		return contentValue;
	}

	public static String getAdsContantValueString(String key,
			String defaultValue) {
		String contentValue = AdsPayConstantReader.getAdsString(key,
				defaultValue);
		return contentValue;
	}

	public static int getAdsContantValueInt(String key, int defaultValue) {
		int contentValue = AdsPayConstantReader.getAdsInt(key, defaultValue);
		return contentValue;
	}
}
