/*
 * Static entry points that forward game, ad, payment, login, certification, ranking and system
 * events to the GameBridge singleton, next to JNI declarations for the native side. Every
 * non-native method looks up GameBridge.getInstance() on each call and passes its arguments
 * through in the order received. Where the bridge returns a value, it is handed back unchanged,
 * and the class keeps no fields or state of its own. The native declarations have no Java body, so
 * a native library providing them must be loaded before any is called, or the JVM throws
 * UnsatisfiedLinkError. @Keep stops code shrinking from removing or renaming the class and its
 * members, which matters to callers that find them by name, such as JNI.
 */
package com.weltaria.game;

import android.support.annotation.Keep;

import com.weltaria.game.bridge.GameBridge;

import java.util.List;
import java.util.Map;

@Keep
public class UserGameHelper {
    /**
     * Nothing is cached here, so each call asks the singleton again for the id.
     */
    public static int getGameID() {
        return GameBridge.getInstance().getGameID();
    }
    /**
     * static synchronized locks on UserGameHelper.class, so concurrent calls to this method run
     * one at a time; getTotalUserGold takes no lock and can interleave with it. The int returned
     * is the bridge's result, passed back as is.
     */
    public static synchronized int changeUserGold(int value) {
        return GameBridge.getInstance().changeUserGold(value);
    }
    /**
     * Reads the total without the class lock, so a read on one thread may land between gold
     * changes made on another.
     */
    public static int getTotalUserGold() {
        return GameBridge.getInstance().getTotalUserGold();
    }//获取当前金币值

    /**
     * errCode is forwarded unchanged; its meaning is decided by the bridge.
     */
    public static void afterShareApp(int errCode) {
        GameBridge.getInstance().afterShareApp(errCode);
    }

    public static void afterComment() {
        GameBridge.getInstance().afterComment();
    }

    /**
     * Successful video results come through here, and failures come through afterVideoFailed with
     * their own error code.
     */
    public static void afterVideo(int result){
        GameBridge.getInstance().afterVideo(result);
    }

    public static void afterVideoFailed(int errorCode){
        GameBridge.getInstance().afterVideoFailed(errorCode);
    }//视频播放失败


    /**
     * Interstitial events come in two hooks: this one carries a result code, and
     * showInterstitialCloseCallback signals the close with no data.
     */
    public static void showInterstitialResultCallback(int result) {
        GameBridge.getInstance().showInterstitialResultCallback(result);
    }

    public static void showInterstitialCloseCallback() {
        GameBridge.getInstance().showInterstitialCloseCallback();
    }

    /**
     * The status int goes to the bridge untouched, with no range check here.
     */
    public static void setVideoButtonStatus(int status) {
        GameBridge.getInstance().setVideoButtonStatus(status);
    }

    public static void backKeyBoard() {
        GameBridge.getInstance().backKeyBoard();
    }

    /**
     * group arrives as a short and reaches the bridge as a short, while nativeGameSocket below
     * takes an int. The bridge's string result is returned as is.
     */
    public static String gameSocket(String url, String channel, short group) {
        return GameBridge.getInstance().gameSocket(url,channel,group);
    }

    /**
     * payAmount is a long, so large amounts are not narrowed on the way through.
     */
    public static void trackPayResultToServer(String payOrderID, String productID, String payResult, long payAmount) {

        GameBridge.getInstance().trackPayResultToServer(payOrderID,productID,payResult,payAmount);
    }
    /**
     * Same shape as trackPayResultToServer, with platName added first and callbackStr last,
     * forwarded in that order.
     */
    public static void trackPlatPayResultToServer(String platName, String payOrderID, String productID, String payResult, long payAmount, String callbackStr) {

        GameBridge.getInstance().trackPlatPayResultToServer(platName,payOrderID,productID,payResult,payAmount,callbackStr);
    }

    /**
     * viewJson and extraJson pass through as raw strings; nothing is parsed or checked here.
     */
    public static void getSubscriptionResultCallBack(String viewJson, int result, String extraJson) {
        GameBridge.getInstance().getSubscriptionResultCallBack(viewJson,result,extraJson);
    }


    public static void startNewOrderCallback(String payOrderID ) {
        GameBridge.getInstance().startNewOrderCallback(payOrderID);
    }

