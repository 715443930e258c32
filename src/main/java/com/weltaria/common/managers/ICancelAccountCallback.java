/*
 * Callback carrying a string code and message on both success and failure.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

/**
 * 注销账户
 */
@Keep
public interface ICancelAccountCallback {
    void onSuccess(String code, String message);

    void onFail(String code, String message);
}
