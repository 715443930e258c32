/*
 * Implements the login contract without any account backend. Every call logs under the interface
 * TAG, and login and switchLogin always report failure code -1. getCurrentUserInfo builds a guest
 * user of type TOURIST.
 */
package com.weltaria.common.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtil;

@Keep
public class DBTLoginManagerTest implements DBTLoginManager {

    @Override
    public void init() {
        LogUtil.log(TAG, "DBTLoginManagerTest init ");
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        LogUtil.log(TAG, "DBTLoginManagerTest getUserInfo ");
        return null;
    }

    @Override
    public void login(Activity activity, LoginConfig loginConfig, LoginCallback callback) {
        LogUtil.log(TAG, "DBTLoginManagerTest login ");
        // The callback is optional, and a null callback just skips the failure report.
        if (callback != null) {
            callback.onFailure(-1, "没有统一登录的实现");
        }
    }

    @Override
    public void switchLogin(Activity activity, LoginConfig loginConfig, LoginCallback callback) {
        LogUtil.log(TAG, "DBTLoginManagerTest switchLogin ");
        if (callback != null) {
            callback.onFailure(-1, "没有统一登录的实现");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log(TAG, "DBTLoginManagerTest onActivityResult ");
    }

    @Override
    public void overrideUserInfo(Activity activity, String userId) {
        LogUtil.log(TAG, "DBTLoginManagerTest overrideUserInfo ");
    }

    @Override
    public UserInfo getCurrentUserInfo(Activity activity) {
        LogUtil.log(TAG, "DBTLoginManagerTest getLocalUserInfo ");
        UserInfo userInfo = new UserInfo();
        // The suffix is a fresh random double in [100000, 1000000), appended in Java's double
        // form, so each call yields a different id. For example, Math.random() of 0.5 gives
        // (0.5*9+1)*100000 = 550000.0 and an id ending "-550000.0".
        userInfo.userId = UserAppHelper.getDeviceId(false) + "-" + ((Math.random() * 9 + 1) * 100000);
        userInfo.nickName = "游客";
        userInfo.userName = "游客";
        userInfo.type = UserInfo.UserType.TOURIST;
        return userInfo;
    }
}
