/*
 * Receives the result of a sync login as an error code and a possibly null user.
 */
package com.weltaria.common.login;

import android.support.annotation.Keep;

@Keep
public interface ISyncInfoLoginCallback {
        void onSuccess(int errorCode, UserInfo userInfo);
    }
