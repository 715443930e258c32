package com.weltaria.common.act;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The welcome screen's progress: from init it waits at least MIN_MS and until the start-up work
 * is ready (bIsInitReady 1), then lets the screen move on; after TIMEOUT_MS it gives up. It only
 * counts while started, and needs no views.
 */
public class ProgressAnim {
    static final long MIN_MS = 1000;
    static final long TIMEOUT_MS = 10000;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WelcomeAct act;
    private long initTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (act == null || !running) {
                return;
            }
            // Counted from init, not start, so time spent stopped still counts toward both limits.
            long elapsed = SystemClock.uptimeMillis() - initTime;
            WelcomeAct current = act;
            // Ready before MIN_MS still waits; for example, ready at 300 ms moves on at the first
            // tick past 1000 ms.
            if (current.bIsInitReady == 1 && elapsed >= MIN_MS) {
                // Stopped first so no later tick can report again after the screen moves on.
                stop();
                current.initSuccess();
            } else if (elapsed >= TIMEOUT_MS) {
                stop();
                current.initFail();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * Hands over to the screen's start-up work.
     */
    public void init(WelcomeAct act) {
        this.act = act;
        initTime = SystemClock.uptimeMillis();
        act.initAppTask();
    }

    public void start() {
        // Nothing is posted before init or while already counting, so ticks never double up.
        if (act == null || running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        act = null;
    }
}
