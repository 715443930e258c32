package com.weltaria.ad;

/**
 * @Description:  封装支付回调
 */

public interface PayComCallback<T> {

    /**
     * @Descrption  支付回调
     */
    void result(T data);
}
