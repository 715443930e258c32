/*
 * Forwards a game's payment, order, restore, subscription, certification, login, lifecycle and
 * store-navigation calls to PayManagerCom. The class keeps no state of its own beyond its single
 * instance. Instance methods reach PayManagerCom through its getInstance(), and static methods
 * call PayManagerCom's static counterparts. Where PayManagerCom reports results through a callback
 * interface, an anonymous adapter relays each result to UserGameHelper, or to the caller's
 * CertificationDelegate for certification. Most methods log their name and arguments first, so the
 * log shows each call before it is delegated.
 */
package com.weltaria.ad;

import com.weltaria.common.managers.CertificationDelegate;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.view.MotionEvent;

import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.game.UserGameHelper;
import com.weltaria.pay.PayCallback;
import com.weltaria.pay.PayManagerCom;

import java.util.List;
import java.util.Map;

@Keep
public class PayManagerTemplate {
    /**
     * Log tag used by the LogUtil.log calls; the methods that call LogUtil.logMessage instead
     * write without it.
     */
    protected static final String TAG = "DBT-PayManagerTemplate";
    /**
     * Holds the single instance, created lazily by getInstance; it is the only field the class
     * has.
     */
    private static PayManagerTemplate instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * check and the assignment are not synchronized.
     */
    public static PayManagerTemplate getInstance() {
        if (instance == null) {
            instance = new PayManagerTemplate();
        }

        return instance;
    }

    /**
     * Chargeable 渠道初始化
     *
     * @param activity activity
     */
    public void init(Context activity) {
        LogUtil.log(TAG, "init");
        PayManagerCom.getInstance().init(activity);
    }

    /**
     * Entry point for setup in the start activity, kept separate from init so PayManagerCom can
     * tell the two stages apart.
     */
    public void initInStartAct(Context context) {
        LogUtil.log(TAG, "initInStartAct");
        PayManagerCom.getInstance().initInStartAct(context);
    }

    /**
     * Hands the launch Intent to PayManagerCom unchanged; a null Intent is passed on as it is.
     */
    public void launcherOnCreate(Intent data) {
        LogUtil.log(TAG, "launcherOnCreate");
        PayManagerCom.getInstance().launcherOnCreate(data);
    }

    /**
     * The public name here is initAfterPrivac while the delegated method is initAfterPrivacy, so
     * search for both spellings when tracing calls.
     */
    public void initAfterPrivac(Context context) {
        LogUtil.log(TAG, "initAfterPrivac");
        PayManagerCom.getInstance().initAfterPrivacy(context);
    }

    public void initInApplication(Application application) {
        LogUtil.log(TAG, "initInApplication");
        PayManagerCom.getInstance().initInApplication(application);
    }

    /**
     * Stage hook for when the game's first scene has finished loading; it only forwards the
     * Context.
     */
    public void initInGameFirstSceneLoadEnd(Context context) {
        LogUtil.log(TAG, "initInGameFirstSceneLoadEnd");
        PayManagerCom.getInstance().initInGameFirstSceneLoadEnd(context);
    }

    public void onStart() {
        LogUtil.log(TAG, "onStart");
        PayManagerCom.getInstance().onStart();
    }

    /**
     * The lifecycle hooks log short words such as resume rather than their method names, which
     * matters when searching logs.
     */
    public void onResume() {
        LogUtil.log(TAG, "resume");
        PayManagerCom.getInstance().onResume();
    }

    public void onPause() {
        LogUtil.log(TAG, "pause");
        PayManagerCom.getInstance().onPause();
    }

    public void onStop() {
        LogUtil.log(TAG, "stop");
        PayManagerCom.getInstance().onStop();
    }

    /**
     * Both codes are logged before forwarding, but the Intent is passed through without being
     * logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log(TAG, "onActivityResult---requestCode:" + requestCode + ",resultCode:" + resultCode);
        PayManagerCom.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arrays are joined into the message as objects, so the log shows array references
        // rather than their elements.
        LogUtil.log(TAG, "onRequestPermissionsResult---requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
        PayManagerCom.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Unlike most methods here it writes no log line, so touch events leave no trace under TAG.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        PayManagerCom.getInstance().dispatchTouchEvent(ev);
    }

    /**
     * Returns PayManagerCom's answer directly; exit is a separate call that this method neither
     * makes nor checks.
     */
    public boolean supportExit() {
        return PayManagerCom.getInstance().supportExit();
    }

