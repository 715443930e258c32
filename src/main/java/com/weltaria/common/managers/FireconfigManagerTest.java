/*
 * Default FireconfigManager that DBTClient.getManager builds when none is registered.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FireconfigManagerTest implements FireconfigManager {
    @Override
    public void init() {
        LogUtil.log(TAG,"Test init");

    }

    @Override
    public String getFireConfigValue(String key) {
        LogUtil.log(TAG,"Test getFireConfigValue:key=" + key);

        // Every key reads as the empty string, never null.
        return "";
    }
}
