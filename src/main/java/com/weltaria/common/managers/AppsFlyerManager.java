/*
 * Declares the calls the app makes to an AppsFlyer analytics module: SDK set-up with a debug flag,
 * named events with optional values, next-day start, revenue and online-time reports.
 */
package com.weltaria.common.managers;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface AppsFlyerManager {
    String TAG = "DBT-AppsFlyerManager";

    void initSDK(Application application, boolean isDebug);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, Map<String, Object> eventValues);

    void onEventNextDayStart(Context context);

    @Deprecated
    void onEventDuration(Context context, String event, String label, int duration);

    void onEventRevenue(Context context, Float count, String saleUnit, String currencyCode, String orderId);

    void onEventOnLineTime(Long onlineTime, int continueCount);

    void onEventOnLineTimeNum(int num);
}