    public void exit(final Context context) {
        LogUtil.log(TAG, "exit");
        PayManagerCom.getInstance().exit(context);
    }

    /**
     * The LoginCallback goes to PayManagerCom untouched, so login results reach the caller without
     * passing through this class.
     */
    public void thirdUserLogin(LoginCallback delegate) {
        LogUtil.log(TAG, "thirdUserLogin");
        PayManagerCom.getInstance().thirdUserLogin(delegate);
    }

    /**
     * This overload returns PayManagerCom's String result at once and registers no callback, so no
     * pay result is tracked to the server through UserGameHelper.
     */
    public static String buyProductStatic(String productID) {
        LogUtil.log(TAG, "buyProductStatic---productID:" + productID);
        return PayManagerCom.buyProductStatic(productID);
    }

    /**
     * This overload returns nothing; instead its adapter sends each platform pay result
     * PayManagerCom reports on to UserGameHelper.trackPlatPayResultToServer.
     */
    public static void buyProductStatic(String productID, String orderID) {
        LogUtil.log(TAG, "buyProductStatic---productID:" + productID + ",orderID:" + orderID);
        PayManagerCom.buyProductStatic(productID, orderID, new PayManagerCom.TrackPlatPayResultToServerCallback() {
            @Override
            public void trackPlatPayResultToServer(String orderID, String statisticStatus, String platNum, String amount, long timeStamp, String checkUrl) {
                UserGameHelper.trackPlatPayResultToServer(orderID, statisticStatus, platNum, amount, timeStamp, checkUrl);
            }
        });
    }

    /**
     * 第三方SDK是否支持支付
     */
    public static boolean isSupportPayStatic() {
        // Answers whether the third-party SDK supports payment by returning
        // PayManagerCom.isSupportPayStatic unchanged.
        LogUtil.log(TAG, "isSupportPayStatic");
        return PayManagerCom.isSupportPayStatic();
    }

    public static boolean hasUnFinishOrderStatic(String productID) {
        LogUtil.log(TAG, "hasUnFinishOrderStatic---productID:" + productID);
        return PayManagerCom.hasUnFinishOrderStatic(productID);
    }

    public static void newOrderInfoByGameStatic(String productID, String channelOrderId) {
        // channelOrderId is labelled ext in the log line.
        LogUtil.log(TAG, "newOrderInfoByGameStatic---productID:" + productID + ",ext:" + channelOrderId);
        // One adapter covers the three outcomes of a new order: the start notice with orderInfo,
        // platform success and failure with its message, each forwarded to the UserGameHelper
        // method of the same name.
        PayManagerCom.newOrderInfoByGameStatic(productID, channelOrderId, new PayManagerCom.NewOrderInfoCallback() {
            @Override
            public void startNewOrderCallback(String orderInfo) {
                UserGameHelper.startNewOrderCallback(orderInfo);
            }

            @Override
            public void platSucceedCallback(String orderID) {
                UserGameHelper.platSucceedCallback(orderID);
            }

            @Override
            public void payFailedCallback(String orderID, String failedMsg) {
                UserGameHelper.payFailedCallback(orderID, failedMsg);
            }
        });
    }

    public static int getServerStatusStatic(String orderID) {
        LogUtil.log(TAG, "getServerStatusStatic---orderID:" + orderID);
        return PayManagerCom.getServerStatusStatic(orderID);
    }

