/*
 * Runs one daemon watchdog thread. Every five seconds it posts a counter increment to the main
 * looper, then checks whether the counter moved. If it did not, the main thread has not run the
 * posted task, and its stack is logged. The check repeats every cycle for as long as the thread
 * stays blocked. Calling start again does nothing.
 */
package com.weltaria.common.anr;

import android.os.Handler;
import android.os.Looper;

import com.weltaria.common.utils.LogUtil;

import java.util.Arrays;

/**
 * Watches the main thread: when a task posted to it has not run after five seconds, it logs the
 * main thread's stack as an ANR.
 */
public class AnrMonitor {
    private static final long TIMEOUT_MS = 5000;
    private static Thread watchdog;
    /**
     * Only the main thread writes it and only the watchdog reads it; volatile makes each increment
     * visible to the watchdog.
     */
    private static volatile long ticks;

    public static synchronized void start() {
        if (watchdog != null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    long before = ticks;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ticks++;
                        }
                    });
                    try {
                        Thread.sleep(TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        // Interruption is the only way out of the loop.
                        return;
                    }
                    if (ticks == before) {
                        LogUtil.logErrorDev("ANR: main thread blocked for " + TIMEOUT_MS + " ms at "
                                + Arrays.toString(Looper.getMainLooper().getThread().getStackTrace()));
                    }
                }
            }
        }, "AnrMonitor");
        watchdog.setDaemon(true);
        watchdog.start();
    }
}
