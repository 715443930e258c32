package com.wedobest.common.statistic;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's statistics event helper (com.wedobest.common.statistic), which cannot
 * be had: it logs each event under "DBT-StatEventHelper".
 */
public class StatEventHelper {
    public static void onEventStat(Context context, String event, String label, int value) {
        Log.i("DBT-StatEventHelper", "event " + event + " " + label + " =" + value);
    }
}
