/*
 * Generic result callback: a typed result on success, or a string code and message on failure.
 */
package com.weltaria.common.managers;

public interface IHongBaoCallback<T> {
    void onSuccess(T result);

    void onFail(String code, String message);
}
