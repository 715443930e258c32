/*
 * Static facade over EventReporter, StatEventHelper and the Firebase manager for analytics, plus
 * device-id JSON building and crash-reporting setup. Most event methods have a context-free
 * overload that supplies UserAppHelper.curApp() and forwards to a context overload, which calls
 * the reporter. The Once variants and the logEventArray family gate sending with a boolean
 * shared-preference flag. The event is sent only while its flag is unset, and the flag is set
 * after sending, so repeat calls with the same key do nothing, even across restarts.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FirebaseManager;
import com.wedobest.common.statistic.EventReporter;
import com.wedobest.common.statistic.GdprLimitManager;
import com.wedobest.common.statistic.StatEventHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class StatisticsUtils {

    /**
     * Builds a JSON object with "mac" and "device_id". The device_id is chosen by fallback: the
     * telephony device id, then the Wi-Fi MAC, then ANDROID_ID. Each lookup has its own catch, so
     * a failure such as a missing permission just moves on to the next source. For example, a null
     * device id with a MAC of "m" gives device_id "m". The method returns null only if building
     * the JSON itself throws.
     */
    public static String buildDeviceInfoJson(Context context){
        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            String mac = "";
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = "";
            try {
                imei = tm.getDeviceId();
            }
            catch (Exception e)
            {
                // Do nothing
            }
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo info = wifi.getConnectionInfo();
                mac = info.getMacAddress();
                // "mac" is put only when reading the connection info succeeds. If that read fails,
                // the key is absent and mac stays "", which lets the ANDROID_ID fallback run.
                jsonObject.put("mac", mac);
            }
            catch (Exception e)
            {
                // Do nothing
            }


            if (TextUtils.isEmpty(imei)){
                imei = mac;
            }

            if (TextUtils.isEmpty(imei)){
                try {
                    // Reached only when both the device id and the MAC came back null or empty.
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                }
                catch (Exception e)
                {
                    // Do nothing
                }
            }

            // The value can still be null here; org.json's put with a null value removes the
            // mapping, so device_id may be missing from the output.
            jsonObject.put("device_id", imei);
            jsonString = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonString;
    }

    public static void initStatistics(Context context, ExecutorService executor){
        // Hands EventReporter the context and executor supplied by the caller.
        EventReporter.init(context, executor);
    }

    /**
     * 事件：Name
     */
    public static void logEvent(String name) {
        logEvent(UserAppHelper.curApp(), name);
    }
    public static void logEvent(Context context, String name){
        EventReporter.onEvent(context, name);
    }
    public static void logEventOnce(String name){
        // Flag key "app_event_<name>". The first call sends and sets the flag, so
        // logEventOnce("open") called twice sends one event.
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + name, false)){
            logEvent(UserAppHelper.curApp(), name);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + name, true);
        }
    }

    /**
     * 事件：Name,Label
     */
    public static void logEventLabel(String name, String label) {
        logEventLabel(UserAppHelper.curApp(), name, label);
    }
    public static void logEventLabelOnce(String name, String label){
        // The flag key joins name and label, so each distinct label of a name is sent once.
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + name + "_label_" + label, false)){
            logEventLabel(UserAppHelper.curApp(), name, label);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + name + "_label_" + label, true);
        }
    }
    public static void logEventLabel(Context context, String name, String label){
        EventReporter.onEventLabel(context, name, label);
    }
    public static void logEventWithParams(Context context, String event, HashMap<String, Object> params) {
        EventReporter.onEventParams(context, event, params);
    }

    /**
     * 事件：Name,Value
     */
    public static void logEventValue(String name, int value) {
        logEventValue(UserAppHelper.curApp(), name, value);
    }
    public static void logEventValue(Context context, String name, int value) {
        EventReporter.onEventValue(context, name, value);
    }

    /**
     * 事件：Name,Label,Value
     */
    public static void logEventLabelValue(String name, String label, int value) {
        logEventLabelValue(UserAppHelper.curApp(), name, label, value);
    }
    public static void logEventLabelValueOnce(String name, String label, int value) {
        // Uses the same key pattern as logEventLabelOnce, so a name and label pair already sent by
        // either method blocks the other.
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + name + "_label_" + label, false)){
            logEventLabelValue(UserAppHelper.curApp(), name, label, value);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + name + "_label_" + label, true);
        }
    }
    public static void logEventLabelValue(Context context, String name, String label, int value){
        EventReporter.onEventLabelValue(context, name, label, value);
    }
    public static void logEventValueOnce(String name, int value) {
        logEventValueOnce(UserAppHelper.curApp(), name, value);
    }
    public static void logEventValueOnce(Context context, String name, int value) {
        // Unlike the other Once methods, this overload does no shared-preference check of its own;
        // the dedup is left to EventReporter.onEventValueOnce.
        EventReporter.onEventValueOnce(context, name, value);
    }
    /**
     * 事件：Name,Label,count(Value)
     */
    public static void logEventWithCount(String name, String label, int counts) {
        // The value is fixed at 1; only counts comes from the caller.
        logEventWithCount(UserAppHelper.curApp(), name, label, 1, counts);
    }
    public static void logEventWithCount(Context context, String name, String label, int value, int counts){
        EventReporter.onEventCount(context, name, label, value, counts);
    }

    /**
     * @param context
     * @param name
     * @param label
     * @param value
     */
    public static void logEventStat(Context context, String name, String label, int value){
        StatEventHelper.onEventStat(context, name, label, value);
    }

    /**
     * @param event
     */
    public static void logEventInitial(String event) {
        // Sent as an array event with the single value 0.
        logEventArrayDirect(event, 0);
    }

    public static void logEventInitialOnce(String event){
        // Uses the "app_new_event_" prefix, which is separate from the "app_event_" flags above.
        // logEventArray, logEventLabelInitialOnce, logEventLabelArray, logEventMapOnce and
        // logEventMapArray check the same key built from the name alone, so whichever of them runs
        // first for a name blocks all the others for that name.
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + event, false)){
            logEventArrayDirect(event, 0);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + event, true);
        }
    }

    public static void logEventArray(String name, int... values) {
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + name, false)){
            logEventArrayDirect(name, values);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + name, true);
        }
    }

    /**
     * 数组统计事件
     */
    public static void logEventArrayDirect(String name, int... values) {
        EventReporter.onEventArray(name, values);
    }

    /**
     * @param event
     */
    public static void logEventLabelInitial(String event, String label) {
        logEventLabelArrayDirect(event, label, 0);
    }

    public static void logEventLabelInitialOnce(String event, String label){
        // The label is not part of the flag key. Calling with ("e","a") and then ("e","b") sends
        // only the first.
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + event, false)){
            logEventLabelArrayDirect(event, label, 0);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + event, true);
        }
    }

    public static void logEventLabelArray(String name, String label, int... values) {
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + name, false)){
            logEventLabelArrayDirect(name, label, values);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + name, true);
        }
    }

    /**
     * 带Label的数组统计事件
     */
    public static void logEventLabelArrayDirect(String name, String label, int... values) {
        EventReporter.onEventLabelArray(name, label, values);
    }

    /**
     * 可上传多种参数事件
     * @param name
     * @param params
     */
    public static void logEventMap(String name, HashMap<String, Object> params) {
        // Forwards the params with the single array value 0.
        logEventMapArrayDirect(name, params, 0);
    }

    public static void logEventMapOnce(String name, HashMap<String, Object> params) {
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + name, false)){
            logEventMapArrayDirect(name, params, 0);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + name, true);
        }
    }

    /**
     * 可上传多种参数事件，参数与数组结合
     * @param name
     * @param params
     * @param values
     */
    public static void logEventMapArray(String name, HashMap<String, Object> params, int... values) {
        if(!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + name, false)){
            logEventMapArrayDirect(name, params, values);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + name, true);
        }
    }

    /**
     * 可上传多种参数事件，参数与数组结合
     * @param name
     * @param params
     * @param values
     */
    public static void logEventMapArrayDirect(String name, HashMap<String, Object> params, int... values) {
        EventReporter.onEventMapArray(name, params, values);
    }

    public static void flushEvents(Context context){
        EventReporter.flushEvents(context);
    }

    public static void sendEvent(String event){
        EventReporter.sendEvent(event);
    }

    /**
     *
     * @param name
     * @param params
     * @param counts
     */
    public static void logEventStrMap(String name, HashMap<String, String> params, int counts){
        logEventStrMap(UserAppHelper.curApp(), name, params, counts);
    }
    public static void logEventStrMap(Context context, String name, HashMap<String, String> params, int counts){
        EventReporter.onEventStrMap(context, name, params, counts);
    }

    public static void logUserProperty(String name, String value) {
        EventReporter.setUserProperty(name, value);
    }

    public static void logScreenView(String screenName) {
        EventReporter.onScreenView(screenName);
    }

    public static void logSessionStart(String sessionId) {
        EventReporter.onSessionStart(sessionId);
    }

    public static void logSessionEnd(String sessionId) {
        EventReporter.onSessionEnd(sessionId);
    }

    public static void logAdImpression(String adImpressionData) {
        EventReporter.onAdImpression(adImpressionData);
    }

    public static void logAdClick(String adClickData) {
        EventReporter.onAdClick(adClickData);
    }

    public static void logRevenue(String currency, int type, double value) {
        EventReporter.onRevenue(currency, type, value);
    }

    public static void initCrashReporting(Context context){
        // A non-empty BUGLY_ID starts BuglyManager with it. An empty value skips initialization
        // and shows a long toast instead.
        String buglyStr = AdsPayConstantReader.getAdsString("BUGLY_ID", "");
        if (!TextUtils.isEmpty(buglyStr)) {
            DBTClient.getManager(BuglyManager.class).initBugly(context, buglyStr);
        } else {
            UserAppHelper.showToastLong(context, "");
        }
    }

    public static void initAnalyticsSdk(Context context){
        // Of the setup work, only GdprLimitManager.init is called here.
        GdprLimitManager.init(context);

    }

    /**
     * firebase select content
     * @param contentType Type of content selected
     * @param itemId Id of item selected
     */
    public static void logSelectContent(String contentType, String itemId){
        // Each Firebase helper from here on follows one pattern: it fills a fresh Bundle with its
        // arguments and passes it to FirebaseManager.onEventBundle under a fixed event name.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemId);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("select_content", bundle);
    }

    /**
     * Firebase 分享
     * @param contentType Type of content selected
     * @param itemId Id of item selected
     */
    public static void logShareContent(String contentType, String itemId){
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemId);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("share", bundle);
    }

    /**
     * Firebase 收益
     * @param virtualCurrencyName 虚拟货币名称
     * @param value 收益的值
     */
    public static void logEarnCurrency(String virtualCurrencyName, int value){
        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", virtualCurrencyName);
        // putInt keeps the amount numeric, while logPostScore below passes score as a string.
        bundle.putInt("value", value);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("earn_virtual_currency", bundle);
    }

    /**
     * Firebase 消耗统计
     * @param virtualCurrencyName 虚拟货币名称
     * @param value 消耗的值
     */
    public static void logSpendCurrency(String virtualCurrencyName, int value){
        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", virtualCurrencyName);
        bundle.putInt("value", value);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("spend_virtual_currency", bundle);
    }

    /**
     * Firebase 得分统计
     * @param character 角色
     * @param level 关卡
     * @param score 得分
     */
    public static void logPostScore(String character, String level, String score){
        Bundle bundle = new Bundle();
        bundle.putString("character", character);
        bundle.putString("level", level);
        bundle.putString("score", score);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("post_score", bundle);
    }

    /**
     * Firebase 新手引导
     */
    public static void logTutorialBegin(String dumpStr){
        // dumpStr is ignored, and an empty bundle is sent; the same holds for logTutorialComplete.
        Bundle bundle = new Bundle();
        DBTClient.getManager(FirebaseManager.class).onEventBundle("tutorial_begin", bundle);
    }

    /**
     * Firebase 新手引导完成
     */
    public static void logTutorialComplete(String dumpStr){
        Bundle bundle = new Bundle();
        DBTClient.getManager(FirebaseManager.class).onEventBundle("tutorial_complete", bundle);
    }

    /**
     * Firebase 解锁成就
     * @param achievementId 成就ID
     */
    public static void logUnlockAchievement(String achievementId){
        Bundle bundle = new Bundle();
        bundle.putString("achievement_id", achievementId);
        DBTClient.getManager(FirebaseManager.class).onEventBundle("unlock_achievement", bundle);
    }

    /**
     * This method and the two after it have empty bodies, so calling them has no effect.
     */
    public static void noOpWithContext(Context context, String name) {

    }

    public static void noOpEvent(String name) {

    }

    public static void noOpEventFlag(String name) {

    }
}
