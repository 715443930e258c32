/*
 * Holds eight string fields, all set through setters, with no getters. Every value, including
 * status and finishDate, is a String, so the format is whatever the caller passes. orderNo and
 * platOrderNo are separate fields, so both order numbers travel together in one object.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The delivery result of an order, sent to the pay server.
 */
@Keep
public class DBTPaySendResultIn implements Serializable {
    private String dbtId;
    private String appId;
    private String orderNo;
    private String status;
    private String platOrderNo;
    private String finishDate;
    private String resMsg;
    private String receipt;

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
