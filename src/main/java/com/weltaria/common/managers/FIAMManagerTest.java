/*
 * Default FIAMManager that DBTClient.getManager builds when none is registered; both methods only
 * log, and triggerEvent includes the event name.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FIAMManagerTest implements FIAMManager {
    @Override
    public void registerFIAMListener() {
        LogUtil.log(TAG,"Test registerFIAMListener");
    }

    @Override
    public void triggerEvent(String event) {
        LogUtil.log(TAG,"Test triggerEvent==" + event);
    }
}
