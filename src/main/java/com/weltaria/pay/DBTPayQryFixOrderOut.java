/*
 * Result holder that adds an order list to the fields inherited from DBTNetResultBean; the list
 * stays null until its setter runs.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * 固定充值点订单查询结果
 */
@Keep
public class DBTPayQryFixOrderOut extends DBTNetResultBean {

    private ArrayList<DBTPayQryFixOrder> listFixOrder;


    public ArrayList<DBTPayQryFixOrder> getListFixOrder() {
        return listFixOrder;
    }

    public void setListFixOrder(ArrayList<DBTPayQryFixOrder> listFixOrder) {
        this.listFixOrder = listFixOrder;
    }
}
