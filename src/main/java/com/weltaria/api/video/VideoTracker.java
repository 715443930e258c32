/*
 * Holds one ad's extras bundle and the latest countdown value, and turns each event into
 * background GET requests. The trackEvent methods and trackClick all go through fire. fire looks
 * up the URL array under the event key, fills its macros through fill, and queues one request per
 * URL on the shared thread pool. Until setExtras gets a bundle, the extras are empty and every
 * event reports nothing. onCountdown only stores the value that is used when a caller passes no
 * explicit seconds.
 */
package com.weltaria.api.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltaria.api.utils.AdKeys;
import com.weltaria.api.utils.ApiConstants;
import com.weltaria.api.utils.TouchPoint;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.LogUtil;

/**
 * Reports a video ad's events to its tracking URLs. The URLs of each event come with the ad, in
 * the intent extras as a string array under the event's key (stk, fstk, ..., Track_Show,
 * Track_Click); their macros are filled with the touch and the seconds played.
 */
public class VideoTracker {
    private static final String TAG = "DBT-VideoTracker";
    private final Context context;
    /**
     * Starts as an empty bundle so fire never sees null; setExtras ignores null to keep that true.
     */
    private Bundle extras = new Bundle();
    /**
     * Last value from onCountdown; it fills the play-seconds macro for events that pass no seconds
     * and stays empty until the first countdown arrives.
     */
    private String secondsLeft = "";
    /**
     * Set by trackClick and never reset, so isClicked tells whether any click happened on this
     * tracker.
     */
    private boolean clicked;

    public VideoTracker(Context context) {
        this.context = context;
    }

    public void setExtras(Bundle extras) {
        if (extras != null) {
            this.extras = extras;
        }
    }

    public void trackEvent(String event) {
        fire(event, null, secondsLeft);
    }

    /**
     * Uses the given seconds instead of the stored countdown; for example, 15 fills the
     * play-seconds macro with 15.
     */
    public void trackEventWithValue(String event, int seconds) {
        fire(event, null, String.valueOf(seconds));
    }

    public void trackEventWithData(String event, TouchPoint touch) {
        fire(event, touch, secondsLeft);
    }

    public void onCountdown(String seconds) {
        secondsLeft = seconds;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Reports the click and opens the ad's landing page (extra "url").
     */
    public void trackClick(Context context, TouchPoint touch) {
        // Set before reporting, so isClicked is true even when there are no click URLs or the
        // landing page fails to open.
        clicked = true;
        fire(AdKeys.TRACK_CLICK_EVENT, touch, secondsLeft);
        String url = extras.getString(AdKeys.URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            // The given context may not be an Activity, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void fire(String event, TouchPoint touch, String seconds) {
        // An event with no URL array in the extras is simply not reported.
        String[] urls = extras.getStringArray(event);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Filled on the caller's thread, so the queued task captures a finished string.
            final String filled = fill(url, touch, seconds);
            UserAppHelper.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each URL has its own task; a failure is only logged, so one bad URL does
                        // not stop the others, and nothing is retried.
                        NetworkUtil.httpGet(filled);
                    } catch (Exception e) {
                        LogUtil.logError(TAG, "tracking " + filled + " failed: " + e);
                    }
                }
            });
        }
    }

    private static String fill(String url, TouchPoint touch, String seconds) {
        // The seconds macro is always replaced; the touch macros stay as written when no touch is
        // given, as with trackEvent.
        url = url.replace(ApiConstants.DbtMacro.DBT_PLAY_SEC, seconds);
        if (touch == null) {
            return url;
        }
        // Pixel fields fill the plain macros and ratio fields fill the R_ macros; String.replace
        // swaps every occurrence of each macro.
        return url.replace(ApiConstants.DbtMacro.DBT_DOWN_X, String.valueOf(touch.downX))
                .replace(ApiConstants.DbtMacro.DBT_DOWN_Y, String.valueOf(touch.downY))
                .replace(ApiConstants.DbtMacro.DBT_UP_X, String.valueOf(touch.upX))
                .replace(ApiConstants.DbtMacro.DBT_UP_Y, String.valueOf(touch.upY))
                .replace(ApiConstants.DbtMacro.DBT_R_DOWN_X, String.valueOf(touch.downRatioX))
                .replace(ApiConstants.DbtMacro.DBT_R_DOWN_Y, String.valueOf(touch.downRatioY))
                .replace(ApiConstants.DbtMacro.DBT_R_UP_X, String.valueOf(touch.upRatioX))
                .replace(ApiConstants.DbtMacro.DBT_R_UP_Y, String.valueOf(touch.upRatioY));
    }
}
