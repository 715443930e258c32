/*
 * Defines the contract a login backend implements. login and switchLogin report through a
 * LoginCallback, results from started activities are fed in through onActivityResult, and user
 * info is queried per Activity.
 */
package com.weltaria.common.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface DBTLoginManager {
    public static final String TAG = "DBT-DBTLoginManager";

    public void init();

    public UserInfo getUserInfo(Activity activity);

    public void login(Activity activity, LoginConfig loginConfig, LoginCallback callback);

    /**
     * 切换账号
     */
    public void switchLogin(Activity activity, LoginConfig loginConfig, LoginCallback callback);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void overrideUserInfo(Activity activity, String userId);

    public UserInfo getCurrentUserInfo(Activity activity);

}
