package com.weltaria.common.newstatistic;

import com.weltaria.common.utils.LogUtil;

/**
 * The new-statistics session of the app, started once statistics are initialised.
 */
public class NewStatisticAgent {
    private static final NewStatisticAgent instance = new NewStatisticAgent();
    private boolean started;

    public static NewStatisticAgent getInstance() {
        return instance;
    }

    /**
     * Synchronized along with the flag, so repeated or concurrent calls start the session only
     * once.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            LogUtil.logDebug("DBT-NewStatisticAgent", "session started");
        }
    }
}
