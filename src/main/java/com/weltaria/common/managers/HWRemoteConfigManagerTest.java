/*
 * No-op HWRemoteConfigManager: every call logs under the interface's TAG, both fetches report
 * failure and every lookup returns null. As a result, no remote or default value is ever produced.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

import java.util.Map;

@Keep
public class HWRemoteConfigManagerTest implements HWRemoteConfigManager{
    @Override
    public void fetchConfigApplyImmediately(HWConfigCallBack callBack) {
        LogUtil.log(TAG, "Test fetchConfigApplyImmediately");
        // Fails at once through onFail, on the calling thread and before this method returns. A
        // null callback is skipped, so the call then does nothing past the log.
        if(callBack != null){
            callBack.onFail();
        }
    }

    @Override
    public void fetchConfig(HWConfigCallBack callBack) {
        LogUtil.log(TAG, "Test fetchConfig");
        // Same failure path as the immediate-apply variant, so neither fetch ever reaches
        // onSuccess.
        if(callBack != null){
            callBack.onFail();
        }
    }

    @Override
    public void applyLastConfig() {
        LogUtil.log(TAG, "Test applyLastConfig");
    }

    @Override
    public void setDefaultMapValue(Map<String, Object> defaultMap) {
        // The map is ignored, so the lookups below still return null even for keys given a default
        // here.
        LogUtil.log(TAG, "Test setDefaultMapValue");
    }

    @Override
    public Boolean getValueAsBoolConfigForKey(String key) {
        LogUtil.log(TAG, "Test getValueAsBoolConfigForKey");
        // Boxed null, not false: unboxing it into a boolean throws NullPointerException, so
        // callers need a null check; the same holds for the Double and Long lookups.
        return null;
    }

    @Override
    public Double getValueAsDoubleConfigForKey(String key) {
        LogUtil.log(TAG, "Test getValueAsDoubleConfigForKey");
        return null;
    }

    @Override
    public String getValueAsStringConfigForKey(String key) {
        LogUtil.log(TAG, "Test getValueAsStringConfigForKey");
        return null;
    }

    @Override
    public Long getValueAsLongConfigForKey(String key) {
        LogUtil.log(TAG, "Test getValueAsLongConfigForKey");
        return null;
    }

    @Override
    public void setDefaultValueFromXML(int xmlId) {
        LogUtil.log(TAG, "Test setDefaultValueFromXML");
    }

    @Override
    public Map<String, Object> getMergedConfigMap() {
        LogUtil.log(TAG, "Test getMergedConfigMap");
        // Null rather than an empty map, so iterating over the result needs a null check first.
        return null;
    }

    @Override
    public void setFetchTime(int fetchTimeValue) {
        LogUtil.log(TAG, "Test setFetchTime=" + fetchTimeValue);
    }
}
