package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

/**
 * Logs only, so no event from this class reaches any analytics service.
 */
@Keep
public class ToutiaoAnalyticsManagerTest implements ToutiaoAnalyticsManager{

    @Override
    public void initSDK(Context context, boolean sendTelephone) {
        // The tag is written out here, unlike the other classes that use an interface TAG, so it
        // must be kept in step by hand.
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test initSDK");
    }

    @Override
    public void onPause(Context context) {
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test onPause");
    }

    @Override
    public void onResume(Context context) {
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test onResume");
    }

    @Override
    public void setRegister(String type, boolean status) {
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test setRegister");
    }

    @Override
    public void onEventPurchase(String itemType, String itemName, String currencyType, int currencyAmount, String orderId, String paymentType, boolean status, int delta) {
        // The purchase fields are not logged, so none of the order data appears in the log.
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test inionEventPurchasetSDK");
    }

    @Override
    public void onEventOnLineTime(Long editerUuid, int onLineTime) {
        // Only the method name is logged, not the uuid or the time.
        LogUtil.log("DBT-ToutiaoAnalyticsManager","Test onEventOnLineTime");
    }
}
