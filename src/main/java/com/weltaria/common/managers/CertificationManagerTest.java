/*
 * Default CertificationManager that DBTClient.getManager builds when none is registered; every
 * method logs a Test line, and only startCheckForResult does anything more than that.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class CertificationManagerTest implements CertificationManager {
    @Override
    public void startCheck(Context context) {
        LogUtil.log(TAG,"Test startCheck");
    }

    @Override
    public void startCheckForResult(Context context,boolean isCompliance, CertificationResultCallback callback) {
        LogUtil.log(TAG,"Test startCheckForResult");
        // Reports (true, true) at once on the calling thread, whatever isCompliance is; a null
        // callback throws NullPointerException.
        callback.onResult(true, true);
    }

    @Override
    public void showLimitPayDialog(Context context) {
        LogUtil.log(TAG,"Test showLimitPayDialog");
    }

    @Override
    public void startCheckFromPayLimit(Context context) {
        LogUtil.log(TAG,"Test startCheckFromPayLimit");
    }

    @Override
    public void setManualUnderageLimitInfo(boolean isUnderage, boolean isLimited, int limitSeconds) {
        LogUtil.log(TAG,"Test setManualUnderageLimitInfo");
    }
}
