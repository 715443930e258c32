/*
 * Builds a request bean for each pay-server endpoint and hands it to PayNetClient, or to
 * RetryPoster for result uploads. Every public method first picks the dbtId: the union id when the
 * app type is SDK, otherwise the getUmengAppKey value. Most then add the game id and the fields
 * that endpoint needs. Order creation and fixed-order queries also need a user id, read from an
 * encrypted record in shared preferences; when that record is absent or unreadable, a tourist user
 * is created and saved. Result uploads are posted from the UI thread; the other calls post once.
 */
package com.weltaria.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.login.UserInfo;
import com.weltaria.common.utils.AesUtils;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.UnionIdUtils;

import java.lang.reflect.Type;
import java.util.Date;

public class PayApi {

    /**
     * Prefixed to a long so string concatenation turns it into its decimal text.
     */
    private static final String EMPTY = "";

    private final static String baseUrl = "http://pay.example";
    /**
     * context must be an Activity, because it is cast for loadUserInfo and anything else throws
     * ClassCastException. ext1 carries PayManagerCom.getPlatKeyStatic() and ext2 the caller's
     * value; the decoded DBTPayNewOrderOut arrives through callback.
     */
    public static void placeOrder(Context context,String prodId, String prodName, String body, float amount, String payChnl, String ext2, DBTNetCallback<DBTPayNewOrderOut> callback) {
        final DBTPayNewOrderIn bean = new DBTPayNewOrderIn();
        // SDK builds identify with the union id and any other app type sends the getUmengAppKey
        // value; every request below repeats this choice.
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setAppId(UserAppHelper.getGameId());
        bean.setAppVer(UserAppHelper.getVersionName(UserAppHelper.curApp()));
        bean.setPkg(UserAppHelper.curApp().getPackageName());
        bean.setChnl(UserAppHelper.getAppChannel());
        bean.setModel(UserAppHelper.getMode());
        bean.setOsVer(String.valueOf(Build.VERSION.SDK_INT));
        bean.setDeviceId(UserAppHelper.getDeviceId(false));
        // On first use, reading the user can create and persist a tourist user, so this line may
        // write shared preferences.
        bean.setUserId(loadUserInfo((Activity) context).userId);
        bean.setLang(UserAppHelper.getOsLanguage(UserAppHelper.curApp()));

        bean.setProdId(prodId);
        bean.setProdName(prodName);
        bean.setBody(body);
        bean.setAmount(amount);
        bean.setPayChnl(payChnl);
        bean.setInstVer(BaseActivityHelper.getInstallVersion(UserAppHelper.curApp()));
        bean.setAndroidId(UserAppHelper.getAndroidId());
        bean.setExt1(PayManagerCom.getPlatKeyStatic());
        bean.setExt2(ext2);
        // The anonymous TypeToken subclass keeps the generic response type at runtime, so
        // PayNetClient can hand it to Gson.
        Type type = new TypeToken<DBTPayNewOrderOut>() {
        }.getType();
        PayNetClient.post(bean,baseUrl,"/PayServer/pay/newOrder.do",type,callback);
    }

    /**
     * orderNos is sent unchanged as one string, with only the dbtId and game id beside it.
     */
    public static void queryPayStatus(String orderNos, DBTNetCallback<DBTPayQryStatusOut> callback) {
        final DBTPayQryStatusIn bean = new DBTPayQryStatusIn();
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setAppId(UserAppHelper.getGameId());
        bean.setOrderNos(orderNos);
        Type type = new TypeToken<DBTPayQryStatusOut>() {
        }.getType();
        PayNetClient.post(bean,baseUrl,"/PayServer/pay/qryOrderStatus.do",type,callback);
    }

