/*
 * Keeps one process-wide map of named values plus the data URL of the launch intent. The map is
 * read and changed through synchronized accessors. save writes the map as one JSON string under
 * PREF_KEY and restore merges that string back, so a value reaches a re-created process only if
 * save ran after it was set. clear(Context) empties only the stored copy; init empties only the
 * map.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app-wide parameter map, persisted across re-creation, and the launch URL ("globe intent").
 */
public class GlobalParamManager {
    private static final String PREF_KEY = "DBT_GLOBAL_PARAMS";
    private static final GlobalParamManager instance = new GlobalParamManager();

    private final Map<String, Object> params = new HashMap<>();
    /**
     * Never null: a null URL is stored as "", and a null intent leaves the previous value in
     * place.
     */
    private String globeIntent = "";

    public static GlobalParamManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        params.clear();
    }

    public void setIntent(Intent intent) {
        if (intent != null) {
            setGlobeIntent(intent.getDataString());
        }
    }

    public void setGlobeIntent(String url) {
        globeIntent = url == null ? "" : url;
    }

    public String getGlobeIntent() {
        return globeIntent;
    }

    /**
     * The query of the URL as a map; values are URL-decoded.
     */
    public Map<String, Object> getUrlParams(String url) {
        Map<String, Object> result = new HashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return result;
        }
        // Everything after the first '?' is split on '&'. For "a?x=1&t=a=b&y&&z=%zz", x gets "1",
        // t keeps "a=b" because of the split limit of 2, y gets "", the empty pair is skipped, and
        // z falls to the catch.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].length() > 0) {
                try {
                    result.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (Exception e) {
                    // A value that URLDecoder rejects is kept raw instead of losing its key, so z
                    // above maps to "%zz".
                    result.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
        }
        return result;
    }

    public synchronized String getParamValue(String key) {
        return ValueUtil.toStr(params.get(key));
    }

    public synchronized Object getParamObject(String key) {
        return params.get(key);
    }

    public synchronized void setParam(String key, Object value) {
        params.put(key, value);
    }

    public synchronized void removeParam(String key) {
        params.remove(key);
    }

    public synchronized Map<String, Object> getParamMap() {
        // Returns the map itself rather than a copy, so changes made through it show up in later
        // reads and in save.
        return params;
    }

    public synchronized void save(Context context) {
        SharedPreferencesUtil.getInstance().setString(context, PREF_KEY, new JSONObject(params).toString());
    }

    public synchronized void restore(Context context) {
        String saved = SharedPreferencesUtil.getInstance().getString(context, PREF_KEY, "");
        if (saved == null || saved.length() == 0) {
            return;
        }
        // A malformed saved string fails in the JSONObject constructor before any put, so the map
        // is left as it was.
        try {
            JSONObject json = new JSONObject(saved);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Merges into memory: saved keys overwrite keys of the same name, and keys set
                // since start-up that are absent from the JSON stay.
                params.put(key, json.get(key));
            }
        } catch (Exception e) {
            LogUtil.logErrorDev("restore global params: " + e);
        }
    }

    /**
     * Drops the saved copy; the map in memory stays.
     */
    public synchronized void clear(Context context) {
        SharedPreferencesUtil.getInstance().setString(context, PREF_KEY, "");
    }
}
