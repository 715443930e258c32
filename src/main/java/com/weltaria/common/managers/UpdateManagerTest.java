/*
 * Stands in for UpdateManager: each lifecycle and check method only logs a fixed "Test <method>"
 * line under TAG, so no dialog, permission request or network check ever happens. The lifecycle
 * calls can therefore come in any order.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class UpdateManagerTest implements UpdateManager{
    @Override
    public void checkUpdate(Context context) {
        LogUtil.log(TAG,"Test checkUpdate");
    }

    @Override
    public void showUpdateDialog(Context context) {
        LogUtil.log(TAG,"Test showUpdateDialog");
    }

    @Override
    public void showClickDialog() {
        LogUtil.log(TAG,"Test showClickDialog");
    }

    @Override
    public boolean checkShowUpdateEntrance() {
        LogUtil.log(TAG,"Test checkShowUpdateEntrance");
        // Fixed false, so a caller that gates the update entrance on this result keeps it hidden.
        return false;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        LogUtil.log(TAG,"Test onActivityCreate");
    }

    @Override
    public void onActivityResume() {
        LogUtil.log(TAG,"Test onActivityResume");
    }

    @Override
    public void onActivityPause() {
        LogUtil.log(TAG,"Test onActivityPause");
    }

    @Override
    public void onActivityDestroy() {
        LogUtil.log(TAG,"Test onActivityDestroy");
    }

}
