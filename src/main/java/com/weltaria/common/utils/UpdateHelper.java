/*
 * Provides thin static entry points. Launch events and custom events are uploaded as StatEvent
 * objects built on the current Application, and update checks and dialogs go to the UpdateManager
 * obtained from DBTClient.
 */
package com.weltaria.common.utils;

import android.content.Context;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.UpdateManager;

import java.util.HashMap;

public class UpdateHelper {

	/**
	 * 上报启动事件
	 */
	public static void reportLaunchEvents() {
		// Every launch uploads one event. A second event type is added only while ApkInstallUtil
		// has no install record, so it repeats on each launch for as long as no record exists.
		new StatEvent(UserAppHelper.curApp(), 1, "").upload(null);

		if(!ApkInstallUtil.getInstance().hasInstallRecord(UserAppHelper.curApp())) {
			new StatEvent(UserAppHelper.curApp(),5,"").upload(null);
		}
	}

	/**
	 * 上报事件
	 */
	public static void reportEvent(String eventId ,HashMap<String, Object> extra) {
		// The caller's eventId goes into the StatEvent, and extra is passed to upload.
		new StatEvent(UserAppHelper.curApp(), 3, eventId).upload(extra);


	}

	public static void checkUpdate(Context activity){
		DBTClient.getManager(UpdateManager.class).checkUpdate(activity);
	}

	public static void showUpdateDialog(Context activity){
		DBTClient.getManager(UpdateManager.class).showUpdateDialog(activity);
	}
}