    /**
     * The result code and user id go together; user info arrives separately through
     * loginGetUserInfoCallback.
     */
    public static void loginCallback(int result, String userId) {
        GameBridge.getInstance().loginCallback(result,userId);
    }

    public static void loginGetUserInfoCallback(String userInfo) {
        GameBridge.getInstance().loginGetUserInfoCallback(userInfo);
    }

    /**
     * The boolean comes straight from the bridge with no default here.
     */
    public static boolean isInstallVersion() {
        return GameBridge.getInstance().isInstallVersion();
    }

    /**
     * The image path string is forwarded without any check that the file exists.
     */
    public static void imagePickCallback(String imagePath) {
        GameBridge.getInstance().imagePickCallback(imagePath);
    }

    public static void cameraAlbumPermissionCallback(boolean isAgree) {
        GameBridge.getInstance().cameraAlbumPermissionCallback(isAgree);
    }

    /**
     * authType and result are both plain ints, forwarded in that order.
     */
    public static void showPhotoCameraAuthorizationCallback(int authType,int result) {
        GameBridge.getInstance().showPhotoCameraAuthorizationCallback(authType,result);
    }


    public static void createQRcodeCallback(String imagePath) {
        GameBridge.getInstance().createQRcodeCallback(imagePath);
    }

    /**
     * The three certification hooks each carry one int code and differ only in which bridge method
     * receives it.
     */
    public static void needCertificationCallback(int code){
        GameBridge.getInstance().needCertificationCallback(code);
    }

    public static void certificationCallback(int code){
        GameBridge.getInstance().certificationCallback(code);
    }

    public static void checkCertificationedCallback(int code){
        GameBridge.getInstance().checkCertificationedCallback(code);
    }

    /**
     * The code is forwarded without interpretation.
     */
    public static void requestGameOverBigAdsCallback(int code){
        GameBridge.getInstance().requestGameOverBigAdsCallback(code);
    }

    /**
     * The same List reference is handed on, with no copy or null check, so an empty or null list
     * reaches the bridge as given. The matching natives below take Object rather than List.
     */
    public static void getFixOrdersByPlatCallback(List<Map<String, String>> fixOrderList){
        GameBridge.getInstance().getFixOrdersByPlatCallback(fixOrderList);
    }
    public static void getFailedOrdersByPlatCallback(List<Map<String, String>> failOrderList){
        GameBridge.getInstance().getFailedOrdersByPlatCallback(failOrderList);
    }

    /**
     * The five hongbao hooks share an (int, String) shape, and each targets the bridge method of
     * the same name.
     */
    public static void hongbaoLoginCallback(int result, String message) {
        GameBridge.getInstance().hongbaoLoginCallback(result,message);
    }

    public static void hongbaoThirdUserLoginCallback(int errorCode, String message) {
        GameBridge.getInstance().hongbaoThirdUserLoginCallback(errorCode,message);
    }

    public static void hongbaoGetUserScoreCallback(int errorCode, String message) {
        GameBridge.getInstance().hongbaoGetUserScoreCallback(errorCode,message);
    }

    public static void hongbaoGetUserRuleCallback(int errorCode, String message) {
        GameBridge.getInstance().hongbaoGetUserRuleCallback(errorCode,message);
    }

    public static void hongbaoExchangeScoreCallback(int errorCode, String message) {
        GameBridge.getInstance().hongbaoExchangeScoreCallback(errorCode,message);
    }

    /**
     * The app-server login hooks pass a code and message; loginGetUserDataCallback adds a third
     * result string.
     */
    public static void loginAppServerCallback(int code, String message){
        GameBridge.getInstance().loginAppServerCallback(code, message);
    }

    public static void loginUploadUserDataCallback(int code, String message){
        GameBridge.getInstance().loginUploadUserDataCallback(code, message);
    }

    public static void loginGetUserDataCallback(int code, String message, String result){
        GameBridge.getInstance().loginGetUserDataCallback(code, message, result);
    }

    /**
     * The three ranklist hooks share the (errorCode, message) shape and forward it unchanged.
     */
    public static void ranklistAddScoreCallback(int errorCode, String message) {
        GameBridge.getInstance().ranklistAddScoreCallback(errorCode,message);
    }

