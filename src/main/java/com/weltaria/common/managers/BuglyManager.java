package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

/**
 * Found through DBTClient; when no real implementation is registered, BuglyManagerTest answers
 * instead.
 */
@Keep
public interface BuglyManager {
    String TAG = "DBT-BuglyManager";
    /**
     * 初始化bugly sdk
     * @param appId bugly 平台的 appid
     */
    void initBugly(Context context, String appId);

    /**
     * 捕捉异常
     */
    void postCatchedException(Throwable e);

    /**
     * 设置异常附加信息
     */
    void setExceptionExtrasFromGameStatic(String tag, String msg);
}
