/*
 * Default AppsFlyerManager that DBTClient.getManager builds by reflection, from the interface name
 * plus Test, when no implementation has been registered. Every method ignores its arguments and
 * only writes a debug line through UserAppHelper.LogD under the interface's TAG, so no call has
 * any other effect.
 */
package com.weltaria.common.managers;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.UserAppHelper;

import java.util.Map;

@Keep
public class AppsFlyerManagerTest implements AppsFlyerManager {
    @Override
    public void initSDK(Application application, boolean isDebug) {
        UserAppHelper.LogD(TAG, "Test initSDK");
    }

    @Override
    public void onEvent(Context context, String eventId) {

        UserAppHelper.LogD(TAG, "Test onEvent");
    }

    /**
     * Both onEvent overloads log the same text, so the log shows neither which overload ran nor
     * the eventValues passed.
     */
    @Override
    public void onEvent(Context context, String eventId, Map<String, Object> eventValues) {

        UserAppHelper.LogD(TAG, "Test onEvent");
    }

    @Override
    public void onEventNextDayStart(Context context) {

        UserAppHelper.LogD(TAG, "Test onEventNextDayStart");
    }

    @Override
    @Deprecated
    public void onEventDuration(Context context, String event, String label, int duration) {
        UserAppHelper.LogD(TAG, "Test onEventDuration");
    }

    @Override
    public void onEventRevenue(Context context, Float count, String saleUnit, String currencyCode, String orderId) {
        UserAppHelper.LogD(TAG, "Test onEventRevenue");
    }

    @Override
    public void onEventOnLineTime(Long onlineTime, int continueCount) {
        UserAppHelper.LogD(TAG, "Test onEventOnLineTime");
    }

    @Override
    public void onEventOnLineTimeNum(int num) {
        UserAppHelper.LogD(TAG, "Test onEventOnLineTimeNum");
    }
}
