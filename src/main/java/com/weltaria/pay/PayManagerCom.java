/*
 * Routes every in-app purchase call from game code through static wrappers to one PayManagerCom
 * instance: getInstance reflectively picks a platform subclass, then a test subclass, else this
 * base class, whose methods mostly just log and return defaults. Each order is kept in
 * PaySqliteHelper. platSucceed, payFailed and buySuccessCallBackFormUser change a stored order's
 * status and then read the record back to report it, either through a callback the game supplied
 * (pay version "1.0") or through PayApi (any other version). The instance holds shared state:
 * mContext (re-set to the top activity before a purchase), mPayStatus and the stored game
 * callbacks. Analytics events are sent through StatisticsUtils and BaseActivityHelper.
 */
package com.weltaria.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.weltaria.ad.AdsContantReader;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.R;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.act.BaseAct;
import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.managers.CertificationManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.StatisticsUtils;
import com.weltaria.common.utils.ToastUtils;
import com.weltaria.common.utils.ValueUtil;
import com.wedobest.common.statistic.EventReporter;
import com.wedobest.common.statistic.StatisticHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The android.support Keep annotation stops code shrinking from removing or renaming this class,
 * which matters because getInstance finds its subclasses by name through reflection.
 */
@Keep
public class PayManagerCom {

    /**
     * Log tag for most calls here; the few LogUtil.log calls with a single argument do not use it.
     */
    protected static final String TAG = "DBT-PayManagerCom";
    /**
     * Values stored in mPayStatus; of these, only ADR_IAP_FAIL makes setPayStatus show a toast.
     */
    public static final int ADR_IAP_BOTTOM = 0;
    public static final int ADR_IAP_START = 1;
    public static final int ADR_IAP_PROCESS = 2;
    public static final int ADR_IAP_SUCCESS = 3;
    public static final int ADR_IAP_FAIL = 4;
    /**
     * getAllFailedOrderID skips any stored record whose productName equals this value, so it never
     * reaches the server status query.
     */
    public static final String TEMP_ORDERID = "1000000000000000000000000";

    /**
     * Holds the last status written by setPayStatus; getPayStatus returns it unchanged, starting
     * from ADR_IAP_BOTTOM.
     */
    protected int mPayStatus = ADR_IAP_BOTTOM;

    /**
     * Used to open PaySqliteHelper and cast to Activity in platSucceed and payFailed, so it must
     * be an Activity by the time either runs; the purchase wrappers set it to
     * UserAppHelper.getTopAct() for that reason.
     */
    protected Context mContext = null;

