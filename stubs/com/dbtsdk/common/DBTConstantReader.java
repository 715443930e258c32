package com.dbtsdk.common;

/**
 * Stand-in for the maker's SDK constant reader (used only by SDK-type apps), which cannot be had:
 * it holds no constants, so every lookup gives its default, and a plain lookup "".
 */
public class DBTConstantReader {
    public static boolean getAdsContantValueBool(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static String getAdsContantValueString(String key, String defaultValue) {
        return defaultValue;
    }

    public static int getAdsContantValueInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static String getValue(String key) {
        return "";
    }
}
