package com.weltaria.pay;

import android.support.annotation.Keep;

/**
 * The pay server's reply to a new order: the order number it gave.
 */
@Keep
public class DBTPayNewOrderOut extends DBTNetResultBean {
    /**
     * Comes with the code and msg of the base bean; the order number is read together with them.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
