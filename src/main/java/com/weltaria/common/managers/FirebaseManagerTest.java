/*
 * Default FirebaseManager that DBTClient.getManager builds when none is registered. Each method
 * only writes a line with the event name and its parameters. Most lines go through LogUtil under
 * TAG, while onEventBundle, setUserProperty and onEventAdsRevenue call UserAppHelper.LogD with a
 * single string and no tag.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtil;

import java.util.Map;

@Keep
public class FirebaseManagerTest implements FirebaseManager {
    @Override
    public void init(Context context) {
        LogUtil.log(TAG,"Test init");
    }

    @Override
    public void onEventDuration(String eventName, Map<String, Object> paramsValue) {
        // Map and Bundle parameters are rendered with toString, so a null map or bundle here, in
        // onEventBundle or in onEventMap throws NullPointerException.
        LogUtil.log(TAG,"Test onEventDuration:event_id=" + eventName + " map=" + paramsValue.toString());
    }

    @Override
    public void onEventDuration(String eventName, Bundle paramsValue) {
        LogUtil.log(TAG,"Test onEventDuration:event_id=" + eventName + " bundle=" + paramsValue.toString());
    }

    @Override
    public void onEventBundle(String eventName, Bundle bundle) {
        UserAppHelper.LogD("Test onEventBundle:event_id=" + eventName + " bundle=" + bundle.toString());
    }

    @Override
    public void onEvent(String event) {
        LogUtil.log(TAG,"Test onEvent:event_id=" + event);
    }
    @Override
    public void onEvent(String event, String label) {
        LogUtil.log(TAG,"Test onEvent:event_id=" + event + " label=" + label);
    }

    @Override
    public void onEvent(String event, int flag) {
        // The flag is not logged, so this line matches the one with no flag.
        LogUtil.log(TAG,"Test onEvent:event_id=" + event);
    }

    @Override
    public void onEvent(String event, String label, int flag) {
        // Logs the flag as num.
        LogUtil.log(TAG,"Test onEvent:event_id=" + event + " label=" + label + " num=" + flag);
    }

    @Override
    public void onEventMap(String event, Map<String, Object> map) {
        LogUtil.log(TAG,"Test onEventMap:event_id=" + event + " param=" + map.toString());
    }

    @Override
    public void setUserProperty(String key, String value) {
        UserAppHelper.LogD("Test setUserProperty key=" + key + " value=" + value);
    }

    @Override
    public void onEventAdsRevenue(float value, int precision, String adUnitId, String countryId, int imppType) {
        // Logs adUnitId as adzCode, countryId as className and value as valueMicros; precision and
        // imppType are not logged.
        UserAppHelper.LogD("Test onEventAdsRevenue adzCode=" + adUnitId + " className=" + countryId + " valueMicros=" + value);
    }

}
