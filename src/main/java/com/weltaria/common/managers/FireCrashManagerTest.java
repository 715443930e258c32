/*
 * Default FireCrashManager that DBTClient.getManager builds when none is registered; it only logs.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FireCrashManagerTest implements FireCrashManager {
    @Override
    public void init(Context context) {
        LogUtil.log(TAG,"Test init");
    }

    @Override
    public void logException(Throwable e) {
        // A null Throwable is logged as null instead of being dereferenced.
        if (e != null){
            LogUtil.log(TAG,"Test logException e:" + e.getMessage());
        }else {
            LogUtil.log(TAG,"Test logException e: null");
        }
    }
}
