/*
 * Declares the calls to a Toutiao analytics module: set-up, pause and resume, registration status,
 * purchases and online time.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface ToutiaoAnalyticsManager {
    String TAG = "DBT-ToutiaoAnalyticsManager";

    void initSDK(Context context, boolean sendTelephone);

    void onPause(Context context);

    void onResume(Context context);

    void setRegister(String type, boolean status);

    void onEventPurchase(String itemType, String itemName, String currencyType, int currencyAmount, String orderId, String paymentType, boolean status, int delta);

    void onEventOnLineTime(Long editerUuid, int onLineTime);
}
