/*
 * Keeps a running total of the app's foreground time in shared preferences and reports each
 * measured interval as analytics events. init creates a one-thread scheduler and an OnlineTimeTask
 * seeded with the stored total, then runs the task every 20 seconds from now. Each tick is skipped
 * while the app is in the background; the very first tick only logs, and every later one adds the
 * whole seconds since the task's last timestamp. inBackground reports and cancels the schedule,
 * inReFront resets the timestamp and reschedules, and inFinish reports once more; all three do
 * nothing before init has created the task.
 */
package com.weltaria.common.onlinetime;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.util.Log;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.NamedThreadFactory;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.ValueUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 在线时长代理
 * @Keep 保持方法在proguard混淆过程中不变
 */
@Keep
public class DBTOnlineTimeAgent {
    public static String SP_KEY_LIVETIME = "liveTime";
    private static final String TAG = "DBT-OnlineTimeAgent";
    /**
     * Tick period in seconds, multiplied by 1000 wherever the scheduler needs milliseconds.
     */
    private static final int DTIME = 20;

    private OnlineTimeTask task;
    private ScheduledExecutorService timer;
    private ScheduledFuture<?> future;

    private static DBTOnlineTimeAgent instance;
    private static final Object lock = new Object();

    /**
     * Lazily creates the single shared agent, checking again inside the lock so two first callers
     * still create only one.
     */
    public static DBTOnlineTimeAgent instance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DBTOnlineTimeAgent();
                }
            }
        }
        return instance;
    }

    public static void init(Application application) {
        DBTOnlineTimeAgent.instance().startTimer(application);
    }

    private void startTimer(Context context) {
        // The stored total is read before the task is built, so counting continues from the last
        // saved value rather than from zero.
        String liveTime = getLiveTimeSp();
        timer = Executors.newScheduledThreadPool(1, new NamedThreadFactory("OnlineTimeAgentThreadPool"));
        task = new OnlineTimeTask(liveTime);
        startRuning(0);
    }

    private void startRuning(long delay) {
        // Each call replaces future, so stopRuning can cancel only the most recent schedule.
        future = timer.scheduleAtFixedRate(task, delay, DTIME*1000, TimeUnit.MILLISECONDS);
    }

    private void stopRuning() {
        if (future != null) {
            // cancel(false) lets a tick that is already running finish its report instead of
            // interrupting it.
            future.cancel(false);
        }
    }

    /**
     * Set by inBackground and cleared by inReFront, so repeated front calls without a background
     * call in between never stack extra schedules.
     */
    private boolean isInBack = false;
    public void inBackground() {
        if (task != null) {
            logD("触发后台");
            task.onBackground();
            isInBack = true;
        }
    }

    public void inReFront() {
        if (task != null) {
            if (isInBack) {
                logD("触发前台");
                task.onResume();
                isInBack = false;
            }
        }
    }

    public void inFinish() {
        if (task != null) {
            logD("触发结束");
            task.onFinish();
        }
    }

    private class OnlineTimeTask extends TimerTask {
        private long liveTime;
        private boolean isFirstRun;
        private long lastTimestamp;
        private String liveTimeSp;
        private OnlineTimeTask(String liveTimeSp) {
            this.liveTimeSp = liveTimeSp;
            // A stored value that does not parse falls back to 0, starting the total over.
            liveTime = ValueUtil.parseLong(liveTimeSp, 0L);
            isFirstRun = true;
            // elapsedRealtime is monotonic and keeps counting through deep sleep, so wall-clock
            // changes do not distort the measured gap.
            lastTimestamp = SystemClock.elapsedRealtime();
        }

        @Override
        public void run() {
            try {
                logD("定时器轮询开始");
                // Background ticks return before measuring, and the timestamp is left alone;
                // onResume resets it, so background time is not counted.
                if (UserAppHelper.isBackground()) {
                    logD("应用在后台结束此次轮询"+",isFirstOnce:"+isFirstRun);
                    return;
                }
                if (isFirstRun) {
                    isFirstRun = false;
                    log("第一次运行，获取上次在线时长（秒）："+ liveTime);
                } else {
                    reportDuration();
                }
            }catch (Exception e) {
                log("定时器出现异常"+e.getMessage());
            }

        }

        /**
         * Synchronized because the scheduler thread and lifecycle callers both reach it. Example:
         * stored total 100 and a 45-second gap give a total of 145, saved as "145", a user_time
         * duration of 45000 ms and an app_run event with _duration 45.
         */
        private synchronized void reportDuration() {
            int du = getDurationSeconds();
            // The timestamp is already reset at this point, so a gap under one second is dropped
            // rather than carried into the next interval.
            if (du <= 0) return;
            // 更新总时长
            liveTime += du;
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), SP_KEY_LIVETIME, ""+ liveTime);
            //上传行为
            BaseActivityHelper.onEventDuration("user_time", "user_time", du*1000);
            HashMap<String, Object> map = new HashMap<>();
            map.put("_duration", du);
            BaseActivityHelper.onNewEvent("app_run", map);
            if (timeCallbcks != null && !timeCallbcks.isEmpty()) {
                for (TimeCallback tc: timeCallbcks) {
                    if (tc != null) {
                        tc.onTimeUpdate(liveTime, du);
                    }
                }
            }
        }

        private int getDurationSeconds() {
            return (int) measureElapsed();
        }

        /**
         * 测量时长
         * @return 秒
         */
        private long measureElapsed() {
            // Integer division truncates: a gap of 20999 ms yields 20 seconds, and the 999 ms
            // remainder is discarded by the reset that follows.
            long gap = (SystemClock.elapsedRealtime() - lastTimestamp)/1000;
            log("获取时间区间getDu:"+gap);
            resetTimestamp();
            return gap;
        }

        public void resetTimestamp() {
            lastTimestamp = SystemClock.elapsedRealtime();
        }

        public void onBackground() {
            // Reporting before stopping counts the time up to the moment the app left the
            // foreground.
            reportDuration();
            stopRuning();
        }

        public void onResume() {
            // Resetting first excludes the time spent in the background. The 20-second delay means
            // the next tick measures a full period.
            resetTimestamp();
            startRuning(20*1000);
        }

        public void onFinish() {
            reportDuration();
        }
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }

    private static void logD(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Created lazily on the first registration and stays null until then. It is read by
     * reportDuration on the scheduler thread.
     */
    public List<TimeCallback> timeCallbcks;
    public void addTimeCallbck(TimeCallback tc) {
        if (timeCallbcks == null) {
            timeCallbcks = new ArrayList<>();
        }
        timeCallbcks.add(tc);
    }

    /**
     * The total is stored as a decimal string of seconds, and "0" is returned when nothing has
     * been saved yet.
     */
    public String getLiveTimeSp() {
        return SharedPreferencesUtil.getInstance().getString(
                UserAppHelper.curApp(),
                SP_KEY_LIVETIME, "0");
    }
}
