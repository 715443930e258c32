/*
 * Default FacebookLoginManager that DBTClient.getManager builds when none is registered; the login
 * and result calls only log.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FacebookLoginManagerTest implements FacebookLoginManager {
    @Override
    public void init(Context context, FacebookLoginCallback callback) {
        LogUtil.log(TAG, "Test init");
        if (callback != null) {
            // Reports an error to the callback at once during init, as a RuntimeException whose
            // message says there is no instance; a null callback is skipped.
            callback.onError(new RuntimeException("没有实例"));
        }
    }

    @Override
    public void doLogin(Context context) {
        LogUtil.log(TAG, "Test doLogin");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log(TAG, "Test onActivityResult");
    }
}
