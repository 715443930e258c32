/*
 * Single-method callback that delivers a result of type T.
 */
package com.weltaria.pay;

public interface ResultCallback<T> {

    void result(T res);
}