    public static void ranklistQueryRankCallback(int errorCode, String message) {
        GameBridge.getInstance().ranklistQueryRankCallback(errorCode,message);
    }

    public static void ranklistGetTitleCallback(int errorCode, String message) {
        GameBridge.getInstance().ranklistGetTitleCallback(errorCode,message);
    }

    /**
     * Both payment outcome hooks key on the order id string; the failure path also carries a
     * reason.
     */
    public static void platSucceedCallback(String dbtOrderId){
        GameBridge.getInstance().platSucceedCallback(dbtOrderId);
    }

    public static void payFailedCallback(String dbtOrderId,String reason){
        GameBridge.getInstance().payFailedCallback(dbtOrderId,reason);
    }

    /**
     * The restore list reference is handed on as is, like the order lists above.
     */
    public static void startRestoreStaticCallback(List<Map<String, String>> restoreList){
        GameBridge.getInstance().startRestoreStaticCallback(restoreList);
    }

    /**
     * Width and height are forwarded as ints.
     */
    public static void notifyScreenSizeChanged(int width, int height){
        GameBridge.getInstance().notifyScreenSizeChanged(width,height);
    }

    /**
     * One of the few callbacks that returns a value: the bridge's int result goes back to the
     * caller.
     */
    public static int launcherMiniGameCallback(int code,String message){
        return GameBridge.getInstance().launcherMiniGameCallback(code,message);
    }

    /**
     * The event name and the reward value are forwarded as a pair.
     */
    public static void offerWallAdsRewardCallback(String event, int value){
        GameBridge.getInstance().offerWallAdsRewardCallback(event,value);
    }

    public static void closedOfferWallAdsPageCallback(String event){
        GameBridge.getInstance().closedOfferWallAdsPageCallback(event);
    }

    /**
     * The account cancellation hooks carry a code, a status and a message, in that order.
     */
    public static void getCancelAccountStatusCallback(int code,int status, String message){
        GameBridge.getInstance().getCancelAccountStatusCallback(code,status,message);
    }

    public static void cancelAccountCallback(int code,int status, String message){
        GameBridge.getInstance().cancelAccountCallback(code,status,message);
    }

    public static void gameServiceGetUserInfoCallback(int code, String message){
        GameBridge.getInstance().gameServiceGetUserInfoCallback(code,message);
    }

    /**
     * The location fields are forwarded in order, and latitude and longitude stay doubles
     * throughout.
     */
    public static void locationCallback(int code, String countryCode, String countryName, String province, String city, double latitude, double longitude){
        GameBridge.getInstance().locationCallback(code,countryCode,countryName,province,city,latitude,longitude);
    }

    /**
     * The capitalised parameter Consent is forwarded first, ahead of consentStatus.
     */
    public static void showGDPRInAppCallback(int Consent, int consentStatus, String message){
        GameBridge.getInstance().showGDPRInAppCallback(Consent, consentStatus, message);
    }

    /**
     * The success flag passes through as a boolean.
     */
    public static void setWallpaperForResult(boolean isSuccess){
        GameBridge.getInstance().setWallpaperForResult(isSuccess);
    }

    public static void copy2SystemDCIMCallback(int code){
        GameBridge.getInstance().copy2SystemDCIMCallback(code);
    }

    /**
     * The foreground and background notices carry no data; the caller decides when and in what
     * order they fire.
     */
    public static void onAppEnterForeground(){
        GameBridge.getInstance().onAppEnterForeground();
    }

    public static void onAppEnterBackground(){
        GameBridge.getInstance().onAppEnterBackground();
    }

    /**
     * The Java name starts with a capital letter but forwards to the bridge's lower-case
     * onlineIsoCountryCodeCallback, so callers must use this exact spelling.
     */
    public static void OnlineIsoCountryCodeCallback(String countryCode){
        GameBridge.getInstance().onlineIsoCountryCodeCallback(countryCode);
    }

