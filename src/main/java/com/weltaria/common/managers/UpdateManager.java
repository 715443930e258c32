/*
 * Contract for app update checks, tied to the main page lifecycle. onActivityCreate,
 * onActivityResume, onActivityPause and onActivityDestroy are meant to be called from the matching
 * main page callbacks. checkUpdate and showUpdateDialog may show a dialog, showClickDialog only
 * changes the update button state, and checkShowUpdateEntrance answers whether an update exists
 * without showing any UI.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface UpdateManager {

    final String TAG = "DBT-UpdateManager";


    /**
     * 初始化，检测升级 如果需要升级 有弹出框
     */

    void checkUpdate(Context context);

    /**
     * 手动检测，有权限申请动作 如果需要升级 有弹出框
     */

    void showUpdateDialog(Context context);

    /**
     * 手动检测，有权限申请动作 如果需要升级 无弹出框  只是切换升级按钮状态
     */

    void showClickDialog();

    /**
     * 判断是否有应用更新，无弹出框
     */
    boolean checkShowUpdateEntrance();



    /**
     * 初始化方法，在主页onCreate中调用
     */
    void onActivityCreate(Activity activity);

    /**
     * 初始化方法，在主页onResume中调用
     */
    void onActivityResume();

    /**
     * 初始化方法，在主页onPause中调用
     */
    void onActivityPause();

    /**
     * 初始化方法，在主页onDestroy中调用
     */
    void onActivityDestroy();



}
