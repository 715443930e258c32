/*
 * No-op UmengPushManager: initPushSdk ignores the Context and only logs "Test initPushSdk" under
 * TAG.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class UmengPushManagerTest implements UmengPushManager {
    @Override
    public void initPushSdk(Context context) {
        LogUtil.log(TAG, "Test initPushSdk");
    }
}
