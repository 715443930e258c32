package com.weltaria.ad;

/**
 * One row of the PayInfo table; the fields are named after its columns.
 */
public class PayData {
    public String orderNum;
    public String pltOrderNum;
    public String productId;
    /**
     * A float price, so amounts such as 0.1 are not held exactly.
     */
    public float productPrice;
    public String productDesc;
    public int status;
    public int serverStatus;
    public String createTime;
    public String statusMsg;
}
