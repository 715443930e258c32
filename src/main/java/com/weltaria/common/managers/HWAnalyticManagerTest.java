/*
 * No-op HWAnalyticManager: every method writes a fixed "Test" line under the interface's TAG and
 * drops its arguments, so no user id, profile value or event is kept.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

import java.util.Map;

@Keep
public class HWAnalyticManagerTest implements HWAnalyticManager{
    @Override
    public void initSDK(Context appContext) {
        LogUtil.log(TAG, "Test initSDK");
    }

    @Override
    public void setLogDebug(boolean isDebug) {
        LogUtil.log(TAG, "Test setLogDebug");
    }

    @Override
    public void setUserId(Context context, String userId) {
        LogUtil.log(TAG, "Test setUserId");
    }

    @Override
    public void setUserProfile(Context context, String key, String value) {
        LogUtil.log(TAG, "Test setUserProfile");
    }

    @Override
    public void onEvent(Context context, String eventName, Map<String, Object> map) {
        // Only the method name is logged; the event name and parameter map are not, so events
        // cannot be told apart in these logs.
        LogUtil.log(TAG, "Test onEvent");
    }
}
