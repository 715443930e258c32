package com.weltaria.common.net;

import android.text.TextUtils;

import com.weltaria.common.config.server.ServerConfig;

import java.net.URL;

/**
 * Where a request for one of the maker's servers goes.
 */
public class ServerUrls {

    /**
     * The URL with its scheme, host and port replaced by the configured server, or unchanged when
     * none is configured.
     */
    public static String getBackupUrl(String url) {
        if (TextUtils.isEmpty(ServerConfig.serverUrl) || url == null) {
            return url;
        }
        try {
            URL u = new URL(url);
            String origin = u.getProtocol() + "://" + u.getAuthority();
            // Only scheme, host and port change; path, query and fragment are kept, and a
            // malformed URL is returned as it was.
            return ServerConfig.serverUrl + url.substring(origin.length());
        } catch (Exception e) {
            return url;
        }
    }
}
