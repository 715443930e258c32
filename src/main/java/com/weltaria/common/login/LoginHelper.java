/*
 * Computes the login type from an ad constant, forced to 0 for builds that hide the login button.
 */
package com.weltaria.common.login;

import android.content.Context;

import com.weltaria.ad.AdsContantReader;
import com.weltaria.common.UserAppHelper;

public class LoginHelper {
    public static final String TAG = "DBT-Login";
    private static LoginHelper instance;

    private UserInfo userInfo = null;

    private LoginHelper() {
    }

    public static int getLoginType(Context context) {
        String appVerType = UserAppHelper.getAppVerType();
        int loginType = AdsContantReader.getAdsContantValueInt("AppLoginType", 30);
        // Only values above 2 are forced down: with the flag set, 30 (the fallback passed to the
        // reader) becomes 0, while 1 or 2 pass through unchanged.
        if (appVerType.contains("HIDDEN_LOGIN_BTN") && loginType > 2) {
            //0:全部隐藏
            loginType = 0;
        }
        return loginType;
    }
}