    public static void buySuccessCallBackFormUserStatic(String orderID) {
        LogUtil.log(TAG, "buySuccessCallBackFormUserStatic---orderID:" + orderID);
        // The adapter passes the status, message and timestamp from PayManagerCom to
        // UserGameHelper.trackPayResultToServer; as in the platform variant, the inner orderID
        // hides the outer one.
        PayManagerCom.buySuccessCallBackFormUserStatic(orderID, new PayManagerCom.TrackPayResultToServerCallback() {
            @Override
            public void trackPayResultToServer(String orderID, String statisticStatus, String msg, long timeStamp) {
                UserGameHelper.trackPayResultToServer(orderID, statisticStatus, msg, timeStamp);
            }
        });
    }

    public static String getAllUnFinishOrderIDStatic() {
        // Logs through logMessage without TAG, as do the other order-query and restore helpers
        // that follow.
        LogUtil.logMessage("getAllUnFinishOrderIDStatic");
        return PayManagerCom.getAllUnFinishOrderIDStatic();
    }


    /**
     * The wrapper is spelled quaryUnFinishOrderFromServerStatic but calls
     * queryUnFinishOrderFromServerStatic; it returns that method's boolean unchanged.
     */
    public static boolean quaryUnFinishOrderFromServerStatic() {
        LogUtil.logMessage("quaryUnFinishOrderFromServerStatic");
        return PayManagerCom.queryUnFinishOrderFromServerStatic();
    }

    public static String getAllFailedOrderIDStatic() {
        LogUtil.logMessage("getAllFailedOrderIDStatic");
        return PayManagerCom.getAllFailedOrderIDStatic();
    }

    public static void queryOrderfromServerStatic(String orderID, int status) {
        LogUtil.logMessage("queryOrderfromServerStatic---orderID:" + orderID + ",status:" + status);
        // Returns nothing; any server answer for orderID and status reaches the game through
        // PayManagerCom, not through this method.
        PayManagerCom.queryOrderFromServerStatic(orderID, status);
    }

    public static void getFailedOrdersByPlatStatic() {
        LogUtil.log(TAG, "getFailedOrdersByPlatStatic");
        // The list of order maps from PayManagerCom is handed to UserGameHelper as is; this class
        // reads none of its keys and does not check it for null or empty.
        PayManagerCom.getFailedOrdersByPlatStatic(new PayManagerCom.GetFailedOrdersByPlatCallback() {
            @Override
            public void getFailedOrdersByPlatCallback(List<Map<String, String>> list) {
                UserGameHelper.getFailedOrdersByPlatCallback(list);
            }
        });
    }

    public static void getFixOrdersByPlatStatic() {
        LogUtil.log(TAG, "getFixOrdersByPlatStatic");
        // Same pattern as the failed-order query: the fix-order list goes to
        // UserGameHelper.getFixOrdersByPlatCallback without inspection.
        PayManagerCom.getFixOrdersByPlatStatic(new PayManagerCom.GetFixOrdersByPlatCallback() {
            @Override
            public void getFixOrdersByPlatCallback(List<Map<String, String>> list) {
                UserGameHelper.getFixOrdersByPlatCallback(list);
            }
        });
    }

    public static void fixOrderResultByPlatStatic(String orderNO, String orderStats, String result) {
        LogUtil.log(TAG, "fixOrderResultByPlatStatic---orderNO:" + orderNO + ",orderStats:" + orderStats + ",msg:" + result);
        // result is logged with the label msg, and orderStats is passed on as a String without
        // being checked here.
        PayManagerCom.fixOrderResultByPlatStatic(orderNO, orderStats, result);
    }

    public static void startRestoreStatic() {
        LogUtil.logMessage("startRestoreStatic");
        // The restored orders reach the game only through this callback, as a list of maps
        // forwarded to UserGameHelper.startRestoreStaticCallback.
        PayManagerCom.startRestoreStatic(new PayManagerCom.StartRestoreStaticCallback() {
            @Override
            public void startRestoreStaticCallback(List<Map<String, String>> list) {
                UserGameHelper.startRestoreStaticCallback(list);
            }
        });
    }

    /**
     * The wrapper keeps the spelling isNeedResotreStatic while the delegate is
     * isNeedRestoreStatic.
     */
    public static boolean isNeedResotreStatic() {
        LogUtil.logMessage("isNeedResotreStatic");
        return PayManagerCom.isNeedRestoreStatic();
    }

