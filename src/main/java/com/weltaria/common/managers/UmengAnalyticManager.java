package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public interface  UmengAnalyticManager {

    final String TAG = "DBT-UmengAnalyticManager";


    /**
     * Of the two initSDK overloads, this one takes the id and channel directly; the other takes an
     * executor.
     */
    void initSDK(Context context, String umengId, String channel);

    /**
     * 初始化聚合多渠道统计 所有渠道
     */
    void initSDK(Context context, ExecutorService checkConfigService);

    /**
     * 初始化聚合多渠道统计 所有渠道  常见于游戏 在游戏界面中初始化
     */
    void initSDKInGameAct(Activity activity);

    /**
     * 设置session有效时长
     */
    void setSessionContinueMillis(long interval);

    /**
     * 设置多渠道统计用的，debug模式
     *
     * @param isDebug boolean
     */
    void setDebugMode(boolean isDebug);

    /**
     * 初始化活动中，统计利用
     *
     * @param activity Activity
     */
    void onResume(Activity activity);

    /**
     * UMeng, 初始化首页中，统计利用
     *
     * @param activity Activity
     */
    void onPause(Activity activity);


    /**
     * 页面开始
     *
     * @param pageName
     */
    void onPageStart(String pageName);

    /**
     * 页面结束
     *
     * @param pageName
     */
    void onPageEnd(String pageName);

    /**
     * 开始关卡统计
     *
     * @param mission 第几关
     */
    void onLevelStart(String mission);

    /**
     * 失败关卡统计
     *
     * @param mission 第几关
     */
    void onLevelFail(String mission);

    /**
     * 完成关卡
     *
     * @param mission 第几关
     */
    void onLevelFinish(String mission);


    /**
     * 购买打点
     *
     * @param item    商品名称
     * @param number  商品个数
     * @param payLine 商品价格
     */
    void onBuyItem(String item, int number, double payLine);

    /**
     * 初始化首页中，统计利用
     *
     * @param context Context
     */
    void onAppEnterBackground(Context context);
    /**
     * Meant to be paired with onAppEnterBackground.
     */
    void onAppEnterForeground(Context context);


    void onEvent(Context context, String eventId);


    void onEvent(Context context, String eventId, String label);


    /**
     * Map values may include booleans; checkAndFilterBoolValue exists to process those before
     * sending.
     */
    void onEvent(Context context, String eventId, HashMap<String, Object> map);

    /**
     * Callers should be ready for null, because at least one implementation always returns null.
     */
    HashMap<String, Object> checkAndFilterBoolValue(HashMap<String, Object> attributes);


    /**
     * The onEvent overloads taking a duration sit beside separate onEventDuration methods, so both
     * names must be handled.
     */
    void onEvent(Context context, String eventId, int duration);


    void onEvent(Context context, String eventId, String label, int duration);


    void onEventDuration(Context context, String eventId, int duration);


    void onEventDuration(Context context, String eventId, String label, int duration);

    /**
     * Here the map holds only String values, unlike the Object map taken by onEvent.
     */
    void onEventValue(Context context, String eventId, HashMap<String, String> map, int value);

    /**
     * 异常统计
     *
     * @param context Context
     * @param error   错误信息
     */
    void reportError(Context context, String error);
    /**
     * 友盟活动结束进行的保存
     *
     * @param context Application
     */
    void onKillProcess(Context context);


}
