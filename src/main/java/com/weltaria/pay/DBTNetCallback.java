package com.weltaria.pay;

import android.support.annotation.Keep;

/**
 * 网络请求的回调，使用泛型
 */
@Keep
public interface DBTNetCallback<T> {

    /**
     * 成功回调
     * @param t
     */
    void onSuccess(T t);

    /**
     * 失败回调
     * @param code
     * @param msg
     */
    void onFailed(String code, String msg);
}
