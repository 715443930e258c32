/*
 * Stands in for WifiAnalyticManager: init, onResume and onPause ignore their Application or
 * Activity and only log a fixed "Test ..." line under TAG.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.app.Application;

import com.weltaria.common.utils.LogUtil;

public class WifiAnalyticManagerTest implements WifiAnalyticManager {

    @Override
    public void init(Application app) {
        LogUtil.log(TAG,"Test init");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.log(TAG,"Test onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log(TAG,"Test onPause");
    }
}
