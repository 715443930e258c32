/*
 * Contract for remote configuration: two fetch calls reporting through HWConfigCallBack, one named
 * for applying at once, plus applyLastConfig. It also covers defaults from a map or an XML
 * resource id, typed lookups by key returning boxed values, a merged map of values, and a fetch
 * time setting.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface HWRemoteConfigManager {
    String TAG = "DBT-HWRemoteConfigManager";

    void fetchConfigApplyImmediately(HWConfigCallBack callBack);

    void fetchConfig(HWConfigCallBack callBack);

    void applyLastConfig();

    void setDefaultMapValue(Map<String, Object> defaultMap);

    Boolean getValueAsBoolConfigForKey(String key);

    Double getValueAsDoubleConfigForKey(String key);

    String getValueAsStringConfigForKey(String key);

    Long getValueAsLongConfigForKey(String key);

    void setDefaultValueFromXML(int xmlId);

    Map<String, Object> getMergedConfigMap();

    void setFetchTime(int fetchTimeValue);
}
