/*
 * Payment outcome listener: success with a flag, failure with an int code and message, or skip
 * with a type.
 */
package com.weltaria.pay;

/**
 * 支付回调
 */
public interface PayCallback {

    void onSuccess(boolean result);

    void onFailed(int errCode, String msg);

    void onSkip(int skipType);
}
