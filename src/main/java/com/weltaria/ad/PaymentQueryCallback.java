package com.weltaria.ad;

/**
 * The answer of a payment status query.
 */
public interface PaymentQueryCallback {
    void onResultSuccess(String orderID, String platOrderID);

    /**
     * Fail carries the order id and error does not, so only a fail can be tied to an order.
     */
    void onResultFail(String orderID, String msg);

    void onResultError(String msg);
}
