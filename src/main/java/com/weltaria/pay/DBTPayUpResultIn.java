/*
 * Serializable payload that uploads one payment's outcome to the backend. It holds the order and
 * platform order numbers, pay status, pay time, response text, receipt and platform version, plus
 * dbtId. Every field is a String that starts null and is filled only through setters. payStatus
 * and payDate therefore carry whatever text the caller supplies, and nothing here checks them.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 上传后台的支付结果数据
 */
@Keep
public class DBTPayUpResultIn implements Serializable{


    private String dbtId;

    /**订单号*/
    private String orderNo;

    /**支付状态*/
    private String payStatus;

    /**支付时间*/
    private String payDate;

    /**平台订单号*/
    private String platOrderNo;

    /**返回内容*/
    private String resMsg;

    /**凭证信息*/
    private String receipt;

    /**平台版本号*/
    private String platform_ver;

    public String getDbtId() {
        return dbtId;
    }

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    /**
     * The accessors keep the field's underscore, so bean-style introspection sees the property as
     * platform_ver.
     */
    public String getPlatform_ver() {
        return platform_ver;
    }

    public void setPlatform_ver(String platform_ver) {
        this.platform_ver = platform_ver;
    }
}
