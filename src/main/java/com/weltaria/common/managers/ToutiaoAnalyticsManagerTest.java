/*
 * Stands in for ToutiaoAnalyticsManager: every method ignores its arguments and writes one fixed
 * "Test ..." line under TAG, so the lifecycle and event calls can be made without any analytics
 * work.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class ToutiaoAnalyticsManagerTest implements ToutiaoAnalyticsManager{

    @Override
    public void initSDK(Context context, boolean sendTelephone) {
        LogUtil.log(TAG,"Test initSDK");
    }

    @Override
    public void onPause(Context context) {
        LogUtil.log(TAG,"Test onPause");
    }

    @Override
    public void onResume(Context context) {
        LogUtil.log(TAG,"Test onResume");
    }

    @Override
    public void setRegister(String type, boolean status) {
        LogUtil.log(TAG,"Test setRegister");
    }

    /**
     * The item, currency, order, payment, status and delta arguments are all dropped; only the
     * fixed text below is logged.
     */
    @Override
    public void onEventPurchase(String itemType, String itemName, String currencyType, int currencyAmount, String orderId, String paymentType, boolean status, int delta) {
        LogUtil.log(TAG,"Test inionEventPurchasetSDK");
    }

    /**
     * editerUuid is never unboxed, so a null Long passes through without error.
     */
    @Override
    public void onEventOnLineTime(Long editerUuid, int onLineTime) {
        LogUtil.log(TAG,"Test onEventOnLineTime");
    }
}