    //for jni
    public static native void nativeChangeGlViewSize(int width, int height);
    /**
     * Among the natives, this one, nativeGetTotalUserGold, nativeGetGameID and
     * nativeLauncherMiniGameCallback return int; the rest return void, String or boolean.
     */
    public static native int nativeChangeUserGold(int value);
    public static native void nativeAfterShareApp(int errCode);
    public static native void nativeAfterComment();
    public static native void nativeAfterVideo(int result);
    public static native void nativeAfterVideoFailed(int errorCode);
    public static native void nativeInterstitialCloseCallback();
    public static native void nativeInterstitialResultCallback(int result);
    public static native int nativeGetTotalUserGold();
    public static native void nativeSetVideoButtonStatus(int type);
    public static native void nativeBackKeyBoard();
    /**
     * group is an int here, unlike the short taken by the Java wrapper gameSocket.
     */
    public static native String nativeGameSocket(String url,String channel,int group);
    /**
     * The static socket pair: connecting returns a String, and disconnecting takes only url and
     * group and returns a boolean.
     */
    public static native String nativeGameStaticSocket(String url,String channel,int group);
    public static native boolean nativeGameDisconnectStaticSocket(String url,int group);
    public static native void nativeTrackPayResultToServer(String  payOrderID,String productID, String payResult, long payAmount);
    public static native void nativeTrackPlatPayResultToServer(String  platName,String payOrderID,String productID, String payResult, long payAmount, String callbackStr);
    /**
     * payType and callbackStr come first and last around the order id.
     */
    public static native void nativeStartNewOrderCallback(int payType,String payOrderID, String callbackStr);
    public static native void nativeGetSubscriptionResultCallBack(String viewJson, int result, String extraJson);
    public static native int nativeGetGameID();
    public static native boolean nativeIsInstallVersion();

    public static native void nativeLoginCallback(int result,String userID);
    public static native void nativeLoginGetUserInfoCallback(String userInfo);
    public static native void nativeImagePickCallback(String imagePath);
    public static native void nativeCameraAlbumPermissionCallback(boolean agree);//相册相机权限请求结果
    public static native void nativeCreateQRcodeCallback(String imagePath);

    public static native void nativeNeedCertificationCallback(int code);
    public static native void nativeCertificationCallback(int code);
    public static native void nativeCheckCertificationedCallback(int code);//判断是否已完成实名认证
    public static native void nativeRequestGameOverBigAdsCallback(int code);//结算是否展示成功

    /**
     * Typed as Object, so native code receives a plain object reference and must work out its type
     * itself.
     */
    public static native void nativeFixOrdersByPlatCallback(Object fixOrderList);
    public static native void nativeFailedOrdersByPlatCallback(Object failOrderList);

    public static native void nativeHongbaoLoginCallback(int errorCode, String message);
    public static native void nativeHongbaoThirdUserLoginCallback(int errorCode, String message);
    public static native void nativeHongbaoGetUserScoreCallback(int errorCode, String message);
    public static native void nativeHongbaoGetUserRuleCallback(int errorCode, String message);
    public static native void nativeHongbaoExchangeScoreCallback(int errorCode, String message);

    public static native void nativeLoginAppServerCallback(int code, String message);
    public static native void nativeLoginUploadUserDataCallback(int code, String message);
    public static native void nativeLoginGetUserDataCallback(int code, String message, String result);

    public static native void nativeRanklistAddScoreCallback(int errorCode, String message);
    public static native void nativeRanklistQueryRankCallback(int errorCode, String message);
    public static native void nativeRanklistGetTitleCallback(int errorCode, String message);

    /**
     * The boolean result is passed to native code.
     */
    public static native void nativeSetWallpaperForResult(boolean isSuccess);
    public static native void nativeCopy2SystemDCIMCallback(int code);

    /**
     * Returns an int from native code.
     */
    public static native int nativeLauncherMiniGameCallback(int code, String message);

    public static native void nativeOfferWallAdsRewardCallback(String Event, int Value);
    public static native void nativeClosedOfferWallAdsPageCallback(String Event);

    public static native void nativeGameServiceGetUserInfoCallback(int code, String message);

    public static native void nativeLocationCallback(int code, String countryCode, String countryName, String province, String city, double latitude, double longitude);

    public static native void nativeGetCancelAccountStatusCallback(int code,int status, String message);
    public static native void nativeCancelAccountCallback(int code,int status, String message);

    public static native void nativeOnAppEnterForeground();
    public static native void nativeOnAppEnterBackground();

    /**
     * The argument order matches the Java wrapper showGDPRInAppCallback.
     */
    public static native void nativeShowGDPRInAppCallback(int Consent, int consentStatus, String message);
}
