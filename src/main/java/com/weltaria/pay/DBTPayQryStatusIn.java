/*
 * Serializable request naming dbtId, appId, orderNos and payChnl, sent to the backend to ask for
 * payment status. All four fields start null and change only through setters. orderNos is a single
 * String, so the caller decides how several order numbers are joined.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 前端客户端向后台请求支付结果状态
 */

@Keep
public class DBTPayQryStatusIn implements Serializable {

    private String dbtId;
    private String appId;
    private String orderNos;
    private String payChnl;

    public String getDbtId() {
        return dbtId;
    }

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public String getPayChnl() {
        return payChnl;
    }

    public void setPayChnl(String payChnl) {
        this.payChnl = payChnl;
    }
}
