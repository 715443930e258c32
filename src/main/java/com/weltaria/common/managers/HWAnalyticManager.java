/*
 * Contract for an analytics client: initialise with an application context, toggle debug logging,
 * attach a user id and profile key-value pairs, and report named events with a parameter map.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface HWAnalyticManager {
    String TAG = "DBT-HWAnalyticManager";

    void initSDK(Context appContext);

    void setLogDebug(boolean isDebug);

    void setUserId(Context context, String userId);

    void setUserProfile(Context context, String key, String value);

    void onEvent(Context context, String eventName, Map<String, Object> map);
}
