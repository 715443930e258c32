/*
 * Contract to initialise and to look up string config values by key.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface FireconfigManager {
    String TAG = "DBT-FireconfigManager";
    void init();

    String getFireConfigValue(String key);
}
