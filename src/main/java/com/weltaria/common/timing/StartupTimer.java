/*
 * Starts and stops named performance traces through the FirePerformanceManager. A step is timed by
 * calling stopTrace with the same id that was passed to startTrace.
 */
package com.weltaria.common.timing;

import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FirePerformanceManager;

/**
 * Times the start-up steps (FirePerformanceManager.EVENT_ID_*) as performance traces.
 */
public class StartupTimer {

    public static void startTrace(String traceId) {
        DBTClient.getManager(FirePerformanceManager.class).startTrace(traceId);
    }

    public static void stopTrace(String traceId) {
        DBTClient.getManager(FirePerformanceManager.class).stopTrace(traceId);
    }
}
