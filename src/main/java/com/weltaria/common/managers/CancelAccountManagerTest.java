/*
 * Default CancelAccountManager that DBTClient.getManager builds when none is registered; each call
 * is logged with a Test prefix through the private log helper.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class CancelAccountManagerTest implements CancelAccountManager {

    @Override
    public void getAccountStatus(String udid, ICancelAccountCallback callback) {
        log("getAccountStatus---userId:" + udid);
        // Fails at once on the calling thread with code "0" and message "test", and a null
        // callback throws NullPointerException; cancelAccount below does the same.
        callback.onFail("0", "test");
    }

    @Override
    public void cancelAccount(String udid, int reasonId, ICancelAccountCallback callback) {
        log("cancelAccount---userId:" + udid + ",delStatus:" + reasonId);
        callback.onFail("0", "test");
    }

    @Override
    public void jumpToAppSetting(Context context) {
        log("jumpToAppSetting");
    }

    private void log(String log) {
        LogUtil.log(TAG,"Test " + log);
    }
}
