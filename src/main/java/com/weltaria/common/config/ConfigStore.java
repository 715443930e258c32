/*
 * Keeps one process-wide map of string parameters, shared by load, refresh and the static getters
 * under a lock on the map. load fills the map from the JSON cached in the prefs. refresh does the
 * same, then asks the server on a pool thread; only a reply with code "0" and a params object
 * replaces both the map and the cache. apply parses into a new map before swapping it in, so
 * readers never see a half-applied set.
 */
package com.weltaria.common.config;

import android.content.Context;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The online parameters of the app: fetched from the maker's server, cached in the prefs and read
 * by key. A key that is not set reads as "".
 */
public class ConfigStore {
    private static final String TAG = "DBT-ConfigStore";
    private static final String CACHE_KEY = "DBT_ONLINE_CONFIG";
    private static ConfigStore instance;
    /**
     * Static so getValue and getAllParams work without an instance, but it stays empty until load
     * or refresh runs.
     */
    private static final Map<String, String> params = new HashMap<>();
    private final Context context;

    private ConfigStore(Context context) {
        // Prefers the application context so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is kept; later context arguments are ignored.
     */
    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    /**
     * Reads the cached parameters.
     */
    public void load() {
        apply(SharedPreferencesUtil.getInstance().getString(context, CACHE_KEY, ""));
    }

    /**
     * Loads the cache, then fetches the parameters in the background; a reply with code "0"
     * replaces them and the cache.
     */
    public void refresh() {
        load();
        UserAppHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Version and channel are URL-encoded; the package name is sent as it is.
                    String reply = NetworkUtil.httpGet("https://dads.backend.example/app/config/getOnlineConfig.do?pkg=" + context.getPackageName()
                            + "&ver=" + URLEncoder.encode(UserAppHelper.getVersionName(context), "UTF-8")
                            + "&chnl=" + URLEncoder.encode(ChannelUtil.getInstance().getChannel(), "UTF-8"));
                    JSONObject json = new JSONObject(reply);
                    if ("0".equals(json.optString("code")) && json.optJSONObject("params") != null) {
                        String fetched = json.getJSONObject("params").toString();
                        // The map is updated first and the cache second, so the next load starts
                        // from the fetched set.
                        apply(fetched);
                        SharedPreferencesUtil.getInstance().setString(context, CACHE_KEY, fetched);
                    } else {
                        LogUtil.logDebug(TAG, "online config refused: " + reply);
                    }
                } catch (Exception e) {
                    LogUtil.logDebug(TAG, "online config not fetched: " + e);
                }
            }
        });
    }

    private static void apply(String json) {
        // A null or empty input leaves the current parameters untouched, so a first run with no
        // cache keeps the map empty.
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> read = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns every value into text, so a number 5 is stored as "5" and a
                // nested object as its JSON text.
                read.put(key, object.optString(key));
            }
            synchronized (params) {
                // Replaced wholesale: keys missing from the new set disappear instead of keeping
                // their old values.
                params.clear();
                params.putAll(read);
            }
        } catch (Exception e) {
            // A malformed cache or reply is only logged and leaves the previous parameters in
            // place.
            LogUtil.logDebug(TAG, "bad online config: " + e);
        }
    }

    public static String getValue(String key) {
        synchronized (params) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    public static Map<String, String> getAllParams() {
        synchronized (params) {
            // Returns a copy, so callers can change it without touching the shared map.
            return new HashMap<>(params);
        }
    }
}
