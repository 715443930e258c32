/*
 * Holds five string fields written only through setters. It shares dbtId, appId and orderNo with
 * DBTPaySendResultIn, and adds result and failMsg for the outcome.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The result of fixing an order, sent to the pay server.
 */
@Keep
public class DBTUpPayResultIn implements Serializable {
    private String dbtId;
    private String appId;
    private String orderNo;
    private String result;
    private String failMsg;

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }
}
