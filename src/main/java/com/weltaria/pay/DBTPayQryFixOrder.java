package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * An order that the pay server wants fixed, and what to do with it.
 */
@Keep
public class DBTPayQryFixOrder implements Serializable {
    /**
     * These fields have no setters and are filled from the server's reply.
     */
    private String orderNo;
    private String prodId;
    /**
     * Kept as the server's text; this class gives it no meaning.
     */
    private String action;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProdId() {
        return prodId;
    }

    public String getAction() {
        return action;
    }
}
