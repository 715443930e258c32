/*
 * Works as the base for the video ad manager. getInstance loads the concrete subclass by
 * reflection and returns null if it cannot be found or built. A Handler on the constructing thread
 * routes messages: MSG_UPDATE_BUTTOM_STATUS passes arg1 to the game's video button status, and
 * MSG_VIDEO_REWARD hands the videoFlag last stored by showVideo to UserGameHelper.afterVideo.
 * isAllowShowVideo gates ads on a config flag, and for NO_VIDEO builds also on a no-video period
 * counted from the first ad init.
 */
package com.weltaria.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.UserGameHelper;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * Base for the video ad manager; getInstance returns the concrete "com.weltaria.ad.VideoManager"
 * found by reflection, and the empty hooks here let callers run when that class is absent.
 */
public class VideoManagerTemplate implements Handler.Callback {
	protected static final String TAG = "Video";
	protected static final String NO_VIDEO = "NO_VIDEO";
	protected static final String NO_VIDEO_PARAM = "NO_VIDEO_DAY";
	protected static final int NO_VIDEO_DAY_DEF = 1;
	protected static final String FIRST_INI_AD_TIME = "FIRST_INI_AD_TIME";

	protected static final int MSG_UPDATE_BUTTOM_STATUS = 0;
	protected static final int MSG_VIDEO_REWARD = 1;

	static protected Handler handler;
	public int videoFlag = 0;

	public VideoManagerTemplate() {
		// handler is static, so each new instance replaces the shared handler and later messages
		// reach the newest instance.
		handler = new Handler(this);
	}

	public void initVideo(Context activity) {
	}

	public boolean isVideoReady(Context activity) {
		return false;
	}

	public static VideoManagerTemplate getInstance() {
		VideoManagerTemplate instance = null;
		try {
			Class<?> clazz = Class.forName("com.weltaria.ad.VideoManager");
			Method method = clazz.getMethod("getInstance");
			instance = (VideoManagerTemplate) method.invoke(null);
		} catch (Exception e) {
			UserApp.LogD("VideoManagerTemplate getInstance is null");
		}
		return instance;
	}

	public boolean isAllowShowVideo() {
		boolean allowed = AdsContantReader.getAdsContantValueBool("ShowVideoAd", false);
		// 如果渠道包中，当天配置的时间内，不显示视频
		if (allowed && UserApp.getAppVerType().indexOf(NO_VIDEO) > -1) {
			long curTime = (new Date()).getTime();
			// If no first-init time is stored, the current time is passed as the default, so
			// elapsed time is zero and the no-video period still applies.
			long firstTime = ValueUtil.toLong(UserApp.curApp().getSharePrefParamValue(
					FIRST_INI_AD_TIME, ""), curTime);
			int noVideoDays = ValueUtil.toInt(BaseActivityHelper
					.getOnlineConfigParams(NO_VIDEO_PARAM), NO_VIDEO_DAY_DEF);
			// Whole days come from integer division. With the default of 1 day, 36 hours elapsed
			// gives 129600000 / 86400000 = 1, and 1 < 1 is false, so video is allowed again.
			if ((curTime - firstTime) / (24 * 3600 * 1000) < noVideoDays) {
				allowed = false;
			}
		}
		return allowed;
	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onDestory() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void showVideo(Context activity, int videoFlag) {
		this.videoFlag = videoFlag;
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_UPDATE_BUTTOM_STATUS) {
			UserApp.LogD(TAG, "更新按钮状态：" + msg.arg1);
			UserGameHelper.setVideoButtonStatus(msg.arg1);
		} else if (msg.what == MSG_VIDEO_REWARD) {
			UserApp.LogD(TAG, "获取奖励");
			UserGameHelper.afterVideo(this.videoFlag);
		}
		// Returning false lets Handler.handleMessage run after this callback.
		return false;
	}
}
