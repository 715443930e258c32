/*
 * Stand-in for the game engine's side of the JNI bridge (the engine cannot be had): every call the
 * layer makes into the game is logged through android.util.Log under the tag "DBT-GameEngine", and
 * the gold the game holds is kept as a running total. Built into libgame.so, the library that the
 * manifest meta-data android.app.lib_name names.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static jint gold = 0;

/* Logs the message that the printf format and its arguments make. */
static void say(JNIEnv *env, const char *format, ...) {
    char message[2048];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "DBT-GameEngine"), (*env)->NewStringUTF(env, message));
}

/* The text of a String or of any object's toString(), "null" for null. */
static void text(JNIEnv *env, jobject value, char *out, size_t size) {
    if (value == NULL) {
        snprintf(out, size, "null");
        return;
    }
    jclass object = (*env)->FindClass(env, "java/lang/Object");
    jmethodID toString = (*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;");
    jstring s = (jstring) (*env)->CallObjectMethod(env, value, toString);
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeChangeGlViewSize(JNIEnv *env, jclass cls, jint width, jint height) {
    say(env, "changeGlViewSize %d %d", width, height);
}

JNIEXPORT jint JNICALL Java_com_weltaria_game_UserGameHelper_nativeChangeUserGold(JNIEnv *env, jclass cls, jint value) {
    gold += value;
    say(env, "changeUserGold %d", value);
    return gold;
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeAfterShareApp(JNIEnv *env, jclass cls, jint errCode) {
    say(env, "afterShareApp %d", errCode);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeAfterComment(JNIEnv *env, jclass cls) {
    say(env, "afterComment");
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeAfterVideo(JNIEnv *env, jclass cls, jint result) {
    say(env, "afterVideo %d", result);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeAfterVideoFailed(JNIEnv *env, jclass cls, jint errorCode) {
    say(env, "afterVideoFailed %d", errorCode);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeInterstitialCloseCallback(JNIEnv *env, jclass cls) {
    say(env, "interstitialCloseCallback");
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeInterstitialResultCallback(JNIEnv *env, jclass cls, jint result) {
    say(env, "interstitialResultCallback %d", result);
}

JNIEXPORT jint JNICALL Java_com_weltaria_game_UserGameHelper_nativeGetTotalUserGold(JNIEnv *env, jclass cls) {
    say(env, "getTotalUserGold");
    return gold;
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeSetVideoButtonStatus(JNIEnv *env, jclass cls, jint type) {
    say(env, "setVideoButtonStatus %d", type);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeBackKeyBoard(JNIEnv *env, jclass cls) {
    say(env, "backKeyBoard");
}

JNIEXPORT jstring JNICALL Java_com_weltaria_game_UserGameHelper_nativeGameSocket(JNIEnv *env, jclass cls, jstring url, jstring channel, jint group) {
    char url_[512];
    text(env, url, url_, sizeof url_);
    char channel_[512];
    text(env, channel, channel_, sizeof channel_);
    say(env, "gameSocket %s %s %d", url_, channel_, group);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_weltaria_game_UserGameHelper_nativeGameStaticSocket(JNIEnv *env, jclass cls, jstring url, jstring channel, jint group) {
    char url_[512];
    text(env, url, url_, sizeof url_);
    char channel_[512];
    text(env, channel, channel_, sizeof channel_);
    say(env, "gameStaticSocket %s %s %d", url_, channel_, group);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_weltaria_game_UserGameHelper_nativeGameDisconnectStaticSocket(JNIEnv *env, jclass cls, jstring url, jint group) {
    char url_[512];
    text(env, url, url_, sizeof url_);
    say(env, "gameDisconnectStaticSocket %s %d", url_, group);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeTrackPayResultToServer(JNIEnv *env, jclass cls, jstring payOrderID, jstring productID, jstring payResult, jlong payAmount) {
    char payOrderID_[512];
    text(env, payOrderID, payOrderID_, sizeof payOrderID_);
    char productID_[512];
    text(env, productID, productID_, sizeof productID_);
    char payResult_[512];
    text(env, payResult, payResult_, sizeof payResult_);
    say(env, "trackPayResultToServer %s %s %s %lld", payOrderID_, productID_, payResult_, (long long) payAmount);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeTrackPlatPayResultToServer(JNIEnv *env, jclass cls, jstring platName, jstring payOrderID, jstring productID, jstring payResult, jlong payAmount, jstring callbackStr) {
    char platName_[512];
    text(env, platName, platName_, sizeof platName_);
    char payOrderID_[512];
    text(env, payOrderID, payOrderID_, sizeof payOrderID_);
    char productID_[512];
    text(env, productID, productID_, sizeof productID_);
    char payResult_[512];
    text(env, payResult, payResult_, sizeof payResult_);
    char callbackStr_[512];
    text(env, callbackStr, callbackStr_, sizeof callbackStr_);
    say(env, "trackPlatPayResultToServer %s %s %s %s %lld %s", platName_, payOrderID_, productID_, payResult_, (long long) payAmount, callbackStr_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeStartNewOrderCallback(JNIEnv *env, jclass cls, jint payType, jstring payOrderID, jstring callbackStr) {
    char payOrderID_[512];
    text(env, payOrderID, payOrderID_, sizeof payOrderID_);
    char callbackStr_[512];
    text(env, callbackStr, callbackStr_, sizeof callbackStr_);
    say(env, "startNewOrderCallback %d %s %s", payType, payOrderID_, callbackStr_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeGetSubscriptionResultCallBack(JNIEnv *env, jclass cls, jstring viewJson, jint result, jstring extraJson) {
    char viewJson_[512];
    text(env, viewJson, viewJson_, sizeof viewJson_);
    char extraJson_[512];
    text(env, extraJson, extraJson_, sizeof extraJson_);
    say(env, "getSubscriptionResultCallBack %s %d %s", viewJson_, result, extraJson_);
}

JNIEXPORT jint JNICALL Java_com_weltaria_game_UserGameHelper_nativeGetGameID(JNIEnv *env, jclass cls) {
    say(env, "getGameID");
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_weltaria_game_UserGameHelper_nativeIsInstallVersion(JNIEnv *env, jclass cls) {
    say(env, "isInstallVersion");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLoginCallback(JNIEnv *env, jclass cls, jint result, jstring userID) {
    char userID_[512];
    text(env, userID, userID_, sizeof userID_);
    say(env, "loginCallback %d %s", result, userID_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLoginGetUserInfoCallback(JNIEnv *env, jclass cls, jstring userInfo) {
    char userInfo_[512];
    text(env, userInfo, userInfo_, sizeof userInfo_);
    say(env, "loginGetUserInfoCallback %s", userInfo_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeImagePickCallback(JNIEnv *env, jclass cls, jstring imagePath) {
    char imagePath_[512];
    text(env, imagePath, imagePath_, sizeof imagePath_);
    say(env, "imagePickCallback %s", imagePath_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCameraAlbumPermissionCallback(JNIEnv *env, jclass cls, jboolean agree) {
    say(env, "cameraAlbumPermissionCallback %d", agree);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCreateQRcodeCallback(JNIEnv *env, jclass cls, jstring imagePath) {
    char imagePath_[512];
    text(env, imagePath, imagePath_, sizeof imagePath_);
    say(env, "createQRcodeCallback %s", imagePath_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeNeedCertificationCallback(JNIEnv *env, jclass cls, jint code) {
    say(env, "needCertificationCallback %d", code);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCertificationCallback(JNIEnv *env, jclass cls, jint code) {
    say(env, "certificationCallback %d", code);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCheckCertificationedCallback(JNIEnv *env, jclass cls, jint code) {
    say(env, "checkCertificationedCallback %d", code);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeRequestGameOverBigAdsCallback(JNIEnv *env, jclass cls, jint code) {
    say(env, "requestGameOverBigAdsCallback %d", code);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeFixOrdersByPlatCallback(JNIEnv *env, jclass cls, jobject fixOrderList) {
    char fixOrderList_[512];
    text(env, fixOrderList, fixOrderList_, sizeof fixOrderList_);
    say(env, "fixOrdersByPlatCallback %s", fixOrderList_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeFailedOrdersByPlatCallback(JNIEnv *env, jclass cls, jobject failOrderList) {
    char failOrderList_[512];
    text(env, failOrderList, failOrderList_, sizeof failOrderList_);
    say(env, "failedOrdersByPlatCallback %s", failOrderList_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeHongbaoLoginCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "hongbaoLoginCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeHongbaoThirdUserLoginCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "hongbaoThirdUserLoginCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeHongbaoGetUserScoreCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "hongbaoGetUserScoreCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeHongbaoGetUserRuleCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "hongbaoGetUserRuleCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeHongbaoExchangeScoreCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "hongbaoExchangeScoreCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLoginAppServerCallback(JNIEnv *env, jclass cls, jint code, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "loginAppServerCallback %d %s", code, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLoginUploadUserDataCallback(JNIEnv *env, jclass cls, jint code, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "loginUploadUserDataCallback %d %s", code, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLoginGetUserDataCallback(JNIEnv *env, jclass cls, jint code, jstring message, jstring result) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    char result_[512];
    text(env, result, result_, sizeof result_);
    say(env, "loginGetUserDataCallback %d %s %s", code, message_, result_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeRanklistAddScoreCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "ranklistAddScoreCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeRanklistQueryRankCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "ranklistQueryRankCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeRanklistGetTitleCallback(JNIEnv *env, jclass cls, jint errorCode, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "ranklistGetTitleCallback %d %s", errorCode, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeSetWallpaperForResult(JNIEnv *env, jclass cls, jboolean isSuccess) {
    say(env, "setWallpaperForResult %d", isSuccess);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCopy2SystemDCIMCallback(JNIEnv *env, jclass cls, jint code) {
    say(env, "copy2SystemDCIMCallback %d", code);
}

JNIEXPORT jint JNICALL Java_com_weltaria_game_UserGameHelper_nativeLauncherMiniGameCallback(JNIEnv *env, jclass cls, jint code, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "launcherMiniGameCallback %d %s", code, message_);
    return 0;
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeOfferWallAdsRewardCallback(JNIEnv *env, jclass cls, jstring Event, jint Value) {
    char Event_[512];
    text(env, Event, Event_, sizeof Event_);
    say(env, "offerWallAdsRewardCallback %s %d", Event_, Value);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeClosedOfferWallAdsPageCallback(JNIEnv *env, jclass cls, jstring Event) {
    char Event_[512];
    text(env, Event, Event_, sizeof Event_);
    say(env, "closedOfferWallAdsPageCallback %s", Event_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeGameServiceGetUserInfoCallback(JNIEnv *env, jclass cls, jint code, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "gameServiceGetUserInfoCallback %d %s", code, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeLocationCallback(JNIEnv *env, jclass cls, jint code, jstring countryCode, jstring countryName, jstring province, jstring city, jdouble latitude, jdouble longitude) {
    char countryCode_[512];
    text(env, countryCode, countryCode_, sizeof countryCode_);
    char countryName_[512];
    text(env, countryName, countryName_, sizeof countryName_);
    char province_[512];
    text(env, province, province_, sizeof province_);
    char city_[512];
    text(env, city, city_, sizeof city_);
    say(env, "locationCallback %d %s %s %s %s %f %f", code, countryCode_, countryName_, province_, city_, latitude, longitude);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeGetCancelAccountStatusCallback(JNIEnv *env, jclass cls, jint code, jint status, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "getCancelAccountStatusCallback %d %d %s", code, status, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeCancelAccountCallback(JNIEnv *env, jclass cls, jint code, jint status, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "cancelAccountCallback %d %d %s", code, status, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeOnAppEnterForeground(JNIEnv *env, jclass cls) {
    say(env, "onAppEnterForeground");
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeOnAppEnterBackground(JNIEnv *env, jclass cls) {
    say(env, "onAppEnterBackground");
}

JNIEXPORT void JNICALL Java_com_weltaria_game_UserGameHelper_nativeShowGDPRInAppCallback(JNIEnv *env, jclass cls, jint Consent, jint consentStatus, jstring message) {
    char message_[512];
    text(env, message, message_, sizeof message_);
    say(env, "showGDPRInAppCallback %d %d %s", Consent, consentStatus, message_);
}

JNIEXPORT void JNICALL Java_com_weltaria_game_feed_Cocos2dxAdsViewHelper_nativeExecuteLoadAdsCallback(JNIEnv *env, jclass cls, jint tag, jboolean success) {
    say(env, "executeLoadAdsCallback %d %d", tag, success);
}
