/*
 * Each constant pairs a negative numeric string code with a Chinese message; -10x codes cover
 * server and network errors, -20x codes cover payment. -204 is declared before -203, so ordinal()
 * does not follow code order.
 */
package com.weltaria.pay;

/**
 * 额外的错误码
 */
public enum ErrorCode {

    /**
     * 服务器错误
     */
    SERVER_ERR("-101", "服务器错误"),
    /**
     * 网络错误
     */
    NET_ERR("-102", "网络错误"),

    /**
     * 支付取消
     */
    PAY_CANCEL("-201", "取消支付"),

    /**
     * 支付SDK出错
     */
    PAY_SDK_ERR("-202", "支付SDK出错"),

    /**
     * 支付SDK不支持
     */
    PAY_SDK_NOT_SUPPORT_ERR("-204", "当前服务地不支持"),

    /**
     * 支付签名错误
     */
    SIGN_ERR("-203", "支付校验签名异常");

    /**
     * Public and not final, so any caller can change a constant's code or msg for the whole
     * process.
     */
    public String code;
    public String msg;

    ErrorCode(String code, String msg){
        this.code=code;
        this.msg=msg;
    }
}
