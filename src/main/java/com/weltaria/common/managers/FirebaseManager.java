package com.weltaria.common.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import java.util.Map;

/**
 * Analytics; the int flag and the String label in the onEvent overloads only have the meaning the
 * implementation gives them.
 */
@Keep
public interface FirebaseManager {
    String TAG = "DBT-FirebaseManager";
    void init(Context context);
    void onEvent(String event);
    void onEvent(String event, int flag);
    void onEvent(String event, String label);
    void onEvent(String event, String label, int flag);
    void onEventMap(String event, Map<String, Object> map);
    void onEventBundle(String event,Bundle bundle);
    void setUserProperty(String key, String value);
    void onEventDuration(String eventName, Map<String, Object> paramsValue);
    void onEventDuration(String eventName, Bundle bundle);
    /**
     * The precision and imppType values are passed through; the stub ignores them.
     */
    void onEventAdsRevenue(float value, int precision, String adUnitId, String countryId, int imppType);
}
