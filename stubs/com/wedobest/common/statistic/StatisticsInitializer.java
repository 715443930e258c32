package com.wedobest.common.statistic;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's statistics initializer (com.wedobest.common.statistic), which cannot be
 * had: it logs the ids and parameters it is given under "DBT-StatisticsInitializer".
 */
public class StatisticsInitializer {
    private static final String TAG = "DBT-StatisticsInitializer";

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void reportValue(String name, String value, int type) {
        Log.i(TAG, "value " + name + "=" + value + " type " + type);
    }

    public static void updateId(String name, String value) {
        Log.i(TAG, "id " + name + "=" + value);
    }

    public static void setCommonParam(String name, String value) {
        Log.i(TAG, "param " + name + "=" + value);
    }

    public static void setUserProperty(String json) {
        Log.i(TAG, "user " + json);
    }
}