    public static String restoreProductStatic(String productID) {
        LogUtil.logMessage("restoreProductStatic---productID:" + productID);
        return PayManagerCom.restoreProductStatic(productID);
    }

    public static void getSubscriptionResultStatic(String pProductID, String pProductKey) {
        LogUtil.logMessage("getSubscriptionResultStatic---pProductID:" + pProductID + ",pProductKey:" + pProductKey);
        // The callback receives the order ID but does not forward it. UserGameHelper gets only the
        // product ID, the subscription status and the message.
        PayManagerCom.getSubscriptionResultStatic(pProductID, pProductKey, new PayManagerCom.SubscriptionResultCallback() {
            @Override
            public void getSubscriptionResultCallBack(String productID, String orderID, int subscriptionStatus, String msg) {
                UserGameHelper.getSubscriptionResultCallBack(productID, subscriptionStatus, msg);
            }
        });
    }

    /**
     * Adapts PayCallback to CertificationDelegate by relaying onSkip, onFailed and onSuccess one
     * for one. delegate is dereferenced only when a callback fires, so a null delegate fails at
     * that point and not at this call.
     */
    public void startCertification(final CertificationDelegate delegate, int type) {
        LogUtil.log(TAG, "startCertification---type:" + type);
        PayManagerCom.getInstance().startCertification(new PayCallback() {
            @Override
            public void onSkip(int code) {
                delegate.onSkip(code);
            }

            @Override
            public void onFailed(int code, String msg) {
                delegate.onFailed(code, msg);
            }

            @Override
            public void onSuccess(boolean b) {
                delegate.onSuccess(b);
            }
        }, type);
    }

    /**
     * Deprecated form with no type argument; it calls PayManagerCom's one-argument
     * startCertification, which then governs the behaviour.
     */
    @Deprecated
    public void startCertification(final CertificationDelegate delegate) {
        LogUtil.log(TAG, "startCertification");
        PayManagerCom.getInstance().startCertification(new PayCallback() {
            @Override
            public void onSkip(int code) {
                delegate.onSkip(code);
            }

            @Override
            public void onFailed(int code, String msg) {
                delegate.onFailed(code, msg);
            }

            @Override
            public void onSuccess(boolean b) {
                delegate.onSuccess(b);
            }
        });
    }

    public boolean isLimitPay() {
        LogUtil.log(TAG, "isLimitPay");
        return PayManagerCom.getInstance().isLimitPay();
    }


    /**
     * def is passed through unchanged, so the value that comes back is decided entirely by
     * PayManagerCom.needCertification.
     */
    public boolean needCertification(boolean def) {
        LogUtil.log(TAG, "needCertification---def:" + def);
        return PayManagerCom.getInstance().needCertification(def);
    }


    /**
     * Chargeable 计费
     *
     * @return 返回当前支付状态
     */
    public static int getPayStatusStatic() {
        // Pairs with setPayStatusStatic; neither one keeps a copy here, so the status read is
        // whatever PayManagerCom returns.
        LogUtil.log(TAG, "getPayStatusStatic");
        return PayManagerCom.getPayStatusStatic();
    }

    /**
     * <p>
     * 设置支付状态的方法
     *
     * @param status 状态码
     * @param msg    状态码对应的说明
     * @category Chargeable 计费
     */
    public static void setPayStatusStatic(int status, String msg) {
        // status and msg go to PayManagerCom unvalidated, so any range rules for the code are
        // enforced there, if at all.
        LogUtil.log(TAG, "setPayStatusStatic---status:" + status + ",msg:" + msg);
        PayManagerCom.setPayStatusStatic(status, msg);
    }

    public static String getProductNameStatic(String productID) {
        LogUtil.log(TAG, "getProductNameStatic---productID:" + productID);
        return PayManagerCom.getProductNameStatic(productID);
    }

    /**
     * <p>
     * 获取当前平台的key
     *
     * @return 返回当前平台的key
     * @category Chargeable 计费
     */
    public static String getPlatKeyStatic() {
        LogUtil.log(TAG, "getPlatKeyStatic");
        return PayManagerCom.getPlatKeyStatic();
    }

