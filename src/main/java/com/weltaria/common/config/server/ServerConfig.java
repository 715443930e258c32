package com.weltaria.common.config.server;

import android.text.TextUtils;

import com.weltaria.common.utils.CommonUtil;

/**
 * The server that the maker's server names are sent to. Its setting is the manifest meta-data of
 * the given key; a JVM system property of the same name wins over it.
 */
public class ServerConfig {
    public static String serverUrl = "";

    public static void apply(String key) {
        // The manifest value is read even when the property is set; an empty result keeps the
        // current server.
        String url = System.getProperty(key, CommonUtil.getAndroidValue(key));
        if (!TextUtils.isEmpty(url)) {
            serverUrl = url;
        }
    }
}
