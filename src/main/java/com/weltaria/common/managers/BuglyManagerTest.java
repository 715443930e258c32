/*
 * Default BuglyManager that DBTClient.getManager builds when none is registered; each method only
 * logs its arguments through LogUtil.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class BuglyManagerTest implements BuglyManager {
    @Override
    public void initBugly(Context context, String appId) {
        LogUtil.log(TAG,"Test initBugly buglyId:" + appId);
    }

    @Override
    public void postCatchedException(Throwable e) {
        // getLocalizedMessage is called on e with no check, so a null Throwable throws
        // NullPointerException here.
        LogUtil.log(TAG,"Test postCatchedException e:" + e.getLocalizedMessage());
    }

    @Override
    public void setExceptionExtrasFromGameStatic(String tag, String msg) {
        LogUtil.log(TAG,"Test setExceptionExtrasFromGameStatic key:" + tag + ", msg:" + msg);
    }
}
