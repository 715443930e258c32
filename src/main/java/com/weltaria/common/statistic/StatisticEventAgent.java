/*
 * Holds one agent, created eagerly. init only logs the package name of the given context.
 */
package com.weltaria.common.statistic;

import android.content.Context;

import com.weltaria.common.utils.LogUtil;

/**
 * The statistics event agent, started when statistics are initialised.
 */
public class StatisticEventAgent {
    private static final StatisticEventAgent instance = new StatisticEventAgent();

    public static StatisticEventAgent getInstance() {
        return instance;
    }

    public void init(Context context) {
        LogUtil.logDebug("DBT-StatisticEventAgent", "init for " + context.getPackageName());
    }
}