    /**
     * 获取支付的sdk实例
     */
    public static PayManagerCom getInstance() {
        // 获取Sdk的支付管理
        Class<?> clazz = null;
        // getInstance is looked up as a public static method, so it is invoked with a null
        // receiver; any failure (class absent, no such method, or a result that is not a
        // PayManagerCom) is caught and falls through to the next candidate.
        Method method = null;
        try {
            clazz = Class.forName("com.weltaria.ad.PayManager");
            method = clazz.getMethod("getInstance");
            return (PayManagerCom)method.invoke(null);
        } catch (Exception e) {
            // 没有正式支付实现，继续尝试测试实现
        }

        // Tried only when the first class could not supply an instance.
        try {
            clazz = Class.forName("com.weltaria.ad.PayManagerTest");
            method = clazz.getMethod("getInstance");
            return (PayManagerCom)method.invoke(null);
        } catch (Exception e) {
            // 没有测试实现，使用默认实现
        }

        // This fallback builds a new object on every call, so fields assigned through
        // getInstance() in the static wrappers are kept between calls only when a reflected class
        // returns the same object each time.
        return new PayManagerCom();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the context, loads pay config for the SDK app type, and then, for any pay version
     * other than "1.0", asks the server about local pending orders and marks as PAYSUCCESS those
     * it reports paid. With the base getPayVar returning "2.1", the server query runs by default.
     */
    public void init(Context context) {
        // 类似onCreate
        LogUtil.log(TAG, "init");
        // 初始化处理
        mContext = context;
        if(AppType.SDK.equals(UserAppHelper.getAppType())) {
            PayConfigManager.getInstance().loadConfig(mContext);
        }
        if(!"1.0".equals(getPayVarStatic())) {
            LogUtil.log(TAG, "是新版本，启动时立即去查询一下服务器，获取失败订单的支付结果");
            // 立即去查询一下服务器，获取失败订单的支付结果
            String failedOrderID = getAllFailedOrderIDStatic();
            // An empty ID string means there is nothing pending, so the network query is skipped
            // entirely.
            if (TextUtils.isEmpty(failedOrderID)) {
                return;
            }

            // Goes through getInstance() rather than this, so a reflected subclass instance
            // performs the query.
            getInstance().queryOrdersServerStatus(failedOrderID, new ResultCallback<List<Map<String, String>>>() {
                @Override
                public void result(final List<Map<String, String>> orderInfo) {
                    LogUtil.log(TAG, "触发获取未完成订单回调：" + orderInfo);
                    if(orderInfo != null){
                        for (final Map<String, String> map : orderInfo) {
                            int status = 0;
                            // The base queryOrdersServerStatus already keeps only entries whose
                            // platStatus is "1", so with it every entry here gets status 1.
                            if("1".equals(map.get("platStatus"))) {
                                status = 1;
                            }

                            // setOrderStatusFromServer treats code 0 as no change, so only the
                            // paid entries touch the database.
                            if(status != 0){
                                PayManagerCom.setOrderStatusFromServerStatic(map.get("orderNo"), status);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * This overload only stores the context; it neither loads pay config nor queries the server as
     * init(Context) does.
     */
    public void init(Context context,boolean isTest) {
        // 类似onCreate
        LogUtil.log(TAG, "init---isLogin:" + isTest);
        // 初始化处理
        mContext = context;
    }

    /**
     * Like the other lifecycle hooks below, this only logs here; a subclass returned by
     * getInstance can override it.
     */
    public void initInStartAct(Context activity) {
        // 类似onCreate
        LogUtil.log(TAG, "initInStartAct");
    }

    public void launcherOnCreate(Intent intent) {
        // 类似onCreate
        LogUtil.log(TAG, "launcherOnCreate");
    }

    public void initAfterPrivacy(Context activity) {
        // 类似onCreate
        LogUtil.log(TAG, "initAfterPrivacy");
    }

    public void initInApplication(Application application) {
        // 类似onCreate
        LogUtil.log(TAG, "initInApplication");
    }

    public void initInGameFirstSceneLoadEnd(Context activity) {
        // 类似onCreate
        LogUtil.log(TAG, "initInGameFirstSceneLoadEnd");
    }

    public void onStart() {
        LogUtil.log(TAG, "onStart");
    }

    /**
     * Reloads the pay config on every resume for the SDK app type, in the same way as
     * init(Context).
     */
    public void onResume() {
        LogUtil.log(TAG, "onResume");
        if(AppType.SDK.equals(UserAppHelper.getAppType())) {
            PayConfigManager.getInstance().loadConfig(mContext);
        }
    }

    public void onPause() {
        LogUtil.log(TAG, "onPause");
    }

    public void onStop() {
        LogUtil.log(TAG, "onStop");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 类似onCreate
        LogUtil.log(TAG, "onActivityResult---requestCode:" + requestCode + ",resultCode:" + resultCode);
    }

    /**
     * The arrays are concatenated with their default toString, so the log shows array identities
     * rather than their contents.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // 类似onCreate
        LogUtil.log(TAG, "onRequestPermissionsResult---requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        LogUtil.log(TAG, "dispatchTouchEvent----ev:" + ev);
    }

    public void exit(Context activity) {
        LogUtil.log(TAG, "exit");
    }

    /**
     * Outside the APP type a null activity is replaced by the top activity, which is then cast to
     * BaseAct; in the APP branch the argument is cast to Activity as given, so the caller must
     * pass a live Activity there.
     */
    public void exitGame(Context activity) {
        LogUtil.log(TAG, "exitGame");
        // 游戏直接退出的接口
        if(!AppType.APP.name.equals(UserAppHelper.getAppType())){
            if(activity == null){
                activity = UserAppHelper.getTopAct();
            }
            ((BaseAct)activity).finishAct();
        } else {
            ((Activity)activity).finish();
        }
    }

    /**
     * The base class reports no platform exit of its own.
     */
    public boolean supportExit() {
        return false;
    }

    /**
     * Logs only; the base class never invokes loginCallback.
     */
    public void thirdUserLogin(LoginCallback loginCallback) {
        LogUtil.log(TAG, "thirdUserLogin");
    }

    /**
     * 购买商品
     *
     * @param productID 商品的id
     */
    public static String buyProductStatic(String productID){
        // The single-argument form goes to the deprecated buyProduct(String), which returns an
        // empty string in the base class.
        LogUtil.log(TAG, "buyProductStatic---productID:" + productID);
        return  getInstance().buyProduct(productID);
    }

    /**
     * 购买商品接口
     */
    @Deprecated
    public String buyProduct(String productID) {
        LogUtil.log(TAG, "buyProduct---productID:" + productID);
        // setPayStatus(int) reads the default failure text from the top activity, so a top
        // activity must exist even though ADR_IAP_START shows no toast.
        setPayStatus(ADR_IAP_START);
        return "";
    }

    /**
     * 按订单购买商品，并记录平台支付结果的回调
     *
     * @param productID 商品的id
     * @param orderInfo 订单号
     */
    public static void buyProductStatic(String productID, String orderInfo,
                         final TrackPlatPayResultToServerCallback callback){
        // Order matters: the report callback is stored first, interstitials are turned off, and
        // mContext is pointed at the top activity so that platSucceed and payFailed can later cast
        // it to Activity.
        LogUtil.log(TAG, "buyProductStatic---productID:" + productID + ",orderID:" + orderInfo);
        getInstance().trackPlatPayResultToServerCallback = callback;
        // 禁用插屏广告
        CommonUtil.setAllowShowInter(false);
        getInstance().setContext(UserAppHelper.getTopAct());
        getInstance().buyProduct(productID, orderInfo);
    }

    /**
     * The base version records a platform_buy in_app_purchase event with the sku and order ID and
     * sets ADR_IAP_START; it does not start a payment itself.
     */
    public void buyProduct(String productID, String orderInfo) {
        LogUtil.log(TAG, "buyProduct---productID:" + productID + ",orderID:" + orderInfo);
        // 购买统计 in_app_purchase
        HashMap<String, Object> param = new HashMap<>();
        param.put("action", "platform_buy");
        param.put("sku", productID);
        param.put("dbt_orderId", orderInfo);
        StatisticsUtils.logEventMap("in_app_purchase", param);
        setPayStatus(ADR_IAP_START);
    }

    /**
     * 判断当前是否支持计费点。
     */
    public static boolean isSupportPayStatic() {
        LogUtil.log(TAG, "isSupportPayStatic");
        return AdsContantReader.getAdsContantValueBool("SupportPay", false);
    }

    /**
     * 是否存在该商品未完成的订单
     *
     * @param productID 商品的id
     */
    public static boolean hasUnFinishOrderStatic(String productID){
        LogUtil.log(TAG, "hasUnFinishOrderStatic---productID:" + productID);
        return getInstance().hasUnFinishOrder(productID);
    }

    public boolean hasUnFinishOrder(String productID) {
        LogUtil.log(TAG, "hasUnFinishOrder---productID:" + productID);
        return PaySqliteHelper.getInstance(mContext).queryUnfinishedByProductId(productID).size() > 0;
    }

    /**
     * Game-side purchase callback: startNewOrderCallback fires once per order attempt (an empty ID
     * on failure, followed by payFailedCallback); platSucceed and payFailed later use the other
     * two methods.
     */
    public interface NewOrderInfoCallback{
        /**
         * IAP支付开始，生成订单回调。
         * @param orderInfo 订单号，失败时为空
         */
        void startNewOrderCallback(String orderInfo);
        /**
         * IAP支付成功回调。
         * @param orderID
         */
        void platSucceedCallback(String orderID);
        /**
         * IAP支付失败回调。
         */
        void payFailedCallback(String orderID, String msg);
    }

    /**
     * Replaced by each newOrderInfoByGameStatic call; platSucceed and payFailed notify it only
     * when it is not null.
     */
    private NewOrderInfoCallback newOrderInfoCallback = null;

    /**
     * Records click and create_order events, disables interstitials and sets the top activity as
     * context before asking newOrderInfo for an order ID; the game is told the outcome through
     * payCallback, which is called without a null check.
     */
    public static void newOrderInfoByGameStatic(final String productID, String ext,
                                                final NewOrderInfoCallback payCallback){
        LogUtil.log(TAG, "游戏调用创建订单，产品skuId :" + productID + " 附加信息ext:" + ext);
        // 1.记录回调函数
        getInstance().newOrderInfoCallback = payCallback;
        // 2.触发点击支付事件
        getInstance().payClickEvent(productID);
        // 3.触发创建支付订单事件
        getInstance().buyProductEvent(productID,"create_order");
        // 禁用插屏广告
        CommonUtil.setAllowShowInter(false);
        // 4.获取顶部activity
        getInstance().setContext(UserAppHelper.getTopAct());
        // 5.创建订单并获取结果
        getInstance().newOrderInfo(productID, ext, new ResultCallback<String>() {
            @Override
            public void result(String orderInfo) {
                // A null or empty order ID counts as a failed order: the game gets an empty start
                // callback, then a failure callback with an empty ID, and a pay_fail event is
                // logged.
                if (TextUtils.isEmpty(orderInfo)) {
                    // 0.订单失败执行回调
                    payCallback.startNewOrderCallback("");
                    payCallback.payFailedCallback("","create order failed");
                    // 1.触发payfail事件
                    getInstance().payFailEvent(productID);
                } else {
                    // 0.订单成功执行回调
                    payCallback.startNewOrderCallback(orderInfo);
                }
            }
        });
    }

    /**
     * The base version never calls resultCallback, so without a subclass override the game's
     * NewOrderInfoCallback gets no startNewOrderCallback.
     */
    public void newOrderInfo(String productID, String ext, final ResultCallback<String> resultCallback){
        LogUtil.log(TAG, "newOrderInfo---productID:" + productID + ",etx:" + ext);
    }

    // 平台支付结果上报回调
    public interface TrackPlatPayResultToServerCallback{
        /**
         * Used only when getPayVar returns "1.0"; trackPlatPayResultToServer fills it from the
         * stored order, not from the platform response.
         */
        void trackPlatPayResultToServer(String orderID, String statisticStatus, String platNum,
                                        String amount, long timeStamp, String checkUrl);
    }

    /**
     * Set by the three-argument buyProductStatic and read by trackPlatPayResultToServer.
     */
    private TrackPlatPayResultToServerCallback trackPlatPayResultToServerCallback = null;

    /**
     * Reports a platform success on the UI thread: it sets ADR_IAP_SUCCESS, writes PAYSUCCESS
     * together with the platform order ID to the database, reports it, notifies the game, then
     * sends statistics. mContext must be an Activity here.
     */
    public void platSucceed(final String orderID, final String platOrderID){
        LogUtil.log(TAG, "platSucceed---orderID:" + orderID + ",platOrderID:" + platOrderID);
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1.调用端　的　订单状态的修改
                setPayStatus(ADR_IAP_SUCCESS);
                // 2.数据库订单状态的修改
                PaySqliteHelper.getInstance(mContext).updateStatus(orderID,
                        PaySqliteHelper.PayStatus.PAYSUCCESS, "服务器支付回调成功", platOrderID);
                // 3.向服务器发送订单状态
                trackPlatPayResultToServer(orderID);

                // 通知游戏支付成功
                if (newOrderInfoCallback != null) {
                    newOrderInfoCallback.platSucceedCallback(orderID);
                }

                //根据orderID得到相关信息，并统计
                List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
                // Revenue and pay_success statistics are sent only when the order exists locally;
                // an order missing from the database is still reported and passed to the game, but
                // not counted.
                if(list.size() > 0) {
                    LogUtil.log("DBT-AppsFlyer","支付成功重新订单信息：" + list.toString());
                    PayOrderInfo payOrderInfo = list.get(0);
                    LogUtil.log("DBT-AppsFlyer","支付成功重新订单信息：" + payOrderInfo.toString());
                    //统计
                    onSucceedEvent(orderID, platOrderID,payOrderInfo.amount,payOrderInfo.productName,payOrderInfo.productId,getCurrency());
                    paySuccessEvent(payOrderInfo.productId);
                }
            }
        });
    }
    /**
     * 获取货币信息
     */
    public String getCurrency() {
        // Default currency code sent with success statistics; platform subclasses can return their
        // own.
        LogUtil.log(TAG, "getCurrency");
        return "CNY";
    }

    /**
     * 第三方支付成功的统计。
     */
    public static void onSucceedEvent(String orderID, String platOrderID, Float amount, String desc, String sku, String currency){
        // Sends the purchase to EventReporter and raises an in_app_purchase complete/succeed
        // event; the int array is passed to BaseActivityHelper.onNewEvent exactly as written.
        LogUtil.log(TAG, "onSucceedEvent---orderID:" + orderID + ",platOrderID:"
                + platOrderID + ",amount:" + amount + ",contentType:" +desc + ",contentId:" + sku
                + ",currency:" + currency);
        EventReporter.report(amount, desc, sku, currency);

        // 通过提供的api传递数据
        HashMap<String,Object> param = new HashMap<>();
        param.put("action", "complete");
        param.put("result", "succeed");
        param.put("dbt_orderId", orderID);
        param.put("plat_orderID", platOrderID);
        param.put("price", amount);
        param.put("desc", desc);
        param.put("sku", sku);
        param.put("currency", currency);

        BaseActivityHelper.onNewEvent("in_app_purchase",
                param, new int[]{1, 2, 4, 6});
    }

    public void payFailed(final String orderID, final String msg, final boolean trackPlat){
        LogUtil.log(TAG, "payFailed---orderID:" + orderID + ",msg:" + msg + ",isTrackToServer:" + trackPlat);
        // The toast message doubles as the error message stored and reported.
        payFailed(orderID, msg, msg, trackPlat);
    }

    /**
     * SDK支付失败
     * @param orderID
     * @param msg 提示信息
     * @param errMsg 错误信息
     * @param trackPlat
     */
    public void payFailed(final String orderID, final String msg, final String errMsg, final boolean trackPlat){
        LogUtil.log("payFailed---orderID:" + orderID + ",toastMsg:" + msg + ",errorMsg:" + errMsg
                + ",isTrackToServer:" + trackPlat);
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1.调用端　的　订单状态的修改
                setPayStatus(ADR_IAP_FAIL,msg);

                // 1.1.支付失败统计
                HashMap<String,Object> param = new HashMap<>();
                // Unlike the success event, which uses the key dbt_orderId, this failure event
                // stores the order ID under the key orderId.
                param.put("action", "complete");
                param.put("result", "failed");
                param.put("orderId", orderID);
                param.put("msg", errMsg);
                BaseActivityHelper.onNewEvent("in_app_purchase",
                        param);

                // 2.数据库订单状态的修改
                PaySqliteHelper.getInstance(mContext).updateStatus(orderID, PaySqliteHelper.PayStatus.PAYFAIL, errMsg);

                //支付失败通知，在游戏中恢复状态
                if (newOrderInfoCallback != null) {
                    newOrderInfoCallback.payFailedCallback(orderID,errMsg);
                }

                // 3.向服务器发送订单状态,不管支付成功/失败都要发．
                trackPlatPayResultToServer(orderID);

                //根据orderID得到相关信息，并统计
                List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
                // The pay_fail statistic needs the product ID, so it is sent only when the order
                // exists in the database.
                if(list.size() > 0) {
                    PayOrderInfo payOrderInfo = list.get(0);
                    //统计
                    getInstance().payFailEvent(payOrderInfo.productId);
                }
            }
        });
    }

    // 游戏发放道具结果上报回调
    public interface TrackPayResultToServerCallback{
        /**
         * Used only when getPayVar returns "1.0", for reporting that the game delivered the item.
         */
        void trackPayResultToServer(String orderID, String statisticStatus, String msg, long timeStamp);
    }

    /**
     * Set by buySuccessCallBackFormUserStatic and read by trackPayResultToServer.
     */
    private TrackPayResultToServerCallback trackPayResultToServerCallback = null;

    /**
     * 向服务器发送订单状态
     * @param orderID
     */
    protected void trackPlatPayResultToServer(String orderID){
        LogUtil.log(TAG,"trackPlatPayResultToServer---orderID:" + orderID);
        List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
        if(list.size() > 0){
            PayOrderInfo payOrderInfo = list.get(0);
            // The instance getPayVar chooses the path: "1.0" hands the report to the game's
            // callback with the current time, while any other value sends it through PayApi.
            if("1.0".equals(getPayVar())) {
                if (trackPlatPayResultToServerCallback != null) {
                    trackPlatPayResultToServerCallback.trackPlatPayResultToServer(orderID,
                            String.valueOf(payOrderInfo.count),
                            payOrderInfo.userId == null ? "" : payOrderInfo.userId,
                            payOrderInfo.body, System.currentTimeMillis(), "");
                }
            } else {
                trackPlatSDKPayResult(orderID, payOrderInfo.body, String.valueOf(payOrderInfo.count),
                        payOrderInfo.userId == null ? "" : payOrderInfo.userId, "");
            }
        }
    }

    /**
     * sdk支付完，上传支付结果到服务器
     *
     * @param orderID
     * @param platOrderNum
     * @param status
     * @param msg
     * @param receipts
     */
    public void trackPlatSDKPayResult(String orderID, String platOrderNum, String status, String msg, String receipts){
        // No callback is passed to PayApi.upPayResult, so this method never sees the server
        // response.
        LogUtil.log(TAG,"trackPlatSDKPayResult---orderID:" + orderID + ",pltOrderNum:" + platOrderNum + ",status:"
                + status + ",resMsg:" + msg + ",receipt:" + receipts);
        PayApi.upPayResult(orderID, status, platOrderNum, msg, receipts,null);
    }

    /**
     * 用户确认道具。
     * @param orderInfo
     * @param callback
     */
    public static void buySuccessCallBackFormUserStatic(String orderInfo, final TrackPayResultToServerCallback callback){
        // Stores the callback and points mContext at the top activity before marking the order
        // PAYOVER and reporting it.
        LogUtil.log(TAG, "buySuccessCallBackFormUserStatic---orderID:" + orderInfo);
        getInstance().trackPayResultToServerCallback = callback;
        getInstance().setContext(UserAppHelper.getTopAct());
        getInstance().buySuccessCallBackFormUser(orderInfo);
    }

    public void buySuccessCallBackFormUser(String orderID){
        LogUtil.log(TAG, "buySuccessCallBackFormUser---orderID:" + orderID);
        // 标记已经完结的订单
        PaySqliteHelper.getInstance(mContext).updateStatus(orderID,
                PaySqliteHelper.PayStatus.PAYOVER, "交易完成");
        // Runs after the PAYOVER write so the report carries the updated status.
        trackPayResultToServer(orderID);
    }

    /**
     * 向服务器发送订单状态
     * @param orderID
     */
    protected void trackPayResultToServer(String orderID){
        // Same lookup as trackPlatPayResultToServer, but it sends the record's status field rather
        // than count, and passes userId as is, without the null-to-empty substitution used there.
        LogUtil.log(TAG,"trackPayResultToServer---orderID:" + orderID);

        // 向服务器发送订单状态
        List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
        if(list.size() > 0){
            PayOrderInfo payOrderInfo = list.get(0);
            if("1.0".equals(getPayVar())){
                if(trackPayResultToServerCallback != null){
                    trackPayResultToServerCallback.trackPayResultToServer(orderID,
                            String.valueOf(payOrderInfo.status), "",System.currentTimeMillis());
                }
            } else {
                trackGameDaojuResult(orderID, payOrderInfo.body, String.valueOf(payOrderInfo.status),
                        payOrderInfo.userId, "");
            }
        }
    }

    /**
     * sdk支付完后，上传游戏发放道具结果到服务器
     *
     * @param orderID
     * @param platOrderNum
     * @param status
     * @param msg
     * @param receipts
     */
    public void trackGameDaojuResult(String orderID, String platOrderNum, String status, String msg, String receipts){
        // No callback is given to PayApi.sendPayResult, so the result is not observed here.
        LogUtil.log(TAG,"trackGameDaojuResult---orderID:" + orderID + ",pltOrderNum:" + platOrderNum + ",status:"
                + status + ",resMsg:" + msg + ",receipt:" + receipts);
        PayApi.sendPayResult(orderID, status, platOrderNum, msg, receipts,null);
    }

    /**
     * 游戏调用-获取待完成的订单信息，格式为 订单号:商品id，以逗号分隔
     */
    public static String getAllUnFinishOrderIDStatic(){
        LogUtil.log(TAG, "getAllUnFinishOrderIDStatic");
        return getInstance().getAllUnFinishOrderID();
    }

    /**
     * Lists orders the platform finished but the client has not, as productName:productId pairs
     * joined by commas; the productName field is the value the failed-order methods treat as the
     * order number. Two records (A, p1) and (B, p2) give "A:p1,B:p2"; no records give "".
     */
    public String getAllUnFinishOrderID() {
        LogUtil.log(TAG, "getAllUnFinishOrderID");
        String failedOrderID = "";
        List<PayOrderInfo> orderInfoList = PaySqliteHelper
                .getInstance(mContext).queryPlatDoneClientPending();
        if (orderInfoList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < orderInfoList.size(); i++) {
                PayOrderInfo orderInfo = orderInfoList.get(i);
                buffer.append(orderInfo.productName + ":" + orderInfo.productId);
                if (i < orderInfoList.size() - 1) {
                    buffer.append(",");
                }
            }
            failedOrderID = buffer.toString();
        }
        return failedOrderID;
    }

    /**
     * 询问游戏，是否存在待完成的订单需要从服务器去获取。
     */
    public static boolean queryUnFinishOrderFromServerStatic(){
        LogUtil.log(TAG, "queryUnFinishOrderFromServerStatic");
        // The supportMsgPay check only adds a log line; the returned flag comes from
        // queryUnFinishOrderFromServer alone.
        if (supportMsgPayStatic()) {
            LogUtil.log(TAG, "当前App不支持购买.");
        }
        boolean flag = getInstance().queryUnFinishOrderFromServer();
        LogUtil.log(TAG, "游戏调用-是否从服务器，获取获取失败订单:" + flag);
        return flag;
    }

    public boolean queryUnFinishOrderFromServer() {
        LogUtil.log(TAG, "queryUnFinishOrderFromServer");
        // The base class always asks the game to query the server.
        return true;
    }

    /**
     * 游戏调用-获取待完成的订单信息，如果存在请调用 queryOrdersServerStatus 获取服务器充值结果
     */
    public static String getAllFailedOrderIDStatic(){
        LogUtil.log(TAG, "getAllFailedOrderIDStatic");
        return getInstance().getAllFailedOrderID();
    }

    /**
     * Joins the order values of records that are still pending at the platform or are
     * platform-done but client-pending into a comma list, skipping any empty value or
     * TEMP_ORDERID. Records A, TEMP_ORDERID and B give "A,B"; an empty result makes
     * queryOrdersServerStatus skip the network call.
     */
    public String getAllFailedOrderID() {
        List<PayOrderInfo> orderInfoList = new ArrayList<>();
        orderInfoList.addAll(PaySqliteHelper
                .getInstance(mContext).queryPlatPending());
        orderInfoList.addAll(PaySqliteHelper
                .getInstance(mContext).queryPlatDoneClientPending());
        String failedOrderID = "";
        if (orderInfoList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < orderInfoList.size(); i++) {
                PayOrderInfo orderInfo = orderInfoList.get(i);
                if(!(TextUtils.isEmpty(orderInfo.productName) || TEMP_ORDERID.equals(orderInfo.productName))) {
                    // The separator depends on the buffer length rather than the index, so skipped
                    // records leave no leading, trailing or doubled commas.
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(orderInfo.productName);
                }
            }
            failedOrderID = buffer.toString();
        }
        return failedOrderID;
    }

    /**
     * 设置服务器返回的订单支付状态。
     * 参数为订单ID 以及 订单状态。0:不处理 1:成功 2:失败
     *
     * @param orderID
     * @param code
     */
    public static void queryOrderFromServerStatic(String orderID, int code){
        // Same effect as setOrderStatusFromServerStatic: 1 writes success, 2 writes failure, any
        // other code changes nothing.
        LogUtil.log(TAG, "queryOrderFromServerStatic---orderID:" + orderID + ",status:" + code);
        getInstance().setOrderStatusFromServer(orderID, code);
    }

    /**
     * 从服务器获取失败订单的支付结果并回调给游戏。
     * @param callback
     */
    public static void getFailedOrdersByPlatStatic(final GetFailedOrdersByPlatCallback callback) {
        // Marks the server-confirmed orders as paid locally before handing the list to the game; a
        // null list is replaced by an empty one, so the callback always receives a list.
        LogUtil.log(TAG, "游戏获取未完成订单");
        // 1.先获取订单ID
        String orderIDs = getInstance().getAllFailedOrderID();
        // 2.请求接口后，拿到未完成的订单结果。
        getInstance().queryOrdersServerStatus(orderIDs, new ResultCallback<List<Map<String, String>>>() {
            @Override
            public void result(List<Map<String, String>> orderInfo) {
                LogUtil.log(TAG, "触发获取未完成订单回调：" + orderInfo);
                if(orderInfo != null){
                    for (final Map<String, String> map : orderInfo) {
                        int status = 0;
                        if("1".equals(map.get("platStatus"))) {
                            status = 1;
                        }

                        if(status != 0){
                            PayManagerCom.setOrderStatusFromServerStatic(map.get("orderNo"), status);
                        }
                    }
                    // 3.回调
                    if(callback != null)
                    callback.getFailedOrdersByPlatCallback(orderInfo);
                } else {
                    // 没有结果时返回空列表
                    orderInfo = new ArrayList<>();
                    if(callback != null)
                    callback.getFailedOrdersByPlatCallback(orderInfo);
                }
            }
        });
    }

    public interface GetFailedOrdersByPlatCallback {
        void getFailedOrdersByPlatCallback(List<Map<String, String>> datas);
    }

    /**
     * 从服务器获取本地订单支付状态，只返回平台已支付成功的订单。
     * @param orderID 以逗号分隔的订单号
     */
    public void queryOrdersServerStatus(final String orderIDs, final ResultCallback<List<Map<String, String>>> resultCallback){
        LogUtil.log("queryOrdersServerStatus---orderIDs:" + orderIDs);
        // 处理订单查询请求
        if(TextUtils.isEmpty(orderIDs)){
            // Called synchronously, before this method returns, with no network request.
            resultCallback.result(new ArrayList<Map<String, String>>());
        } else {
            PayApi.queryPayStatus(orderIDs, new DBTNetCallback<DBTPayQryStatusOut>() {
                @Override
                public void onSuccess(DBTPayQryStatusOut dbtPayQryStatusOut) {
                    LogUtil.log(TAG, "queryOrdersServerStatus---onSuccess");
                    // 1.成功,取出下面的结果部分进行回调
                    List<Map<String, String>> orderInfo = new ArrayList<>();
                    ArrayList<DBTPayQryStatus> listPayQryOrder
                            = dbtPayQryStatusOut.getResult();
                    if(listPayQryOrder.size() > 0){
                        for(DBTPayQryStatus payQryOrder : listPayQryOrder){
                            // An order the client already marked paid is promoted to platStatus
                            // "1", so the filter below keeps it even if the platform status
                            // differs.
                            if("1".equals(payQryOrder.getClientPayStatus())){
                                // 客户端已经支付成功，按平台支付成功处理
                                payQryOrder.setPlatStatus("1");
                            }

                            if(!payQryOrder.getPlatStatus().equals("1")){
                                continue;
                            }
                            Map<String, String> orderMap = new HashMap<>();
                            orderMap.put("orderNo", payQryOrder.getOrderNo());
                            orderMap.put("prodId", payQryOrder.getProdId());
                            orderMap.put("platStatus", payQryOrder.getPlatStatus());
                            orderMap.put("clientStatus", payQryOrder.getClientStatus());
                            orderInfo.add(orderMap);
                        }
                    }
                    resultCallback.result(orderInfo);
                }

                @Override
                public void onFailed(String result, String message) {
                    LogUtil.log(TAG, "queryOrdersServerStatus---onFailed---code:" + result + ",errorMsg:" + message);
                    // 2.失败，直接返回为空
                    resultCallback.result(new ArrayList<Map<String, String>>());
                }
            });

        }
    }

    /**
     * 设置服务器返回的订单支付状态。
     * @param orderID
     * @param code
     */
    public static void setOrderStatusFromServerStatic(String orderID, int code){
        LogUtil.log("setOrderStatusFromServerStatic---orderID:" + orderID + ",status:" + code);
        getInstance().setOrderStatusFromServer(orderID, code);
    }

    /**
     * Only codes 1 and 2 write to the database, as PAYSUCCESS and PAYFAIL with a fixed note; 0 and
     * any other code change nothing.
     */
    public void setOrderStatusFromServer(String orderID, int code){
        LogUtil.log("setOrderStatusFromServer---orderID:" + orderID + ",status:" + code);
        PaySqliteHelper.PayStatus payStatus = PaySqliteHelper.PayStatus.PAYFAIL;
        switch (code){
            case 0:
                break;
            case 1:
                payStatus = PaySqliteHelper.PayStatus.PAYSUCCESS;
                PaySqliteHelper.getInstance(mContext).updateStatus(orderID,payStatus, "服务器回调支付成功");
                break;
            case 2:
                payStatus = PaySqliteHelper.PayStatus.PAYFAIL;
                PaySqliteHelper.getInstance(mContext).updateStatus(orderID,payStatus, "服务器回调支付失败");
                break;
            default:
                break;
        }
    }

    /**
     * 从服务器获取需要补发的订单并回调给游戏。
     * @param callback
     */
    public static void getFixOrdersByPlatStatic(final GetFixOrdersByPlatCallback callback) {
        // A null list from getFixOrdersByPlat is replaced with an empty one, and a null callback
        // is skipped.
        LogUtil.log(TAG, "getFixOrdersByPlatStatic");
        getInstance().getFixOrdersByPlat(new ResultCallback<List<Map<String, String>>>() {
            @Override
            public void result(List<Map<String, String>> orderInfo) {
                LogUtil.log(TAG, "触发获取复送订单回调：" + orderInfo);
                if (orderInfo == null) {
                    orderInfo = new ArrayList<>();
                }
                if(callback != null)
                callback.getFixOrdersByPlatCallback(orderInfo);
            }
        });
    }

    public interface GetFixOrdersByPlatCallback {
        void getFixOrdersByPlatCallback(List<Map<String, String>> datas);
    }

    /**
     * Fetches from the server the orders that need items resent and maps each one to orderNo,
     * prodId and action; on failure the callback gets an empty list instead of an error.
     */
    public void getFixOrdersByPlat(final ResultCallback<List<Map<String, String>>> resultCallback) {
        LogUtil.log(TAG, "getFixOrdersByPlat");
        PayApi.queryFixOrder(mContext, new DBTNetCallback<DBTPayQryFixOrderOut>() {
            @Override
            public void onSuccess(DBTPayQryFixOrderOut dbtPayQryFixOrderOut) {
                LogUtil.log(TAG, "getFixOrdersByPlat---onSuccess---code:" + dbtPayQryFixOrderOut.getCode() + ",msg:"
                        + dbtPayQryFixOrderOut.getMsg() + ",listFixOrder:" + dbtPayQryFixOrderOut.getListFixOrder());
                // 1.成功,取出补单列表进行回调
                List<Map<String, String>> orderInfo = new ArrayList<>();
                ArrayList<DBTPayQryFixOrder> listFixOrder = dbtPayQryFixOrderOut.getListFixOrder();
                if(listFixOrder.size() > 0){
                    for(DBTPayQryFixOrder payQryFixOrder : listFixOrder){
                        Map<String, String> orderMap = new HashMap<>();
                        orderMap.put("orderNo", payQryFixOrder.getOrderNo());
                        orderMap.put("prodId", payQryFixOrder.getProdId());
                        orderMap.put("action", payQryFixOrder.getAction());
                        orderInfo.add(orderMap);
                    }
                }
                resultCallback.result(orderInfo);
            }

            @Override
            public void onFailed(String result, String message) {
                LogUtil.log(TAG, "getFixOrdersByPlat---onFailed---code:" + result + ",errorMsg:" + message);
                // 2.失败，直接返回为空
                resultCallback.result(new ArrayList<Map<String, String>>());
            }
        });
    }

    /**
     * 将补发订单的处理结果发给服务器
     * @param orderId
     * @param status
     * @param msg
     */
    public static void fixOrderResultByPlatStatic(String orderId, String status, String msg){
        LogUtil.log(TAG, "fixOrderResultByPlatStatic: orderNO:" + orderId + " orderStats:"
                        + status + " msg:" + msg);
        getInstance().fixOrderResultByPlat(orderId, status, msg);
    }

    public void fixOrderResultByPlat(String orderId, String status, String msg) {
        LogUtil.log(TAG, "fixOrderResultByPlat---orderNO:" + orderId + ",orderStats:" + status
                + ",msg:" + msg);
        // No callback is given to PayApi.resendResult, so the outcome is not reported back to the
        // caller.
        PayApi.resendResult(orderId, status, msg, null);
    }

    public interface StartRestoreStaticCallback{
        void startRestoreStaticCallback(List<Map<String, String>> datas);
    }

    /**
     * 游戏调用恢复购买，将恢复的订单信息返回给游戏。
     * @param callback
     */
    public static void startRestoreStatic(final StartRestoreStaticCallback callback){
        // The base startRestore never calls its callback, so without a subclass override the game
        // receives no restore list.
        LogUtil.log(TAG, "游戏调用恢复购买 startRestoreStatic");
        getInstance().startRestore(new ResultCallback<List<Map<String, String>>>() {
            @Override
            public void result(List<Map<String, String>> datas) {
                if(datas == null){
                    datas = new ArrayList<>();
                }
                LogUtil.log(TAG, "游恢复购买回调成功:" + datas.toString());
                if (callback != null)
                callback.startRestoreStaticCallback(datas);
            }
        });
    }

    public void startRestore(ResultCallback<List<Map<String, String>>> resultCallback){
        LogUtil.log(TAG, "startRestore");
    }

    /**
     * 是否需要恢复购买。
     */
    public static boolean isNeedRestoreStatic(){
        LogUtil.log(TAG, "isNeedRestoreStatic");
        return getInstance().isNeedRestore();
    }

    public boolean isNeedRestore() {
        LogUtil.log(TAG, "isNeedRestore");
        // The base class always reports that a restore is needed.
        return true;
    }

    public static String restoreProductStatic(String productID) {
        LogUtil.log(TAG, "restoreProductStatic---productID:" + productID);
        // The resume_request event is sent for every call; resume_success follows only when
        // restoreProduct returns a non-empty ID, and a null or empty ID is returned to the caller
        // unchanged. The base restoreProduct returns "", so only the request event fires.
        getInstance().resumeRequestEvent(productID);
        String orderID = getInstance().restoreProduct(productID);
        if (orderID == null || orderID.isEmpty()) {
            return orderID;
        }
        getInstance().resumeSuccessEvent(productID);
        return orderID;
    }

    public String restoreProduct(String productID) {
        LogUtil.log(TAG, "restoreProduct---productID:" + productID);
        return "";
    }

    public static void getSubscriptionResultStatic(String pProductID, String pProductKey, final SubscriptionResultCallback subscriptionResultCallback){
        LogUtil.log(TAG, "getSubscriptionResultStatic---pProductID:" + pProductID + ",pProductKey:"
                + pProductKey);
        // Wraps the game's callback and forwards every argument unchanged; the game's callback is
        // invoked without a null check.
        getInstance().getSubscriptionResult(pProductID, pProductKey, new SubscriptionResultCallback() {
            @Override
            public void getSubscriptionResultCallBack(String productID, String orderID, int subscriptionStatus, String msg) {
                subscriptionResultCallback.getSubscriptionResultCallBack(productID, orderID, subscriptionStatus, msg);
            }
        });
    }

    public interface SubscriptionResultCallback{
        void getSubscriptionResultCallBack(String productID, String orderID, int subscriptionStatus, String msg);
    }

    public void getSubscriptionResult(String pProductID, String pProductKey, SubscriptionResultCallback subscriptionResultCallback) {
        LogUtil.log(TAG, "getSubscriptionResult---pProductID:" + pProductID + ",pProductKey:" + pProductKey);
        // The base version answers at once with status 0 and empty order ID and message.
        if (subscriptionResultCallback != null) {
            subscriptionResultCallback.getSubscriptionResultCallBack(pProductID, "", 0, "");
        }
    }

    /**
     * 获取订单名称
     * @param orderID
     */
    public String getOrderName(String orderID) {
        LogUtil.log(TAG, "getOrderName---orderID:" + orderID);
        // Returns productName from the first record matching the order ID, or "" when no record
        // exists.
        List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
        if (list.size() > 0) {
            PayOrderInfo orderInfo = list.get(0);
            return orderInfo.productName;
        }
        return "";
    }

    /**
     * 获取本地记录的订单服务器状态，没有订单时返回0。
     *
     * @param orderID
     */
    public static int getServerStatusStatic(String orderID){
        LogUtil.log(TAG, "getServerStatusStatic---orderID:" + orderID);
        return getInstance().getServerStatus(orderID);
    }

    /**
     * Returns the stored count field, the same value trackPlatPayResultToServer sends as
     * statisticStatus, or 0 when the order is unknown.
     */
    public int getServerStatus(String orderID) {
        LogUtil.log(TAG, "getServerStatus---orderID:" + orderID);
        List<PayOrderInfo> list = PaySqliteHelper.getInstance(mContext).queryByOrderNo(orderID);
        if (list.size() > 0) {
            PayOrderInfo orderInfo = list.get(0);
            return orderInfo.count;
        }
        return 0;
    }

    /**
     * 设置支付状态，失败时使用默认的失败提示
     * @param status
     */
    public void setPayStatus(int status) {
        LogUtil.log(TAG, "setPayStatus---mPayStatus:" + status);
        // The default failure text is read from the top activity before the status is checked, so
        // this requires a top activity even for statuses that show no toast.
        setPayStatus(status, UserAppHelper.getTopAct().getString(R.string.pay_error_fail));
    }

    public static int getPayStatusStatic() {
        LogUtil.log(TAG, "getPayStatusStatic");
        return getInstance().getPayStatus();
    }

    public int getPayStatus(){
        LogUtil.log(TAG, "getPayStatus");
        return mPayStatus;
    }

    public static void setPayStatusStatic(int status, String msg) {
        LogUtil.log(TAG, "setPayStatusStatic---status:" + status + ",msg:" + msg);
        getInstance().setPayStatus(status, msg);
    }

    /**
     * 设置支付状态，需要 sdk支付过程进行调用
     * @param status 见 ADR_IAP_* 常量，ADR_IAP_FAIL 时会提示失败信息
     * @param msg 失败或者取消的信息。
     */
    public void setPayStatus(int status, String msg) {
        LogUtil.log(TAG, "setPayStatus---mPayStatus:" + status);
        mPayStatus = status;
        // Only a failure with a non-empty message raises a toast; a null or empty message just
        // records the status.
        if(mPayStatus == ADR_IAP_FAIL && msg != null && msg.length() > 0){
            ToastUtils.getInstance().showToastOnUiThread(mContext, msg, true);
        }
    }

    public static String getProductNameStatic(String productID) {
        LogUtil.log(TAG, "getProductNameStatic---productID:" + productID);
        return getInstance().getProductName(productID);
    }

    public String getProductName(String productID) {
        LogUtil.log(TAG, "getProductName---productID:" + productID);
        return "";
    }

    public static String getPlatKeyStatic() {
        LogUtil.log(TAG, "getPlatKeyStatic");
        return getInstance().getPlatKey();
    }

    public String getPlatKey() {
        LogUtil.log(TAG, "getPlatKey");
        return "";
    }

    // 是否显示价格超过30的计费点
    public static boolean isShowBuyPriceMoreThen30Static(){
        LogUtil.log(TAG, "isShowBuyPriceMoreThen30Static");
        // Defaults to true when the online constant is absent.
        return AdsContantReader.getAdsContantValueBool("isShowBuyPriceMoreThen30",
                true);
    }

    public static boolean supportMsgPayStatic(){
        LogUtil.log(TAG, "supportMsgPayStatic");
        // Defaults to false when the online constant is absent.
        return AdsContantReader.getAdsContantValueBool("supportMsgPay", false);
    }

    public static void gameCenterStatic(){
        LogUtil.log(TAG, "gameCenterStatic");
        getInstance().gameCenter();
    }

    public void gameCenter() {
        LogUtil.log(TAG, "gameCenter");
    }

    public static void jumpGameRecommendStatic(){
        LogUtil.log(TAG, "jumpGameRecommendStatic");
        getInstance().jumpGameRecommend();
    }

    public void jumpGameRecommend() {
        LogUtil.log(TAG, "jumpGameRecommend");
    }

    /**
     * 游戏调起开始认证，默认直接放行
     * @param payCallback
     * @param type 认证类型
     */
    public void startCertification(PayCallback payCallback, int type){
        LogUtil.log(TAG, "startCertification---type:" + type);
        // The base class skips certification and calls onSkip(0) directly when a callback is
        // given.
        if(payCallback != null)
            payCallback.onSkip(0);
    }

    /**
     * 游戏调起开始认证，默认直接放行
     * @param payCallback
     */
    @Deprecated
    public void startCertification(PayCallback payCallback){
        LogUtil.log(TAG, "startCertification");
        if(payCallback != null)
            payCallback.onSkip(0);
    }

    // 当前点击计费点，是否限制支付
    public boolean isLimitPay(){
        LogUtil.log(TAG, "isLimitPay");
        // A certification value of 1 shows the limit-pay dialog and blocks payment; -1 or 0 starts
        // a certification check and also blocks; any other value allows payment.
        if (BaseActivityHelper.getCertificationInfo() == 1) {
            CertificationManager certificationManager
                    = DBTClient.getManager(CertificationManager.class);
            certificationManager.showLimitPayDialog(mContext);
            return true;
        }
        if (BaseActivityHelper.getCertificationInfo() == -1
                || BaseActivityHelper.getCertificationInfo() == 0){
            CertificationManager certificationManager
                    = DBTClient.getManager(CertificationManager.class);
            certificationManager.startCheckFromPayLimit(mContext);
            return true;
        }
        // 直接返回false，不做限制
        return false;
    }

    // 计费点实名认证，当前点击计费点，是否需要认证
    // 在线参数 GameCert 为3时强制认证
    // 参数 def 为原始判断的结果
    public boolean needCertification(boolean def){
        LogUtil.log(TAG, "needCertification---def:" + def);
        // The GameCert online value can only turn false into true; when def is already true it is
        // returned without reading the config. For example, def false with GameCert "3" returns
        // true.
        if (def == false) {
            String data = BaseActivityHelper.getOnlineConfigParams("GameCert");
            int num = ValueUtil.toInt(data, 0);
            if (num == 3) {
                return true;
            }
        }
        return def;
    }

    // 跳转休闲专题
    public void jumpLeisureSubject(){
        LogUtil.log(TAG, "jumpLeisureSubject");
    }

    public int getMarketType(){
        LogUtil.log(TAG, "getMarketType");
        return 0;
    }

    public static String getPayVarStatic(){
        LogUtil.log(TAG, "getPayVarStatic");
        return getInstance().getPayVar();
    }

    public String getPayVar(){
        LogUtil.log(TAG, "getPayVar");
        // Any value other than "1.0" sends reports through PayApi and lets init query the server
        // for pending orders.
        return "2.1";
    }

    /**
     * 游戏是否从游戏中心启动
     */
    public boolean launcherByGameCenter() {
        LogUtil.log(TAG, "launcherByGameCenter");
        return false;
    }

    // 跳转游戏中心
    public void jumpGameCenter(){
        LogUtil.log(TAG, "jumpGameCenter");
    }

    public boolean canJumpStoreComment() {
        LogUtil.log(TAG, "canJumpStoreComment");
        return false;
    }

    /**
     * 跳转商店评论。
     */
    public void jumpStoreComment() {
        LogUtil.log(TAG, "jumpStoreComment");
    }

    /**
     * 加载产品信息
     * @param skus
     */
    public static void loadProductInfoStatic(String skus){
        LogUtil.log(TAG, "loadProductInfoStatic---skus:" + skus);
        getInstance().loadProductInfo(skus);
    }

    public void loadProductInfo(String skus) {
        LogUtil.log(TAG, "loadProductInfo---skus:" + skus);
    }

    public static String getProductInfoStatic(String sku) {
        LogUtil.log(TAG, "getProductInfoStatic---sku:" + sku);
        return getInstance().getProductInfo(sku);
    }

    public String getProductInfo(String sku) {
        LogUtil.log(TAG, "getProductInfo---sku:" + sku);
        return "";
    }

    /**
     * 发送盈利分析，购买商品事件。
     * @param sku
     * @param action 事件动作，如 create_order
     */
    public static void buyProductEventStatic(String sku, String action){
        LogUtil.log(TAG, "buyProductEventStatic---sku:" + sku + ",action:" + action);
        getInstance().buyProductEvent(sku, action);
    }

    public void buyProductEvent(String sku, String action) {
        // Logs an in_app_purchase event holding only the action and sku; newOrderInfoByGameStatic
        // uses it with create_order.
        LogUtil.log(TAG, "buyProductEvent---sku:" + sku + ",action:" + action);
        HashMap<String,Object> param = new HashMap<>();
        param.put("action", action);
        param.put("sku", sku);

        StatisticsUtils.logEventMap("in_app_purchase",
                param);
    }

    /**
     * 发送盈利分析，支付点展示事件。
     */
    public static void payShowEventStatic(String sku){
        LogUtil.log(TAG, "payShowEventStatic---sku:" + sku);
        getInstance().payShowEvent(sku);
    }

    public void payShowEvent(String sku) {
        LogUtil.log(TAG, "payShowEvent---sku:" + sku);
        payEvent("pay_show", sku);
    }

    /**
     * 发送盈利分析，支付点击事件。
     * @param sku
     */
    public static void payClickEventStatic(String sku){
        LogUtil.log(TAG, "payClickEventStatic---sku:" + sku);
        getInstance().payClickEvent(sku);
    }

    public void payClickEvent(String sku) {
        LogUtil.log(TAG, "payClickEvent---sku:" + sku);
        payEvent("pay_click", sku);
    }

    /**
     * 发送盈利分析，支付成功事件。
     */
    public void paySuccessEvent(String sku) {
        LogUtil.log(TAG, "paySuccessEvent---sku:" + sku);
        payEvent("pay_success", sku);
    }

    /**
     * 发送盈利分析，支付失败事件。
     * @param sku
     */
    public static void payFailEventStatic(String sku){
        LogUtil.log(TAG, "payFailEventStatic---sku:" + sku);
        getInstance().payFailEvent(sku);
    }

    public void payFailEvent(String sku) {
        LogUtil.log(TAG, "payFailEvent---sku:" + sku);
        payEvent("pay_fail", sku);
    }

    /**
     * 恢复商品开始
     * @param sku
     */
    public void resumeRequestEvent(String sku) {
        LogUtil.log(TAG, "resumeRequestEvent---sku:" + sku);
        payEvent("resume_request", sku);
    }

    /**
     * 恢复商品成功
     * @param sku
     */
    public void resumeSuccessEvent(String sku) {
        LogUtil.log(TAG, "resumeSuccessEvent---sku:" + sku);
        payEvent("resume_success", sku);
    }

    /**
     * 订阅过期
     * @param sku
     */
    public void subscriptionOverEvent(String sku){
        LogUtil.log(TAG, "subscriptionOverEvent---sku:" + sku);
        payEvent("subscriptions_over", sku);
    }

    /**
     * 订阅续订
     * @param sku
     * @param count
     */
    public void subscriptionRenewEvent(String sku, int count){
        LogUtil.log(TAG, "subscriptionRenewEvent---sku:" + sku + ",count:" + count);
        payEvent("subscriptions_renew", sku, count);
    }

    private void payEvent(String eventID, String sku) {
        LogUtil.log(TAG, "payEvent---eventId:" + eventID + ",sku:" + sku);
        // Passing 0 as the count means no subscriptions_count key is added to the event.
        payEvent(eventID, sku, 0);
    }

    /**
     * Drops events with a null or empty ID and adds the game name from StatisticHelper to every
     * event. A count of 0 is left out, so subscriptionRenewEvent(sku, 3) logs subscriptions_count
     * 3 with game_name and sku, while a count of 0 logs only game_name and sku.
     */
    private void payEvent(String eventID, String sku, int subscriptions_count) {
        LogUtil.log(TAG, "payEvent---eventId:" + eventID + ",sku:" + sku + ",subscriptions_count:"
                + subscriptions_count);
        if (eventID == null || eventID.isEmpty()) {
            return;
        }
        String gameName = StatisticHelper.getInstance().getGameName();
        LogUtil.log(TAG, "payEvent---sku:" + sku + ",gameName:" + gameName);
        HashMap<String,Object> param = new HashMap<>();
        if(subscriptions_count != 0){
            param.put("subscriptions_count", subscriptions_count);
        }
        param.put("game_name", gameName);
        param.put("sku", sku);
        StatisticsUtils.logEventMap(eventID,
                param);
    }
}
