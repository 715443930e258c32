/*
 * Reads connectivity from the system's active network, falling back to the current app context
 * when given null. It also offers a reachability probe and a GET, and both go through the
 * configured server rewrite.
 */
package com.weltaria.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltaria.common.UserAppHelper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state and plain HTTP GETs.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        Context ctx = context != null ? context : UserAppHelper.curApp();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service reads as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" and so on; "" when offline.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    /**
     * Whether the maker's server answers at all; blocks, so run it off the main thread.
     */
    public static boolean isInternetAvailable(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.getBackupUrl("https://dads.backend.example")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status code counts as reachable, even an error page; only a failed connection or
            // a timeout returns false.
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String httpGet(String url) throws Exception {
        // A null body makes request send a GET.
        return HttpClient.request(url, null);
    }
}
