/*
 * Default DBTLocationManager that DBTClient.getManager builds when none is registered; it requests
 * no location or permission and only logs.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class DBTLocationManagerTest implements DBTLocationManager {

    @Override
    public void getLocation(Activity activity, DBTLocationCallback callback) {
        LogUtil.log(TAG,"DBTLocationManagerTest getLocation");
        if (callback != null) {
            // Fails at once on the calling thread with FAIL_SDK (-1); a null callback is skipped
            // without error.
            callback.onFailLocation(FAIL_SDK);
        }
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults) {
        LogUtil.log(TAG,"DBTLocationManagerTest onRequestPermissionsResult");
    }
}
