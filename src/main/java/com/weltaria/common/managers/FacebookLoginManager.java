/*
 * Login contract: init takes a Context and a FacebookLoginCallback, doLogin starts the login, and
 * onActivityResult takes the three values of an Activity result.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface FacebookLoginManager {
    String TAG = "DBT-FacebookLoginManager";

    void init(Context context, FacebookLoginCallback callback);

    void doLogin(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
