/*
 * No-op HWCMManager that only writes a fixed line under the interface's TAG for each call.
 */
package com.weltaria.common.managers;

import android.content.Intent;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class HWCMManagerTest implements HWCMManager{
    @Override

    public boolean isValidHWCMIntent(Intent intent) {
        LogUtil.log(TAG, "Test isValidFCMBundle");
        // Returning false rejects every Intent, whatever it holds.
        return false;
    }

    @Override
    public void receiveMessageFromIntent(Intent intent) {
        // The Intent is not read, so its message is dropped.
        LogUtil.log(TAG, "Test receiveMessageFromBundle");
    }

    @Override
    public void receiveMessageFromRemoteMessage(Object object) {
        LogUtil.log(TAG, "Test receiveMessageFromRemoteMessage");
    }
}
