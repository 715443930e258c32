/*
 * Plain holder for one purchase order's product, price, channel, status, count, order number and
 * user id.
 */
package com.weltaria.pay;

import java.util.Locale;

public class PayOrderInfo {
    public String productId;//商品Id
    public String productName;//商品名称
    public String body;//商品描述
    public float amount;//商品价格
    public String payChannel;//购买渠道标识
    public int status;//购买状态
    public int count;//购买个数
    public String orderNo;//订单号
    public String userId;//用户登录的账号id

    /**
     * Every string starts empty and every number at zero, so no field of a new instance is null.
     */
    public PayOrderInfo() {
        this.productName = "";
        this.body = "";
        this.productId = "";
        this.amount = 0.0f;
        this.payChannel = "";
        this.status = 0;
        this.count = 0;
        this.orderNo = "";
        this.userId = "";
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "",
                        this.productId, this.productName,
                        this.status, this.count,
                        this.userId, this.orderNo);
    }
}
