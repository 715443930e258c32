/*
 * Drives the game's pay flow end to end against the backend that AppTestRunner provides, and
 * checks both sides: the engine calls and hooks the game sees, and the order fields the backend
 * stores. Most tests first create a real order through newOrder. They then move it along one path,
 * such as a failed purchase, a paid but undelivered order or an order paid only on the server, and
 * use await to wait for the state to settle, because replies arrive on other threads. The
 * backend's refuse flag is shared by every test, so tests that set it rely on serve to clear it
 * afterwards. The last tests go below the manager into the order database, PayApi and
 * PayNetClient.
 */
package com.weltaria.pay;

import static com.weltaria.AppTestRunner.BACKEND;
import static com.weltaria.AppTestRunner.await;
import static com.weltaria.AppTestRunner.awaitHook;
import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.ad.PayManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class PayTest {
    private static final String COINS = "com.youxi.mmgarden.15coin";
    /**
     * Prefix of the engine call that reports a created order; the text after it is the order
     * number, which is empty when creation failed.
     */
    private static final String ORDER_CREATED = "startNewOrderCallback 0 ";

    @Before
    public void openGame() {
        AppTestRunner.openGame();
    }

    @After
    public void serve() {
        // Clears refusal even when a test fails midway, so the next test does not start against a
        // backend that answers every call with its error code.
        BACKEND.refuse = false;
    }

    private String newOrder() {
        PayManagerTemplate.newOrderInfoByGameStatic(COINS, "ext");
        // Cuts the prefix off the reported call, so "startNewOrderCallback 0 T17" gives "T17".
        return engineCall(ORDER_CREATED).substring(ORDER_CREATED.length()).trim();
    }

    private void awaitServer(String orderNo, String key, String value) {
        // Polls the backend's copy of the order, not the game's, under a label such as "T17
        // platStatus=2"; value.equals keeps a key the order lacks from ever matching.
        await(orderNo + " " + key + "=" + value, () -> value.equals(BACKEND.order(orderNo).get(key)));
    }

    @Test
    public void purchaseWithoutBillingChannelEndsUnpaid() {
        String orderNo = newOrder();
        // The order request must have reached the backend with amount 1.0 for this product.
        assertEquals("1.0", BACKEND.order(orderNo).get("amount"));
        // A freshly created, unpaid order already counts as unfinished for its product.
        assertTrue(PayManagerTemplate.hasUnFinishOrderStatic(COINS));

        PayManagerTemplate.buyProductStatic(COINS, orderNo);
        // With no billing channel the purchase fails, and the hook names the order and the reason
        // after a comma.
        awaitHook("payFailedCallback " + orderNo + ",no billing channel");
        // The failure must reach the server as platStatus 2 before the local checks below, which
        // must agree with it.
        awaitServer(orderNo, "platStatus", "2");
        assertEquals(2, PayManagerTemplate.getServerStatusStatic(orderNo));
        assertEquals(PayManagerCom.ADR_IAP_FAIL, PayManagerTemplate.getPayStatusStatic());
    }

    @Test
    public void paidOrderIsOfferedAgainUntilDelivered() {
        String orderNo = newOrder();
        ((PayManagerTest) PayManagerCom.getInstance()).paidByTest(orderNo, "P-1");
        // paidByTest only works when the runner has installed PayManagerTest as the manager
        // instance; the test payment must then report success to the game.
        awaitHook("platSucceedCallback " + orderNo);
        awaitServer(orderNo, "platStatus", "1");
        // Paid but not yet delivered, the order stays among the unfinished ones, listed as its
        // order number and product id joined by a colon.
        assertTrue(PayManagerTemplate.getAllUnFinishOrderIDStatic().contains(orderNo + ":" + COINS));

        PayManagerTemplate.getFixOrdersByPlatStatic();
        // The fix-orders query must hand the same order back to the engine so that it can still be
        // delivered.
        assertTrue(engineCall("fixOrdersByPlatCallback").contains(orderNo));

        BACKEND.refuse = true;
        // Delivery is reported while the backend refuses, so this first report fails.
        PayManagerTemplate.buySuccessCallBackFormUserStatic(orderNo);
        // A refused delivery report must not move the paid order into the failed list.
        assertTrue(!PayManagerTemplate.getAllFailedOrderIDStatic().contains(orderNo));
        // The backend records refused requests too, so this waits until the report was actually
        // sent.
        await("refused delivery report", () -> BACKEND.requests.stream()
                .anyMatch(r -> r.startsWith("/PayServer/pay/upSendResultNew.do") && r.contains(orderNo)));
        BACKEND.refuse = false;
        await("delivery report retried", () -> {
            // Each poll moves the main looper 61 seconds ahead, so a retry delayed on it comes
            // due.
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            // The retried report must land on the server as clientStatus 1.
            return "1".equals(BACKEND.order(orderNo).get("clientStatus"));
        });
    }

    @Test
    public void ordersPaidOnTheServerAreMarkedPaid() {
        String orderNo = newOrder();
        // Marks the order paid on the server only, as if the payment succeeded but the game never
        // heard of it.
        BACKEND.order(orderNo).put("platStatus", "1");
        // Locally the order is still unpaid, so it counts as failed.
        assertTrue(PayManagerTemplate.getAllFailedOrderIDStatic().contains(orderNo));

        PayManagerTemplate.getFailedOrdersByPlatStatic();
        assertTrue(engineCall("failedOrdersByPlatCallback").contains(orderNo));
        // Asking the server about failed orders must also update the local server status to paid.
        assertEquals(1, PayManagerTemplate.getServerStatusStatic(orderNo));
    }

    @Test
    public void unfinishedOrdersPaidOnTheServerAreRecoveredWhenTheGameOpens() {
        String orderNo = newOrder();
        BACKEND.order(orderNo).put("platStatus", "1");
        // Reopening the game must find, on its own, the order that the server already holds as
        // paid.
        AppTestRunner.openGame();
        await("recovered order", () -> PayManagerTemplate.getServerStatusStatic(orderNo) == 1);
    }

    @Test
    public void refusedOrderFailsThePurchase() {
        BACKEND.refuse = true;
        PayManagerTemplate.newOrderInfoByGameStatic(COINS, "ext");
        // With the backend refusing, the created callback carries an empty order number, so the
        // call equals the bare prefix.
        assertEquals(ORDER_CREATED.trim(), engineCall(ORDER_CREATED).trim());
        // The failure hook follows with an empty order number before the comma.
        awaitHook("payFailedCallback ,create order failed");
    }

    @Test
    public void statusUpdateKeepsAMissingUserIdMissing() {
        PayOrderInfo order = new PayOrderInfo();
        // productName doubles as the order number for the lookup below.
        order.productName = "T-no-user";
        order.body = "";
        order.productId = COINS;
        order.payChannel = "test";
        // Left null on purpose: after the status update the stored userId must still be null, not
        // text or an empty value.
        order.userId = null;
        PaySqliteHelper db = PaySqliteHelper.getInstance(UserApp.curApp());
        db.saveRecord(order);
        db.updateStatus(order.productName, PaySqliteHelper.PayStatus.PAYFAIL);
        assertNull(db.queryByOrderNo(order.productName).get(0).userId);
    }

    /**
     * Collects callback outcomes as "success" or "failed <code>" in arrival order; callers pass a
     * list that is safe to fill from another thread.
     */
    private static DBTNetCallback<DBTNetResultBean> recordInto(List<String> answers) {
        return new DBTNetCallback<DBTNetResultBean>() {
            public void onSuccess(DBTNetResultBean bean) {
                answers.add("success");
            }

            public void onFailed(String code, String msg) {
                answers.add("failed " + code);
            }
        };
    }

    @Test
    public void deliveryReportRetriedLaterStillAnswersItsCaller() {
        String orderNo = newOrder();
        List<String> answers = new CopyOnWriteArrayList<>();
        BACKEND.refuse = true;
        // While refusal holds, the first attempt of this report fails.
        PayApi.sendPayResult(orderNo, "1", "P-2", "", "", recordInto(answers));
        await("refused delivery report", () -> BACKEND.requests.stream()
                .anyMatch(r -> r.startsWith("/PayServer/pay/upSendResultNew.do") && r.contains(orderNo)));
        BACKEND.refuse = false;
        await("answer after the retry", () -> {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            return !answers.isEmpty();
        });
        // The first answer must be success, so the refused attempt must not have told the caller
        // "failed" before the retry.
        assertEquals("success", answers.get(0));
    }

    /** A request with a whole number in it. */
    static class Counted {
        String orderNo = "T-counted";
        int count = 1;
    }

    @Test
    public void requestFieldsTravelAsTheyAreOrAreRefused() {
        List<String> answers = new CopyOnWriteArrayList<>();
        PayNetClient.post(new Counted(), "http://pay.example", "/PayServer/pay/upSendResultNew.do", DBTNetResultBean.class, recordInto(answers));
        await("answer to the counted request", () -> !answers.isEmpty());
        // The backend logs each request as its path and field map, so the int must arrive as
        // count=1 right after orderNo, with more fields after the comma.
        assertTrue(BACKEND.requests.stream().anyMatch(r -> r.contains("orderNo=T-counted, count=1,")));

        DBTPayNewOrderIn order = new DBTPayNewOrderIn();
        // Fields travel as k=v pairs joined by "&", so a value holding "&" would be split apart;
        // posting it must throw IllegalArgumentException instead.
        order.setProdName("Coins & Gems");
        assertThrows(IllegalArgumentException.class, () -> PayNetClient.post(order, "http://pay.example",
                "/PayServer/pay/newOrder.do", DBTNetResultBean.class, null));
    }
}
