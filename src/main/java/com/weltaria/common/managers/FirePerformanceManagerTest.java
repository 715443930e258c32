/*
 * Default FirePerformanceManager that DBTClient.getManager builds when none is registered. It
 * keeps no trace state, so calls in any order, such as stopTrace without startTrace, only log.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class FirePerformanceManagerTest implements FirePerformanceManager {
    @Override
    public void init() {
        LogUtil.log(TAG,"Test init");

    }

    @Override
    public void startTrace(String traceName) {
        LogUtil.log(TAG,"Test startTrace eventId:" + traceName);
    }

    @Override
    public void incrementMetric(String traceName, String metricName, int incrementBy) {
        // Logs the trace, metric and increment as eventId, label and num.
        LogUtil.log(TAG,"Test incrementMetric eventId:" + traceName + " label:" + metricName + " num:" + incrementBy);
    }

    @Override
    public void stopTrace(String traceName) {
        LogUtil.log(TAG,"Test stopTrace eventId:" + traceName);
    }

    @Override
    public void log(String string) {
        LogUtil.log(TAG,"Test log msg:" + string);
    }
}