    /**
     * finishDate is the current time in epoch milliseconds as text. On a failure the bean is
     * stored in a Bundle, so DBTPaySendResultIn must be Serializable.
     */
    public static void sendPayResult(String orderNo, String status, String platOrderNo, String resMsg, String receipt, DBTNetCallback<DBTNetResultBean> callback) {
        final DBTPaySendResultIn bean = new DBTPaySendResultIn();
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setAppId(UserAppHelper.getGameId());
        bean.setOrderNo(orderNo);
        bean.setStatus(status);
        bean.setPlatOrderNo(platOrderNo);
        bean.setFinishDate(EMPTY + new Date().getTime());
        bean.setResMsg(resMsg);
        bean.setReceipt(receipt);
        Type type = new TypeToken<DBTNetResultBean>() {
        }.getType();


        // RetryPoster creates its Handler on the thread of its first call, and a Handler built
        // without a Looper argument needs a thread that has one. The count of 10 allows up to ten
        // retries a minute apart after the first attempt: eleven posts in all.
        UserAppHelper.getTopAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RetryPoster.getInstance().postWithRetry(bean,baseUrl,"/PayServer/pay/upSendResultNew.do",type,10,callback);
            }
        });
    }

    /**
     * Same flow as sendPayResult against a different endpoint, but this bean carries payStatus and
     * payDate and no game id.
     */
    public static void upPayResult(String orderNo, String payStatus, String platOrderNo, String resMsg, String receipt, DBTNetCallback<DBTNetResultBean> callback) {
        final DBTPayUpResultIn bean = new DBTPayUpResultIn();
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setOrderNo(orderNo);
        bean.setPayStatus(payStatus);
        bean.setPayDate(EMPTY + new Date().getTime());
        bean.setPlatOrderNo(platOrderNo);
        bean.setResMsg(resMsg);
        bean.setReceipt(receipt);
        Type type = new TypeToken<DBTNetResultBean>() {
        }.getType();


        UserAppHelper.getTopAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RetryPoster.getInstance().postWithRetry(bean,baseUrl,"/PayServer/pay/upPayResultNew.do",type,10,callback);
            }
        });
    }

    /**
     * Asks for orders to repair for this app, channel, package, version, device and user. context
     * must be an Activity for the same cast as in placeOrder.
     */
    public static void queryFixOrder(Context context,DBTNetCallback<DBTPayQryFixOrderOut> callback) {
        final DBTPayQueryFixOrderIn bean = new DBTPayQueryFixOrderIn();
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setAppId(UserAppHelper.getGameId());
        bean.setChnl(UserAppHelper.getAppChannel());
        bean.setPkg(UserAppHelper.curApp().getPackageName());
        bean.setAppVer(UserAppHelper.getVersionName(UserAppHelper.curApp()));
        bean.setDeviceId(UserAppHelper.getDeviceId(false));
        bean.setUserId(loadUserInfo((Activity) context).userId);
        Type type = new TypeToken<DBTPayQryFixOrderOut>() {
        }.getType();
        PayNetClient.post(bean,baseUrl,"/PayServer/pay/qryFixOrder.do",type,callback);
    }

    /**
     * Posts once without RetryPoster, so a failure reaches callback at once, as NET_ERR or as the
     * server's code.
     */
    public static void resendResult(String orderNo, String result, String failMsg, DBTNetCallback<DBTNetResultBean> callback) {
        final DBTUpPayResultIn bean = new DBTUpPayResultIn();
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            bean.setDbtId(UnionIdUtils.getUnionId(UserAppHelper.curApp()));
        }else {
            bean.setDbtId(UserAppHelper.getUmengAppKey());
        }
        bean.setAppId(UserAppHelper.getGameId());
        bean.setOrderNo(orderNo);
        bean.setResult(result);
        bean.setFailMsg(failMsg);
        Type type = new TypeToken<DBTNetResultBean>() {
        }.getType();
        PayNetClient.post(bean,baseUrl,"/PayServer/pay/upResendResult.do",type,callback);
    }

    /**
     * Reads the login_user_info preference, decrypts it through AesUtils and parses it with Gson.
     * If the preference is empty, or decrypting or parsing throws, a new tourist user is returned
     * instead. That user is saved, so the next call reads the same user back.
     */
    static private UserInfo loadUserInfo(Activity act){
        UserInfo info;
        String lastUserInfo = SharedPreferencesUtil.getInstance().getString(act,"login_user_info","");
        if(!lastUserInfo.equals("")) {
            try {
                String json = AesUtils.decrypt(lastUserInfo, "", "0000000000000000");
                info = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
                info = createTouristUser(act);
            }
        }else{
            info = createTouristUser(act);
        }
        return info;
    }


    static private UserInfo createTouristUser(Activity act){
        UserInfo info = new UserInfo();
        // The suffix is a double in [100000, 1000000). For example, a random 0.5 gives
        // (0.5*9+1)*100000 = 550000.0, so the id ends in "-550000.0", fraction text included.
        info.userId = UserAppHelper.getDeviceId(false)+"-"+((Math.random()*9+1)*100000);
        info.nickName = "";
        info.userName = "";
        info.type = UserInfo.UserType.TOURIST;
        // Saved at once, so later requests reuse this id instead of drawing a new random one.
        saveUserInfo(act,info);
        return info;
    }

    /**
     * Stores the user as Gson JSON, encrypted through AesUtils with the same parameters
     * loadUserInfo decrypts with. A null info stores the encryption of an empty string.
     */
    static private void saveUserInfo(Activity act,UserInfo info){
        String encodeStr = "";
        if(info !=null) {
            encodeStr = new Gson().toJson(info);
        }
        encodeStr = AesUtils.encrypt(encodeStr, "", "0000000000000000");
        SharedPreferencesUtil.getInstance().setString(act,"login_user_info",encodeStr);
    }
}
