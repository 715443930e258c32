/*
 * Forwards results and queries from the Java side to the game engine. Most methods pass their
 * arguments straight to the matching UserGameHelper native and return its result unchanged. The
 * few methods with no native go through toEngineHook, which packs the arguments into one string
 * and calls unityCallback on the current main activity. Callers reach the class through the shared
 * instance and need no setup.
 */
package com.weltaria.game.bridge;

import android.content.Context;

import com.weltaria.common.UserApp;
import com.weltaria.game.MainGameAct;
import com.weltaria.game.UserGameHelper;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * Hands each result of the layer to the game engine: through the matching UserGameHelper native,
 * or, where the engine has no native for it, through the engine's hook MainGameAct.unityCallback.
 */
public class GameBridge {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameBridge instance = new GameBridge();

    public static GameBridge getInstance() {
        return instance;
    }

    /**
     * Delivers only when the app's main activity is a MainGameAct; with any other activity, or
     * none, the message is dropped without notice.
     */
    private void toEngineHook(String method, String msg) {
        Context main = UserApp.curApp().getMainAct();
        if (main instanceof MainGameAct) {
            ((MainGameAct) main).unityCallback(method, msg);
        }
    }

    /**
     * Asks the engine on the calling thread and returns whatever the native returns.
     */
    public int getGameID() {
        return UserGameHelper.nativeGetGameID();
    }

    /**
     * Passes the change to the engine and returns the native's int result unchanged.
     */
    public int changeUserGold(int value) {
        return UserGameHelper.nativeChangeUserGold(value);
    }

    public int getTotalUserGold() {
        return UserGameHelper.nativeGetTotalUserGold();
    }

    /**
     * errCode reaches the engine unchanged, and the engine sets its meaning.
     */
    public void afterShareApp(int errCode) {
        UserGameHelper.nativeAfterShareApp(errCode);
    }

    public void afterComment() {
        UserGameHelper.nativeAfterComment();
    }

    /**
     * Success and failure of a video reach the engine through two separate natives: the result
     * here, and the error code in afterVideoFailed.
     */
    public void afterVideo(int result) {
        UserGameHelper.nativeAfterVideo(result);
    }

    public void afterVideoFailed(int errorCode) {
        UserGameHelper.nativeAfterVideoFailed(errorCode);
    }

    public void showInterstitialResultCallback(int result) {
        UserGameHelper.nativeInterstitialResultCallback(result);
    }

    public void showInterstitialCloseCallback() {
        UserGameHelper.nativeInterstitialCloseCallback();
    }

    public void setVideoButtonStatus(int status) {
        UserGameHelper.nativeSetVideoButtonStatus(status);
    }

    public void backKeyBoard() {
        UserGameHelper.nativeBackKeyBoard();
    }

    /**
     * The short group and the string result cross the bridge unchanged.
     */
    public String gameSocket(String url, String channel, short group) {
        return UserGameHelper.nativeGameSocket(url, channel, group);
    }

    /**
     * The amount is passed as a long, with no conversion on this side.
     */
    public void trackPayResultToServer(String payOrderID, String productID, String payResult, long payAmount) {
        UserGameHelper.nativeTrackPayResultToServer(payOrderID, productID, payResult, payAmount);
    }

    /**
     * All six fields, including the raw callbackStr, are passed in the same order.
     */
    public void trackPlatPayResultToServer(String platName, String payOrderID, String productID, String payResult, long payAmount, String callbackStr) {
        UserGameHelper.nativeTrackPlatPayResultToServer(platName, payOrderID, productID, payResult, payAmount, callbackStr);
    }

    public void getSubscriptionResultCallBack(String viewJson, int result, String extraJson) {
        UserGameHelper.nativeGetSubscriptionResultCallBack(viewJson, result, extraJson);
    }

    /**
     * Only the order id comes from the caller; the native always gets 0 as its first argument and
     * "" as its third.
     */
    public void startNewOrderCallback(String payOrderID) {
        UserGameHelper.nativeStartNewOrderCallback(0, payOrderID, "");
    }

    /**
     * result and userId go together, so the engine sees both in one call.
     */
    public void loginCallback(int result, String userId) {
        UserGameHelper.nativeLoginCallback(result, userId);
    }

    public void loginGetUserInfoCallback(String userInfo) {
        UserGameHelper.nativeLoginGetUserInfoCallback(userInfo);
    }

    /**
     * Returns the native's answer directly; nothing is cached here.
     */
    public boolean isInstallVersion() {
        return UserGameHelper.nativeIsInstallVersion();
    }

    public void imagePickCallback(String imagePath) {
        UserGameHelper.nativeImagePickCallback(imagePath);
    }

    public void cameraAlbumPermissionCallback(boolean isAgree) {
        UserGameHelper.nativeCameraAlbumPermissionCallback(isAgree);
    }

    /**
     * No native exists for this one, so authType and result are joined with a comma: 2 and 1
     * arrive as "2,1".
     */
    public void showPhotoCameraAuthorizationCallback(int authType, int result) {
        toEngineHook("showPhotoCameraAuthorizationCallback", authType + "," + result);
    }

    public void createQRcodeCallback(String imagePath) {
        UserGameHelper.nativeCreateQRcodeCallback(imagePath);
    }

    public void needCertificationCallback(int code) {
        UserGameHelper.nativeNeedCertificationCallback(code);
    }

    public void certificationCallback(int code) {
        UserGameHelper.nativeCertificationCallback(code);
    }

    public void checkCertificationedCallback(int code) {
        UserGameHelper.nativeCheckCertificationedCallback(code);
    }

    public void requestGameOverBigAdsCallback(int code) {
        UserGameHelper.nativeRequestGameOverBigAdsCallback(code);
    }

