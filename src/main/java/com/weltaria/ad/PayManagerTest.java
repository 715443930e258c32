package com.weltaria.ad;

import com.weltaria.pay.DBTNetCallback;
import com.weltaria.pay.DBTPayNewOrderOut;
import com.weltaria.pay.PayApi;
import com.weltaria.pay.PayManagerCom;
import com.weltaria.pay.PayOrderInfo;
import com.weltaria.pay.PaySqliteHelper;
import com.weltaria.pay.ResultCallback;

import java.util.Arrays;

/**
 * The pay manager used when no billing channel module (com.weltaria.ad.PayManager) is present:
 * one instance for the app. It creates orders on the pay server and in the order table; with no
 * billing channel every purchase ends unpaid. Only a test's own call to paidByTest marks an order
 * paid.
 */
public class PayManagerTest extends PayManagerCom {
    private static final String PAY_CHANNEL = "none";
    private static PayManagerTest instance;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized PayManagerCom getInstance() {
        if (instance == null) {
            instance = new PayManagerTest();
        }
        return instance;
    }

    @Override
    public void newOrderInfo(final String productID, String ext, final ResultCallback<String> resultCallback) {
        super.newOrderInfo(productID, ext, resultCallback);
        // A product not in PayItemIds is still ordered: named by its id, with no description and
        // price 0.
        int item = Arrays.asList(PayConstant.PayItemIds).indexOf(productID);
        String name = item < 0 ? productID : PayConstant.PayItemTitles[item];
        String body = item < 0 ? "" : PayConstant.PayItemDescs[item];
        // Each price string must parse as a float, or this throws before any order is placed.
        final float amount = item < 0 ? 0f : Float.parseFloat(PayConstant.PayItemPrices[item]);
        PayApi.placeOrder(mContext, productID, name, body, amount, PAY_CHANNEL, ext, new DBTNetCallback<DBTPayNewOrderOut>() {
            @Override
            public void onSuccess(DBTPayNewOrderOut out) {
                PayOrderInfo order = new PayOrderInfo();
                order.productName = out.getOrderNo();
                order.productId = productID;
                order.amount = amount;
                order.payChannel = PAY_CHANNEL;
                PaySqliteHelper.getInstance(mContext).saveRecord(order);
                resultCallback.result(out.getOrderNo());
            }

            @Override
            public void onFailed(String code, String msg) {
                // An empty order number tells the caller that no order exists; nothing is saved.
                resultCallback.result("");
            }
        });
    }

    @Override
    public void buyProduct(String productID, String orderInfo) {
        super.buyProduct(productID, orderInfo);
        // Every purchase fails at once with the pay-failed message, since there is no channel to
        // pay through.
        payFailed(orderInfo, mContext.getString(com.weltaria.common.R.string.pay_error_fail), "no billing channel", true);
    }

    /**
     * For tests only: the billing channel's answer that the order is paid.
     */
    public void paidByTest(String orderID, String platOrderID) {
        platSucceed(orderID, platOrderID);
    }
}
