/*
 * Launch activity that records startup timing, starts payment, ad and splash setup, and decides
 * whether this launch goes on or yields to a running MainGameAct. onCreate runs the timing and
 * payment hook around super.onCreate. initControls runs the base setup and shortcut init only when
 * isLaunchAllowed agrees. The ads manager is told about resume, pause and finish so splash
 * handling follows the activity lifecycle.
 */
package com.weltaria.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.WelcomeAct;
import com.weltaria.common.timing.StartupTimer;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.ShortcutManager;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.LocalEventStore;

import java.util.HashMap;
import java.util.List;

public class WelcomeGameAct extends WelcomeAct {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This ends the application trace and opens the start-activity trace before
		// super.onCreate, so base setup counts toward this activity.
		StartupTimer.stopTrace("dbt_appliction");
        StartupTimer.startTrace("dbt_startAct");
		LocalEventStore.getInstance().recordTimestamp("start_act", System.currentTimeMillis());

		super.onCreate(savedInstanceState);
		// Runs after super.onCreate and hands the launch intent to the payment manager.
		PayManagerTemplate.getInstance().launcherOnCreate(getIntent());

		BaseActivityHelper.setDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

	}

	// Decides whether this launch should continue or hand over to an already running game activity
	private boolean isLaunchAllowed() {
		// A task root is a fresh launch, so it always proceeds.
		final boolean taskRoot = isTaskRoot();
		if (taskRoot) {
			return true;
		}
		final List<Activity> activities = UserApp.getActivitiesList();
		final int activitiesSize = activities.size();
		// With one or no tracked activities there is nothing to yield to.
		if (activitiesSize <= 1) {
			return true;
		}
		boolean gameActExists = false;
		// The loop does not stop early; it only records whether any MainGameAct is present.
		for (Activity activity : activities) {
			if (activity != null && (activity instanceof MainGameAct)) {
				gameActExists = true;
			}
		}
		if (!gameActExists) {
			return true;
		}
		Intent intent = getIntent();
		// A "dbtopen" scheme with a game already running marks init done and logs an event without
		// finishing this activity.
		if (intent != null && "dbtopen".equals(intent.getScheme())){
			initSuccess();
			BaseActivityHelper.onNewEvent("start_act_scheme");
			return false;
		}
		LogUtil.log("WelcomeGameAct", "gameActExits:" + gameActExists + ", taskRoot:" + taskRoot);
		// Index 1 is safe because the size is at least 2 here. If the second entry is a
		// MainGameAct, initSuccess runs; any other class finishes this activity.
		final Activity lastActivity = activities.get(1);
		if (lastActivity != null) {
			final String lastActClassName = lastActivity.getClass().getName();
			LogUtil.log("WelcomeGameAct", "lastActClassName:" + lastActClassName);
			if (lastActivity instanceof MainGameAct) {
				initSuccess();
			} else {
				finish();
			}

			final HashMap<String, Object> map = new HashMap<>();
			map.put("last_act_name", lastActClassName);
			BaseActivityHelper.onNewEvent("start_act_exception", map);

			return false;
		}

		// Reached only when the second entry is null.
		return true;
	}

	@Override
	protected void initControls() {
		// When the launch is not allowed, the base controls and shortcut init are skipped
		// entirely.
		if (isLaunchAllowed()) {
			super.initControls();
			DBTClient.getManager(ShortcutManager.class).init(this, getIntent());
		}
	}

	@Override
	public void initAppTask() {
		PayManagerTemplate.getInstance().initInStartAct(this);
		AdsManagerTemplate.getInstance().initAds(this);
		AdsManagerTemplate.getInstance().willInitSplash(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so it cannot leave the launch screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// The splash ad is torn down before every finish, including the one from isLaunchAllowed.
		AdsManagerTemplate.getInstance().onDestroySplash(this);
		super.finish();
	}

	@Override
	protected void onResume() {
		// The ads manager hears of resume before the base call, and of pause likewise in onPause.
		AdsManagerTemplate.getInstance().StarActResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		AdsManagerTemplate.getInstance().StarActPause();
		super.onPause();
	}
	

}
