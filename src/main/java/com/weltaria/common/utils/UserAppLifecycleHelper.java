/*
 * Tracks whether the app is in the foreground and which activities exist, using one
 * ActivityLifecycleCallbacks registered on the Application by init. onActivityCreated pushes each
 * activity to the front of the static activityStack, and onActivityDestroyed removes it.
 * onActivityStarted and onActivityStopped change foregroundActivityCount. Going from 0 to 1 marks
 * the app as foreground, computes the background duration, notifies DBTOnlineTimeAgent and
 * EventReporter, and calls onSuccess on each listener. Going from 1 to 0 does the reverse, calls
 * onFailure and starts the background timer. Every callback also reports an activity event.
 */
package com.weltaria.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.weltaria.common.ActionListener;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.wedobest.common.statistic.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全局 Application 所在进程的生命周期管理。
 */
public class UserAppLifecycleHelper {
    public static final String LOG_TAG = "DBT-UserAppLifecycleHelper";
    /**
     * 是否是在后台
     */
    private static boolean isInBackground = true;
    /**
     * A HashSet, so adding the same listener twice keeps one entry; notification order is
     * unspecified.
     */
    private Set<ActionListener> listeners = new HashSet<>();
    /**
     * Ordered newest first by creation, not by which activity is resumed. For example, if A is
     * created, then B, and B is destroyed, A is at index 0 again.
     */
    private static List<Activity> activityStack = new ArrayList<Activity>();
    /**
     * Milliseconds of the most recent background period only; each return to the foreground
     * replaces it rather than adding to it.
     */
    private static int backgroundDuration = 0;
    private long backgroundStartTime = 0;
    private static final UserAppLifecycleHelper instance = new UserAppLifecycleHelper();

    public static UserAppLifecycleHelper getInstance() {
        return instance;
    }

    /**
     * UserApp.onCreate calls this once.
     */
    public void init(Application application) {
        registerLifecycleCallbacks();
    }

    public static Activity getTopActivity() {
        // Returns null while no activity is alive.
        return (activityStack == null || activityStack.isEmpty()) ? null : activityStack.get(0);
    }

    public static List<Activity> getActivityStack() {
        // Returns the live list itself, so a caller's changes alter the tracking.
        return activityStack;
    }

    private void reportActivityEvent(Activity activity, String eventId) {
        if (activity == null) {
            return;
        }

        String activityName = activity.getClass().getName();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", activityName);
        map.put("count", BaseActivityHelper.getUserLauncherCount());
        // Activities whose class name contains GameAct or StartAct also go out with {1}. Every
        // activity goes out with {2, 4} and as name_eventId under "Activity".
        if (activityName.contains("GameAct") || activityName.contains("StartAct")) {
            BaseActivityHelper.onNewEvent(eventId, map, new int[]{1});
        }
        BaseActivityHelper.onNewEvent(eventId, map, new int[]{2, 4});
        BaseActivityHelper.onEvent("Activity", activityName + "_" + eventId);
    }

    /**
     * Called only from init: a second call would register the callbacks again, counting every
     * activity twice.
     */
    private void registerLifecycleCallbacks() {
        // 注册回调接口
        UserAppHelper.curApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityStopped");
                reportActivityEvent(activity, "act_onStop");
                // The count drops before it is checked, which pairs with the increment after the
                // check in onActivityStarted. For example, A starts (0 to 1, foreground), B starts
                // (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
                foregroundActivityCount--;
                if (foregroundActivityCount == 0) {
                    UserAppHelper.LogD(LOG_TAG, ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    isInBackground = true;
                    recordBackgroundStart();
                    DBTOnlineTimeAgent.instance().inBackground();
                    EventReporter.onBackground(UserAppHelper.curApp());
                    if (listeners != null && !listeners.isEmpty()) {
                        for (ActionListener listener : listeners) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityStarted");
                reportActivityEvent(activity, "act_onStart");
                // Checked before the increment, so only the first started activity triggers the
                // foreground branch.
                if (foregroundActivityCount == 0) {
                    UserAppHelper.LogD(LOG_TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    isInBackground = false;
                    // On the first foreground after launch, backgroundStartTime is still 0, so the
                    // duration stays 0.
                    computeBackgroundDuration();
                    DBTOnlineTimeAgent.instance().inReFront();
                    EventReporter.onForeground(UserAppHelper.curApp());
                    if (null != listeners && !listeners.isEmpty()) {
                        for (ActionListener listener : listeners) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }
                }
                foregroundActivityCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivitySaveInstanceState");
                reportActivityEvent(activity, "act_onSaveInstanceState");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityResumed");
                reportActivityEvent(activity, "act_onResume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityPaused");
                reportActivityEvent(activity, "act_onPause");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityDestroyed");
                reportActivityEvent(activity, "act_onDestroy");
                if (activityStack != null) {
                    activityStack.remove(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                UserAppHelper.LogD(LOG_TAG, activity.getClass().getName() + ", onActivityCreated");
                reportActivityEvent(activity, "act_onCreate");
                if (activityStack != null) {
                    // Inserted at index 0 so that getTopActivity sees the newest activity.
                    activityStack.add(0, activity);
                }
            }
        });
    }


    // 前台Activity个数
    private static int foregroundActivityCount = 0;

    public void addListener(ActionListener listener) {
        if (listeners == null) {
            listeners = new HashSet<ActionListener>();
        }
        listeners.add(listener);
    }


    /**
     * 开始后台时长累计计算
     */
    private void recordBackgroundStart() {
        UserAppHelper.LogD("开始后台时长累计计算");
        // elapsedRealtime counts time spent in deep sleep and ignores wall-clock changes, so a
        // background period is measured in full.
        backgroundStartTime = SystemClock.elapsedRealtime();
    }

    /*结束时长累计计算*/
    private void computeBackgroundDuration() {
        if (backgroundStartTime > 0) {
            long millis = SystemClock.elapsedRealtime() - backgroundStartTime;
            UserAppHelper.LogD("结束后台时长累计计算后台时间：" + millis);
            // A negative difference is stored as 0.
            if (millis < 0) {
                backgroundDuration = 0;
            } else {
                backgroundDuration = (int) millis;
            }
        }
    }

    /**
     * 获取后台时长
     */
    public int getBackgroundDuration() {
        // Stays 0 until the app has come back from the background at least once.
        return backgroundDuration;
    }

}
