/*
 * Callback giving one message string on success, or a string code and message on failure.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface IRanklistCallback {
    void onSuccess(String msg);

    void onFail(String code, String message);
}