    /**
     * The native takes the List of maps itself, not a serialized string, unlike the hook route of
     * startRestoreStaticCallback.
     */
    public void getFixOrdersByPlatCallback(List<Map<String, String>> fixOrderList) {
        UserGameHelper.nativeFixOrdersByPlatCallback(fixOrderList);
    }

    public void getFailedOrdersByPlatCallback(List<Map<String, String>> failOrderList) {
        UserGameHelper.nativeFailedOrdersByPlatCallback(failOrderList);
    }

    public void hongbaoLoginCallback(int result, String message) {
        UserGameHelper.nativeHongbaoLoginCallback(result, message);
    }

    public void hongbaoThirdUserLoginCallback(int errorCode, String message) {
        UserGameHelper.nativeHongbaoThirdUserLoginCallback(errorCode, message);
    }

    public void hongbaoGetUserScoreCallback(int errorCode, String message) {
        UserGameHelper.nativeHongbaoGetUserScoreCallback(errorCode, message);
    }

    public void hongbaoGetUserRuleCallback(int errorCode, String message) {
        UserGameHelper.nativeHongbaoGetUserRuleCallback(errorCode, message);
    }

    public void hongbaoExchangeScoreCallback(int errorCode, String message) {
        UserGameHelper.nativeHongbaoExchangeScoreCallback(errorCode, message);
    }

    public void loginAppServerCallback(int code, String message) {
        UserGameHelper.nativeLoginAppServerCallback(code, message);
    }

    public void loginUploadUserDataCallback(int code, String message) {
        UserGameHelper.nativeLoginUploadUserDataCallback(code, message);
    }

    /**
     * Three values pass in this order: code, message and result.
     */
    public void loginGetUserDataCallback(int code, String message, String result) {
        UserGameHelper.nativeLoginGetUserDataCallback(code, message, result);
    }

    public void ranklistAddScoreCallback(int errorCode, String message) {
        UserGameHelper.nativeRanklistAddScoreCallback(errorCode, message);
    }

    public void ranklistQueryRankCallback(int errorCode, String message) {
        UserGameHelper.nativeRanklistQueryRankCallback(errorCode, message);
    }

    public void ranklistGetTitleCallback(int errorCode, String message) {
        UserGameHelper.nativeRanklistGetTitleCallback(errorCode, message);
    }

    /**
     * Sent through the hook, with the order id as the whole message.
     */
    public void platSucceedCallback(String dbtOrderId) {
        toEngineHook("platSucceedCallback", dbtOrderId);
    }

    /**
     * Joined as "id,reason", so id A1 with reason timeout arrives as "A1,timeout".
     */
    public void payFailedCallback(String dbtOrderId, String reason) {
        toEngineHook("payFailedCallback", dbtOrderId + "," + reason);
    }

    /**
     * Serialized with JSONArray, so a list holding one map {k=v} arrives as [{"k":"v"}].
     */
    public void startRestoreStaticCallback(List<Map<String, String>> restoreList) {
        toEngineHook("startRestoreStaticCallback", new JSONArray(restoreList).toString());
    }

    /**
     * Width and height go unchanged to the engine's GL view resize native.
     */
    public void notifyScreenSizeChanged(int width, int height) {
        UserGameHelper.nativeChangeGlViewSize(width, height);
    }

    /**
     * Unlike most callbacks here, this one returns the native's int to the caller.
     */
    public int launcherMiniGameCallback(int code, String message) {
        return UserGameHelper.nativeLauncherMiniGameCallback(code, message);
    }

    public void offerWallAdsRewardCallback(String event, int value) {
        UserGameHelper.nativeOfferWallAdsRewardCallback(event, value);
    }

    public void closedOfferWallAdsPageCallback(String event) {
        UserGameHelper.nativeClosedOfferWallAdsPageCallback(event);
    }

    /**
     * code and status are separate ints, and both go to the engine unchanged.
     */
    public void getCancelAccountStatusCallback(int code, int status, String message) {
        UserGameHelper.nativeGetCancelAccountStatusCallback(code, status, message);
    }

    public void cancelAccountCallback(int code, int status, String message) {
        UserGameHelper.nativeCancelAccountCallback(code, status, message);
    }

    public void gameServiceGetUserInfoCallback(int code, String message) {
        UserGameHelper.nativeGameServiceGetUserInfoCallback(code, message);
    }

    /**
     * All seven values pass in order, and the coordinates stay doubles.
     */
    public void locationCallback(int code, String countryCode, String countryName, String province, String city, double latitude, double longitude) {
        UserGameHelper.nativeLocationCallback(code, countryCode, countryName, province, city, latitude, longitude);
    }

    public void showGDPRInAppCallback(int consent, int consentStatus, String message) {
        UserGameHelper.nativeShowGDPRInAppCallback(consent, consentStatus, message);
    }

    public void setWallpaperForResult(boolean isSuccess) {
        UserGameHelper.nativeSetWallpaperForResult(isSuccess);
    }

    public void copy2SystemDCIMCallback(int code) {
        UserGameHelper.nativeCopy2SystemDCIMCallback(code);
    }

    /**
     * Foreground and background notices carry no data; the caller decides when each one is sent.
     */
    public void onAppEnterForeground() {
        UserGameHelper.nativeOnAppEnterForeground();
    }

    public void onAppEnterBackground() {
        UserGameHelper.nativeOnAppEnterBackground();
    }

    /**
     * Sent through the hook with the country code as the whole message, because the engine has no
     * native for it.
     */
    public void onlineIsoCountryCodeCallback(String countryCode) {
        toEngineHook("onlineIsoCountryCodeCallback", countryCode);
    }
}
