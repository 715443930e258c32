/*
 * Response to the payment status query: the DBTNetResultBean fields plus a list of DBTPayQryStatus
 * records, null until set.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class DBTPayQryStatusOut extends DBTNetResultBean {

    private ArrayList<DBTPayQryStatus> result;


    public ArrayList<DBTPayQryStatus> getResult() {
        return result;
    }

    public void setResult(ArrayList<DBTPayQryStatus> result) {
        this.result = result;
    }
}
