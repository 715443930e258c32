/*
 * Contract whose init takes the Application once, while onResume and onPause take each Activity as
 * it opens or is left.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.app.Application;

public interface WifiAnalyticManager {

    final String TAG = "DBT-WifiAnalyticManager";

    /**
     * 初始化
     */
    void init(Application app);

    /**
     * 打开一个界面时解耦打点，连接断开
     */
    void onResume(Activity activity);

    /**
     * 关闭app或离开某界面时，所有连接断开
     */
    void onPause(Activity activity);
}
