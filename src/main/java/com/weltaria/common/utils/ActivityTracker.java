/*
 * Tracks app-wide foreground and background state from Android activity lifecycle callbacks,
 * keeping a count of started activities and a list of live activities. The callbacks object built
 * in the constructor does nothing until it is passed to
 * Application.registerActivityLifecycleCallbacks through getLifecycleCallbacks. When the started
 * count rises from zero, the app is treated as foregrounded: the last background stretch is
 * measured, the online-time agent and event reporter are told, and each listener gets onSuccess.
 * When the count falls back to zero, the reverse happens and listeners get onFailure.
 */
package com.weltaria.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.weltaria.common.ActionListener;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.wedobest.common.statistic.EventReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityTracker {
	public static final String TAG = "DBT-ActivityLifecycleCallbackUtils";

	private static ActivityTracker instance;

	private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
	private Context appContext;
	private Set<ActionListener> listeners = new HashSet<>();

	/**
	 * Number of activities between onStart and onStop; 0 means no activity is visible, and that is
	 * the state that marks the app as backgrounded.
	 */
	private int startedCount;
	/**
	 * Ordered newest-created first, because onActivityCreated inserts at index 0;
	 * onActivityDestroyed removes entries.
	 */
	private List<Activity> activities = new ArrayList<>();
	/**
	 * Starts true so the app counts as backgrounded until the first activity starts.
	 */
	private boolean inBackground = true;
	private long backgroundStartTime = 0;
	/**
	 * Static, and overwritten rather than summed: it holds only the length in milliseconds of the
	 * latest background stretch.
	 */
	private static int backgroundDuration;

	private ActivityTracker(Context context) {
		appContext = context;
		lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityCreated");
				recordActivityEvent(activity, "act_onCreate");
				if (activities != null)
					activities.add(0, activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityStarted");
				// Only the step from 0 to 1 started activities counts as coming to the foreground;
				// switching between activities keeps the count above 0.
				if (startedCount == 0) {
					LogUtil.logDebug(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
					inBackground = false;
					accumulateBackgroundTime();
					DBTOnlineTimeAgent.instance().inReFront();
					EventReporter.onForeground(appContext);

					if (listeners != null && !listeners.isEmpty()) {
						for (ActionListener listener : listeners)
							if (listener != null) {
								listener.onSuccess();
							}
					}
				}
				startedCount++;
			}

			@Override
			public void onActivityResumed(Activity activity) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityResumed");
				recordActivityEvent(activity, "act_onResume");
			}

			@Override
			public void onActivityPaused(Activity activity) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityPaused");
				recordActivityEvent(activity, "act_onPause");
			}

			@Override
			public void onActivityStopped(Activity activity) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityStopped");
				// Decrementing before the check lets the last stopped activity bring the count to
				// 0 and run the background branch. In a normal switch the next activity's onStart
				// comes before the previous one's onStop, so the count stays above 0.
				startedCount--;
				if (startedCount == 0) {
					LogUtil.logDebug(TAG, ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
					inBackground = true;
					markBackgroundStart();
					DBTOnlineTimeAgent.instance().inBackground();
					EventReporter.onBackground(appContext);

					if (listeners != null && !listeners.isEmpty()) {
						for (ActionListener listener : listeners)
							if (listener != null) {
								listener.onFailure();
							}
					}
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivitySaveInstanceState");
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				LogUtil.logDebug(TAG, activity.getClass().getName() + ", onActivityDestroyed");
				if (activities != null)
					activities.remove(activity);
			}
		};
	}

	/**
	 * Lazily creates the single instance; the context passed on the first call is the one kept,
	 * and later arguments are ignored.
	 */
	public static ActivityTracker getInstance(Context context) {
		LogUtil.logDebug(TAG, "getInstance");
		if (instance == null) {
			instance = new ActivityTracker(context);
		}
		return instance;
	}

	public boolean isInBackground() {
		return inBackground;
	}

	public void addListener(ActionListener l) {
		if (listeners == null) {
			listeners = new HashSet<>();
		}
		listeners.add(l);
	}

	/**
	 * Returns the most recently created activity that is still alive, which is not necessarily the
	 * visible one; returns null when none exist.
	 */
	public Activity getTopActivity() {
		if (activities != null && !activities.isEmpty()) {
			return activities.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the internal list itself, so callers see later changes and can modify it.
	 */
	public List<Activity> getActivities() {
		return activities;
	}

	private void recordActivityEvent(Activity activity, String event) {
		if (activity == null) {
			return;
		}
	}

	public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
		return lifecycleCallbacks;
	}

	private void markBackgroundStart() {
		LogUtil.logDebugDev("开始后台时长累计计算");
		backgroundStartTime = SystemClock.elapsedRealtime();
	}

	private void accumulateBackgroundTime() {
		// Zero means markBackgroundStart has never run, as on the first foreground entry at
		// launch, so nothing is measured. Example: background marked at elapsed 10,000 ms and
		// foreground at 25,000 ms stores 15,000.
		if (backgroundStartTime > 0) {
			long backgroundTime = SystemClock.elapsedRealtime() - backgroundStartTime;
			LogUtil.logDebugDev("结束后台时长累计计算后台时间：" + backgroundTime);
			// A negative difference is clamped to 0; otherwise the long is cast to int.
			if (backgroundTime < 0) {
				backgroundDuration = 0;
			} else {
				backgroundDuration = ((int) backgroundTime);
			}
		}
	}

	public int getBackgroundDuration() {
		return backgroundDuration;
	}

}
