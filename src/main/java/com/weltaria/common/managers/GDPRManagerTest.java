/*
 * No-op GDPRManager that shows no dialog: every method only writes a "Test" line under the
 * interface's TAG and returns fixed answers. Those answers say the location is not in the EEA, no
 * dialog is showing and privacy is agreed.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class GDPRManagerTest implements GDPRManager{

    @Override
    public void init(Context context) {
        LogUtil.log(TAG, "Test init");
    }

    @Override
    public boolean locationInEeaOrUnknown() {
        LogUtil.log(TAG, "Test locationInEeaOrUnknown");
        return false;
    }

    @Override
    public void showGDPRInLuncher(Context context, GDPRDelegate gdprDelegate) {
        LogUtil.log(TAG, "Test showGDPRInLuncher");
        // The launcher delegate still gets result 1 and a fixed message, so a flow waiting on it
        // can continue. A null delegate is skipped.
        if(gdprDelegate != null){
            gdprDelegate.onComplete(1, "默认不需要GDPR");
        }
    }

    @Override
    public void showGDPRInApp(Context context, GDPRDelegate gdprDelegate) {
        // No delegate is passed in here, so the in-app path gives no callback at all.
        LogUtil.log(TAG, "Test showGDPRInApp");
    }

    @Override
    public boolean isShowGDPRDialog() {
        LogUtil.log(TAG, "Test isShowGDPRDialog");
        return false;
    }

    @Override
    public boolean isAgreePrivacy() {
        LogUtil.log(TAG, "Test isAgreePrivacy");
        return true;
    }
}
