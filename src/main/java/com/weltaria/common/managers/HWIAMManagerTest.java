/*
 * No-op HWIAMManager that only logs under the interface's TAG, appending the passed flag for the
 * two setters.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class HWIAMManagerTest implements HWIAMManager{
    @Override
    public void initSDK() {
        LogUtil.log(TAG, "Test initSDK");
    }

    @Override
    public void setFetchNMessageEnable(Boolean enable) {
        // The Boolean is joined into the string, so a null flag logs as "null" instead of failing.
        LogUtil.log(TAG, "Test setFetchNMessageEnable=" + enable);
    }

    @Override
    public void setDisplayEnable(Boolean enable) {
        LogUtil.log(TAG, "Test setDisplayEnable" + enable);
    }
}