    /**
     * Returns PayManagerCom's boolean as is; the rule behind the 30 in the name is not applied in
     * this class.
     */
    public static boolean isShowBuyPriceMoreThen30Static() {
        LogUtil.log(TAG, "isShowBuyPriceMoreThen30Static");
        return PayManagerCom.isShowBuyPriceMoreThen30Static();
    }

    public static boolean supportMsgPayStatic() {
        LogUtil.log(TAG, "supportMsgPayStatic");
        return PayManagerCom.supportMsgPayStatic();
    }

    public static void gameCenterStatic() {
        LogUtil.log(TAG, "gameCenterStatic");
        PayManagerCom.gameCenterStatic();
    }

    public static void jumpGameRecommendStatic() {
        LogUtil.log(TAG, "jumpGameRecommendStatic");
        PayManagerCom.jumpGameRecommendStatic();
    }

    public static String getPayVarStatic() {
        LogUtil.log(TAG, "getPayVarStatic");
        return PayManagerCom.getPayVarStatic();
    }

    public void jumpLeisureSubject() {
        LogUtil.log(TAG, "jumpLeisureSubject");
        PayManagerCom.getInstance().jumpLeisureSubject();
    }

    /**
     * The returned int comes straight from PayManagerCom, and its meaning is defined there rather
     * than here.
     */
    public int getMarketType() {
        LogUtil.log(TAG, "getMarketType");
        return PayManagerCom.getInstance().getMarketType();
    }

    public boolean launcherByGameCenter() {
        LogUtil.log(TAG, "launcherByGameCenter");
        return PayManagerCom.getInstance().launcherByGameCenter();
    }

    public void jumpGameCenter() {
        LogUtil.log(TAG, "jumpGameCenter");
        PayManagerCom.getInstance().jumpGameCenter();
    }

    /**
     * Check this before jumpStoreComment; the two calls are independent, so the jump is not
     * guarded by this answer.
     */
    public boolean canJumpStoreComment() {
        LogUtil.log(TAG, "canJumpStoreComment");
        return PayManagerCom.getInstance().canJumpStoreComment();
    }

    public void jumpStoreComment() {
        LogUtil.log(TAG, "jumpStoreComment");
        PayManagerCom.getInstance().jumpStoreComment();
    }

    /**
     * Takes all SKUs as a single String; any splitting or format rule lives in PayManagerCom.
     */
    public static void loadProductInfoStatic(String skus) {
        LogUtil.log(TAG, "loadProductInfoStatic---skus:" + skus);
        PayManagerCom.loadProductInfoStatic(skus);
    }

    /**
     * Returns PayManagerCom's String for one sku; this class does not track whether
     * loadProductInfoStatic has already run.
     */
    public static String getProductInfoStatic(String sku) {
        LogUtil.log(TAG, "getProductInfoStatic---sku:" + sku);
        return PayManagerCom.getProductInfoStatic(sku);
    }

    public static void buyProductEventStatic(String productID, String eventType) {
        // Logs productID under the label sku and eventType under action, so the log labels differ
        // from the parameter names.
        LogUtil.log(TAG, "buyProductEventStatic---sku:" + productID + ",action:" + eventType);
        PayManagerCom.buyProductEventStatic(productID, eventType);
    }

    /**
     * The show, click and fail event helpers below each log priceID labelled sku and forward it to
     * the matching PayManagerCom method.
     */
    public static void payShowEventStatic(String priceID) {
        LogUtil.log(TAG, "payShowEventStatic---sku:" + priceID);
        PayManagerCom.payShowEventStatic(priceID);
    }

    public static void payClickEventStatic(String priceID) {
        LogUtil.log(TAG, "payClickEventStatic---sku:" + priceID);
        PayManagerCom.payClickEventStatic(priceID);
    }

    public static void payFailEventStatic(String priceID) {
        LogUtil.log(TAG, "payFailEventStatic---sku:" + priceID);
        PayManagerCom.payFailEventStatic(priceID);
    }
}
