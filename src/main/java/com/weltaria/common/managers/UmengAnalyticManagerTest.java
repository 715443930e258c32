/*
 * Stands in for UmengAnalyticManager with no analytics work: each lifecycle, page, level,
 * purchase, event and error call writes a fixed "Test <method>" line under TAG and drops its
 * arguments. The two methods that return a value give fixed results, and two extra public methods
 * that are not part of the interface follow the same pattern. Nothing is stored, so calls may come
 * in any order, and initSDK is not needed before the others.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

@Keep
public class UmengAnalyticManagerTest implements UmengAnalyticManager
{

    /**
     * Not declared by UmengAnalyticManager, so it can only be reached through this class type; it
     * always answers false.
     */
    public boolean locationInEeaOrUnknown() {
        LogUtil.log(TAG,"Test locationInEeaOrUnknown");
        return false;
    }

    @Override
    public void initSDK(Context context, String umengId, String channel) {
        LogUtil.log(TAG,"Test initSDK");
    }

    /**
     * The ExecutorService is not used, so no task is submitted to it here.
     */
    @Override
    public void initSDK(Context context, ExecutorService checkConfigService) {
        LogUtil.log(TAG,"Test initSDK");
    }

    @Override
    public void initSDKInGameAct(Activity activity) {
        LogUtil.log(TAG,"Test initSDKInGameAct");
    }

    @Override
    public void setSessionContinueMillis(long interval) {
        LogUtil.log(TAG,"Test setSessionContinueMillis");
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        LogUtil.log(TAG,"Test setDebugMode");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.log(TAG,"Test onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log(TAG,"Test onPause");
    }

    @Override
    public void onPageStart(String pageName) {
        LogUtil.log(TAG,"Test onPageStart");
    }

    @Override
    public void onPageEnd(String pageName) {
        LogUtil.log(TAG,"Test onPageEnd");
    }

    @Override
    public void onLevelStart(String mission) {
        LogUtil.log(TAG,"Test onLevelStart");
    }

    @Override
    public void onLevelFail(String mission) {
        LogUtil.log(TAG,"Test onLevelFail");
    }

    @Override
    public void onLevelFinish(String mission) {
        LogUtil.log(TAG,"Test onLevelFinish");
    }

    /**
     * The item name, count and payLine price are discarded, so no purchase total is recorded.
     */
    @Override
    public void onBuyItem(String item, int number, double payLine) {
        LogUtil.log(TAG,"Test onBuyItem");
    }

    @Override
    public void onAppEnterBackground(Context context) {
        LogUtil.log(TAG,"Test onAppEnterBackground");
    }

    @Override
    public void onAppEnterForeground(Context context) {
        LogUtil.log(TAG,"Test onAppEnterForeground");
    }

    /**
     * All five onEvent overloads log the same "Test onEvent" text, so the log cannot show which
     * overload, event id, label or duration was used.
     */
    @Override
    public void onEvent(Context context, String eventId) {
        LogUtil.log(TAG,"Test onEvent");
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        LogUtil.log(TAG,"Test onEvent");
    }

    @Override
    public void onEvent(Context context, String eventId, HashMap<String, Object> map) {
        LogUtil.log(TAG,"Test onEvent");
    }

    /**
     * Always returns null instead of a filtered map, so a caller that reads the result must handle
     * null.
     */
    @Override
    public HashMap<String, Object> checkAndFilterBoolValue(HashMap<String, Object> attributes) {
        LogUtil.log(TAG,"Test checkAndFilterBoolValue");
        return null;
    }

    @Override
    public void onEvent(Context context, String eventId, int duration) {
        LogUtil.log(TAG,"Test onEvent");
    }

    @Override
    public void onEvent(Context context, String eventId, String label, int duration) {
        LogUtil.log(TAG,"Test onEvent");
    }

    @Override
    public void onEventDuration(Context context, String eventId, int duration) {
        LogUtil.log(TAG,"Test onEventDuration");
    }

    @Override
    public void onEventDuration(Context context, String eventId, String label, int duration) {
        LogUtil.log(TAG,"Test onEventDuration");
    }

    @Override
    public void onEventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        LogUtil.log(TAG,"Test onEventValue");
    }

    /**
     * The error text is dropped, so reported errors appear in the log only as "Test reportError".
     */
    @Override
    public void reportError(Context context, String error) {
        LogUtil.log(TAG,"Test reportError");
    }

    @Override
    public void onKillProcess(Context context) {
        LogUtil.log(TAG,"Test onKillProcess");
    }

    /**
     * Extra method outside the interface; the message argument is ignored and a fixed text is
     * logged.
     */
    public void logD(String message) {
        LogUtil.log(TAG,"Test logD");
    }
}
