/*
 * Handles the system share chooser's callback after the user picks a target. It unregisters itself
 * first, so it fires once per registration, then reports the chosen package name as a "share"
 * event of type "system".
 */
package com.weltaria.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;

import java.util.HashMap;

class ShareResultReceiver extends BroadcastReceiver {
    public static final String TAG = "DBT-ShareHelper";

    @Override
    public void onReceive(Context context, Intent intent) {
        context.unregisterReceiver(this);
        ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        String chosenPkgName = componentName.getPackageName();
        UserApp.LogD(TAG, "share component:" + chosenPkgName);

        HashMap<String, Object> shareEventParams = new HashMap<>();
        shareEventParams.put("type", "system");
        shareEventParams.put("component", chosenPkgName);
        BaseActivityHelper.onNewEvent("share", shareEventParams);
    }
}
