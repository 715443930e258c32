package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.UserAppHelper;

/**
 * The one key/value file behind every get/setSharePrefParam* of the app. A null context falls back
 * to the application; a null default comes back as null.
 */
public class SharedPreferencesUtil {
    /**
     * Names the file; changing it leaves every stored value behind.
     */
    private static final String PREFS_NAME = "DBT_PREFS";
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // With the fallback, every caller reads and writes the same file whichever context it
        // passes.
        Context ctx = context != null ? context : UserAppHelper.curApp();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public void setString(Context context, String key, String value) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A String stored under the key throws ClassCastException, which callers catch to migrate it.
     */
    public int getInt(Context context, String key, int def) {
        // A stored boolean or int read with the wrong getter also throws ClassCastException.
        return prefs(context).getInt(key, def);
    }

    public void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
