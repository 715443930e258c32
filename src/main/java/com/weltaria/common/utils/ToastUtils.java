/*
 * Shows Android toasts through a lazily created single instance. Every overload ends in
 * showToast(Context, String, int), which drops the call when the context is null. Overloads
 * without a context use UserAppHelper.curApp(), and showToastOnUiThread first moves the call onto
 * an Activity's UI thread.
 */
package com.weltaria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.weltaria.common.UserAppHelper;

/**
 * Toast 工具类
 */
public class ToastUtils {
    public static final String TAG = "DBT-ToastUtils";
    private static ToastUtils instance;

    private ToastUtils(){
    }
    public static ToastUtils getInstance(){
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(final Context context, String text, boolean isLong) {
        // Maps true to 1 and false to 0, the values of Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
        showToast(context, text, isLong?1:0);
    }

    public void showToast(final Context context, String text, int type) {
        if (context == null){
            return;
        }
        // type goes straight to makeText as the duration.
        Toast toast = Toast.makeText(context, text, type);
        toast.show();
    }

    public void showToast(final Context context, String text) {
        showToast(context, text, false);
    }

    public void showToast(String text) {
        showToast(UserAppHelper.curApp(), text, false);
    }

    public void showToastLong(final Context context, String text) {
        showToast(context, text, true);
    }

    public void showToastLong(String text) {
        showToast(UserAppHelper.curApp(), text, true);
    }

    public void showToastOnUiThread(final Context context, final String text, final boolean isLong) {
        // Only an Activity that is not finishing gets the toast. Any other context, including the
        // application context or a finishing Activity, only produces a log line.
        if (context != null && context instanceof Activity ) {
            final Activity activity = (Activity)context;
            if (!activity.isFinishing()){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(context, text, isLong);
                    }
                });
                return;
            }
        }
        LogUtil.log(TAG, "");
    }

}
