/*
 * Default FCMManager that DBTClient.getManager builds when none is registered; each method only
 * logs and no message is processed.
 */
package com.weltaria.common.managers;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FCMManagerTest implements FCMManager {
    @Override
    public boolean isValidFCMBundle(Bundle bundle) {
        LogUtil.log(TAG,"Test isValidFCMBundle");

        // Every Bundle, null included, is reported as invalid.
        return false;
    }

    @Override
    public void receiveMessageFromBundle(Bundle bundle) {
        LogUtil.log(TAG,"Test receiveMessageFromBundle");
    }

    @Override
    public void receiveMessageFromRemoteMessage(Object object) {
        LogUtil.log(TAG,"Test receiveMessageFromRemoteMessage");
    }
}
