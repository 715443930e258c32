package com.wedobest.common.statistic;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the maker's statistics SDK (com.wedobest.common.statistic.EventReporter), which
 * cannot be had: it reports each event to the log under the tag "DBT-EventReporter" instead of
 * sending it to the maker's statistics server.
 */
public class EventReporter {
    private static final String TAG = "DBT-EventReporter";

    private static void log(String what) {
        Log.i(TAG, what);
    }

    public static void init(Context context) {
        log("init");
    }

    public static void init(Context context, ExecutorService executor) {
        log("init");
    }

    public static void setDebug(boolean debug) {
        log("debug " + debug);
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    public static void onForeground(Context context) {
        log("foreground");
    }

    public static void onBackground(Context context) {
        log("background");
    }

    public static void report(String event, HashMap<String, Object> params, int[] channels) {
        log("event " + event + " " + params + " " + Arrays.toString(channels));
    }

    public static void report(Float amount, String desc, String sku, String currency) {
        log("revenue " + amount + " " + currency + " " + sku + " " + desc);
    }

    public static void onEvent(String event, HashMap<String, Object> params, int[] channels) {
        report(event, params, channels);
    }

    public static void onEvent(Context context, String event) {
        log("event " + event);
    }

    public static void onEventLabel(Context context, String event, String label) {
        log("event " + event + " " + label);
    }

    public static void onEventParams(Context context, String event, HashMap<String, Object> params) {
        log("event " + event + " " + params);
    }

    public static void onEventValue(Context context, String event, int value) {
        log("event " + event + " =" + value);
    }

    public static void onEventLabelValue(Context context, String event, String label, int value) {
        log("event " + event + " " + label + " =" + value);
    }

    public static void onEventValueOnce(Context context, String event, int value) {
        log("event " + event + " =" + value);
    }

    public static void onEventCount(Context context, String event, String label, int value, int count) {
        log("event " + event + " " + label + " =" + value + " x" + count);
    }

    public static void onEventArray(String event, int... channels) {
        log("event " + event + " " + Arrays.toString(channels));
    }

    public static void onEventLabelArray(String event, String label, int... channels) {
        log("event " + event + " " + label + " " + Arrays.toString(channels));
    }

    public static void onEventMapArray(String event, HashMap<String, Object> params, int... channels) {
        report(event, params, channels);
    }

    public static void onEventStrMap(Context context, String event, HashMap<String, String> params, int count) {
        log("event " + event + " " + params + " x" + count);
    }

    public static void flushEvents(Context context) {
        log("flush");
    }

    public static void sendEvent(String event) {
        log("event " + event);
    }

    public static void setUserProperty(String name, String value) {
        log("user " + name + "=" + value);
    }

    public static void onScreenView(String screen) {
        log("screen " + screen);
    }

    public static void onSessionStart(String session) {
        log("session start " + session);
    }

    public static void onSessionEnd(String session) {
        log("session end " + session);
    }

    public static void onAdImpression(String data) {
        log("ad impression " + data);
    }

    public static void onAdClick(String data) {
        log("ad click " + data);
    }

    public static void onRevenue(String currency, int type, double value) {
        log("revenue " + value + " " + currency + " type " + type);
    }
}
