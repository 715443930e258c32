/*
 * Contract for starting the push SDK from a Context; TAG carries no "DBT-" prefix, unlike the
 * other managers here.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface UmengPushManager {

    final String TAG = "UmengPushManager";

    /**
     * 初始化PushSDK
     * @param context 上下文变量
     */
    void initPushSdk(Context context);
}
