/*
 * Serializable record of one order's payment state, used as the element type of
 * DBTPayQryStatusOut's result list. Each String field starts as an empty string and platStatusDate
 * starts as 0. A freshly built record therefore returns no nulls from its getters until a setter
 * stores one.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 请求支付结果状态
 */
@Keep
public class DBTPayQryStatus implements Serializable {

    /**订单号*/
    private String orderNo="";

    /**商品ID*/
    private String prodId="";

    /***平台状态**/
    private String platStatus="";

    /***客户端状态**/
    private String clientStatus="";

    /***是否支付成功**/
    private String clientPayStatus="";

    /**平台订单号*/
    private String platOrderNo="";


    /**平台订单状态时间*/
    private Long platStatusDate=0L;


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getPlatStatus() {
        return platStatus;
    }

    public void setPlatStatus(String platStatus) {
        this.platStatus = platStatus;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    /**
     * This is a boxed Long, so a null stored through the setter comes back as null, and unboxing
     * it into a long throws NullPointerException.
     */
    public Long getPlatStatusDate() {
        return platStatusDate;
    }

    public void setPlatStatusDate(Long platStatusDate) {
        this.platStatusDate = platStatusDate;
    }

    public String getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getClientPayStatus() {
        return clientPayStatus;
    }

    public void setClientPayStatus(String clientPayStatus) {
        this.clientPayStatus = clientPayStatus;
    }

    /**
     * Prints all seven fields, with clientStatus before platStatus rather than in declaration
     * order.
     */
    @Override
    public String toString() {
        return "DBTPayQryStatus{" +
                "orderNo='" + orderNo + '\'' +
                ", prodId='" + prodId + '\'' +
                ", clientStatus='" + clientStatus + '\'' +
                ", platStatus='" + platStatus + '\'' +
                ", clientPayStatus='" + clientPayStatus + '\'' +
                ", platOrderNo='" + platOrderNo + '\'' +
                ", platStatusDate=" + platStatusDate +
                '}';
    }
}
