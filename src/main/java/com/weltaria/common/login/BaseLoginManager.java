/*
 * Gives login managers a shared base. init lazily builds one AppInfoBean from app, channel, device
 * and OS lookups and keeps it in the public appInfo field. Every other DBTLoginManager method is
 * an empty default that returns null or does nothing until a subclass overrides it.
 */
package com.weltaria.common.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

public abstract class BaseLoginManager implements DBTLoginManager {

    /**
     * Stays null until init runs, so subclasses that read it must call init first.
     */
    public AppInfoBean appInfo;

    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    public void init() {
        // The null check makes init idempotent: later calls keep the first snapshot and never
        // refresh its values.
        if (appInfo == null) {
            appInfo = new AppInfoBean();
            appInfo.setDbtId(UserAppHelper.curApp().getPackageName());
            appInfo.setPkg(UserAppHelper.curApp().getPackageName());
            appInfo.setFstInstVer(BaseActivityHelper.getInstallVersion(UserAppHelper.curApp()));
            appInfo.setAppVer(UserAppHelper.getVersionName(UserAppHelper.curApp()));
            appInfo.setChnl(UserAppHelper.getAppChannel());
            appInfo.setOriChnl(UserAppHelper.getUmengChannel());

            appInfo.setAdrId(UserAppHelper.getAndroidId());
            appInfo.setDeviceId(UserAppHelper.getDeviceId(false));
            appInfo.setImei(UserAppHelper.getIMEI());

            appInfo.setOsVer(String.valueOf(android.os.Build.VERSION.SDK_INT));
            appInfo.setBrand(android.os.Build.BRAND);
            appInfo.setDeviceModel(UserAppHelper.getMode());
            appInfo.setLang(UserAppHelper.getOsLanguage(UserAppHelper.curApp()));
        }
    }

    /**
     * Returns null, so callers of a subclass that does not override this must handle a missing
     * user.
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {
        return null;
    }

    @Override
    public void login(Activity activity, LoginConfig loginConfig, LoginCallback callback) {

    }

    @Override
    public void switchLogin(Activity activity, LoginConfig loginConfig, LoginCallback callback) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void overrideUserInfo(Activity activity, String userId) {

    }

    @Override
    public UserInfo getCurrentUserInfo(Activity activity) {
        return null;
    }

}
