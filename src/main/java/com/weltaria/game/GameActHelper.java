/*
 * Exposes Android platform services to the game layer as static calls: app and device queries, ad
 * and pay switches, sharing, login and account flows, ranking, consent and certification checks,
 * sound effects, screen metrics and key-value storage. Many methods take the main activity from
 * UserApp.curApp().getMainAct() and post their work to its UI thread with runOnUiThread. Those
 * methods answer later through a matching UserGameHelper callback rather than a return value.
 * Feature switches come from local constants (AdsContantReader, AdsPayConstantReader), online
 * parameters (getOnlineConfigParams, ConfigStore) and SharedPreferences, and several methods
 * require a local flag and an online value to agree. Static state is shared across calls: initGame
 * must create the sound manager before any effect method runs, the orientation field steers
 * getScreenWidth and getScreenHeight, and the first-scene flag gates one-time start-up work.
 */
package com.weltaria.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.weltaria.ad.AdsContantReader;
import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.pick.PermissionCallback;
import com.weltaria.common.pick.PickCallback;
import com.weltaria.common.pick.PickPermissionUtil;
import com.weltaria.common.config.ConfigStore;
import com.weltaria.common.timing.StartupTimer;
import com.weltaria.common.policy.FeatureGate;
import com.weltaria.common.qrcode.QrCodeHelper;
import com.weltaria.common.login.DBTLoginManager;
import com.weltaria.common.login.DBTLoginShareConfig;
import com.weltaria.common.login.ISyncInfoCallback;
import com.weltaria.common.login.ISyncInfoLoginCallback;
import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.login.LoginConfig;
import com.weltaria.common.login.LoginHelper;
import com.weltaria.common.login.ShareSdkConfigParser;
import com.weltaria.common.login.SyncInfoManager;
import com.weltaria.common.login.UserInfo;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.CancelAccountManager;
import com.weltaria.common.managers.CertificationManager;
import com.weltaria.common.managers.CertificationResultCallback;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.DBTLocationCallback;
import com.weltaria.common.managers.DBTLocationManager;
import com.weltaria.common.managers.FirebaseManager;
import com.weltaria.common.managers.FireconfigManager;
import com.weltaria.common.managers.GoogleAssetDeliveryManager;
import com.weltaria.common.managers.GoogleGameServiceManager;
import com.weltaria.common.managers.HongBaoManager;
import com.weltaria.common.managers.ICancelAccountCallback;
import com.weltaria.common.managers.IHongBaoCallback;
import com.weltaria.common.managers.IRanklistCallback;
import com.weltaria.common.managers.NewGDPRDelegate;
import com.weltaria.common.managers.NewGDPRManager;
import com.weltaria.common.managers.RanklistManager;
import com.weltaria.common.managers.UpdateManager;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.net.ServerUrls;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.weltaria.common.sensitiveword.SensitiveWordFilter;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.FileCopyUtil;
import com.weltaria.common.utils.LocalEventStore;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.NotchInScreenHelper;
import com.weltaria.common.utils.CountryTable;
import com.weltaria.common.utils.BrightnessUtil;
import com.weltaria.common.utils.UnionIdUtils;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.helper.ShareHelper;
import com.weltaria.game.eligibleage.EligibleAgeHelper;
import com.weltaria.game.ads.streamer.StreamerAdManager;
import com.weltaria.share.DBTShare;
import com.wedobest.versioninfo.VersionInfoHelper;
import com.wedobest.common.statistic.StatisticsInitializer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {
    /**
     * The tag is "DBT-" plus the fully qualified class name, and most log calls below pass it as
     * their tag.
     */
    public static final String TAG = "DBT-" + GameActHelper.class.getName();
    /**
     * Set to true by u3DGameStart, startGameForH5Static and gameFirstSenceLoadEnd, and read by
     * u3DGameStart, gameFirstSenceLoadEnd and isGameFirstScenceLoadEnd. Nothing here sets it back
     * to false, so the first-scene work it gates happens once per process.
     */
    private static boolean isFirstSenceLoadEnd = false;

    /**
     * Holds a Configuration.ORIENTATION_* value (portrait 1, landscape 2), not an
     * ActivityInfo.SCREEN_ORIENTATION_* value. getScreenWidth and getScreenHeight read it to
     * choose which edge of the game view counts as the width. It stays portrait until
     * initOrientation, setOrientation or changeOrientation writes it.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Fetched lazily by vibrateStatic on its first call. Each later call cancels any running
     * vibration before starting a new one.
     */
    private static Vibrator vibrator = null;
    /**
     * Raised by setDelayInitThirtySDK and cleared by delayInitThirtySDK just before that method
     * asks the main activity to run the deferred initialisation. getDelayInitThirtySDK reports the
     * current value.
     */
    private static boolean thirtySDKInitDelayed = false;
    /**
     * Created only in initGame. The effect methods below dereference it without a null check, so
     * initGame must run before any of them is called.
     */
    private static CocosSoundManager sCocos2dSound;

    /**
     * These three fields cache the preferences "reputation_req_times", "reputation_times" and
     * "reputation_time". The value -1 means "not loaded yet": checkShowComment reads each
     * preference once, then keeps the field and the preference in step on every write.
     */
    private int m_ReputationReqTimes = -1;
    private int m_ReputationShowTimes = -1;
    private long m_ReputationShowTime = -1L;
    /**
     * Built the first time the rating dialog is needed and reused for every later show, so its
     * views are created only once per helper instance.
     */
    private Dialog qDialog = null;

    /**
     * Name of the SharedPreferences file used by every getGameUserDefalut* and setGameUserDefalut*
     * accessor. getGameMusicSwitch, getGameSoundSwitch and showMoreGameByDefault also read this
     * file through those accessors.
     */
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";

    /**
     * getDeviceMsg compares its argument with these ordinals, so the declaration order fixes the
     * integer codes: UUID 0, MAC 1, IDFA 2, ANDROIDID 3, IMEI 4, IMSI 5. getDeviceMsg has no
     * branch for IDFA, so code 2 yields "". Reordering or inserting constants changes what
     * existing callers receive.
     */
    private enum DeviceType{
		 UUID,
		 MAC,
		 IDFA,
		 ANDROIDID,
		 IMEI,
	     IMSI
     }

    //微信,QQ,新浪微博
    private enum  AppID {
        Sina,//微博
        Wechat,//微信
        QQ,//QQ
        QQZone,
        Facebook,
        Twitter,

    }

    /**
     * Preference keys for the version name and code seen on first launch.
     * checkAndSaveFirstInstallVersion writes each one once, and getInstallVersion and
     * isInstallVersion read the name.
     */
    public static String SP_KEY_INSTALL_VERSION_NAME = "InsVerName", SP_KEY_INSTALL_VERSION_CODE = "InsVerCode";
    /**
     * Launch counter key, incremented by saveStartNum and read by getStartNum.
     */
    public static String SP_KEY_START_COUNT = "InsStartNum";

    //请求次数达到要求，且距上次展示超过一天时，展示评价对话框
    public boolean checkShowComment(int defaultReqTimes, int maxShowTimes) {
        // Each call counts one request and persists the count before any other check, so progress
        // toward the threshold survives restarts even when nothing is shown. The threshold is the
        // online "commenttimes" value, with defaultReqTimes as the default passed to parseInt. The
        // dialog appears only when stored shows are below maxShowTimes and more than 24 hours have
        // passed since the last show. Example: defaultReqTimes 3 and no online value; calls 1 and
        // 2 return false, and call 3 shows the dialog and returns true. The method builds views
        // and shows a dialog, so it must run on the UI thread.
        int commentTimes = ValueUtil.parseInt(BaseActivityHelper.getOnlineConfigParams("commenttimes"), defaultReqTimes);
        if (m_ReputationReqTimes < 0) {
            // Integer.parseInt throws NumberFormatException if the stored preference is not a
            // plain integer. This read happens only once, while the field is still -1.
            m_ReputationReqTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_req_times", "0"));
        }
        m_ReputationReqTimes++;
        UserApp.setSharePrefParamValue(theAct, "reputation_req_times", ValueUtil.valueToString(Integer.valueOf(m_ReputationReqTimes)));
        if (m_ReputationReqTimes >= commentTimes) {
            if (m_ReputationShowTimes < 0) {
                m_ReputationShowTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_times", "0"));
            }
            if (m_ReputationShowTimes < maxShowTimes) {
                if (m_ReputationShowTime < 0L) {
                    m_ReputationShowTime = Long.parseLong(UserApp.getSharePrefParamValue(theAct, "reputation_time", "0"));
                }
                long time = new Date().getTime();
                // 86400000 ms is 24 hours. A stored time of 0 (never shown) lets any current time
                // pass, so the first eligible request always shows the dialog.
                if (time > m_ReputationShowTime + 86400000L) {
                    // The layout holds three stacked views: the text image on top, then the
                    // decline button, then the accept button. Each view takes its look from an
                    // asset image loaded by file name.
                    if (qDialog == null) {
                        LinearLayout layout = new LinearLayout(theAct);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setGravity(Gravity.CENTER_HORIZONTAL);
                        layout.setBackgroundColor(Color.WHITE);
                        layout.setLayoutParams(params);

                        ImageView imageView = new ImageView(theAct);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageParams.setMargins(0, 0, 0, 0);
                        imageView.setBackgroundDrawable(BaseActivityHelper.getAssetImage(theAct, "reputation_txt_zh.png"));
                        layout.addView(imageView, imageParams);

                        Button noButton = new Button(theAct);
                        LinearLayout.LayoutParams noParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        noParams.setMargins(0, 0, 0, 0);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Declining only dismisses the dialog. The show time and counters
                                // below were already saved when the dialog opened, so a decline
                                // still starts the 24-hour wait.
                                qDialog.dismiss();
                            }
                        });
                        noButton.setBackgroundDrawable(BaseActivityHelper.getAssetImage(theAct, "reputation_no_zh.png"));
                        layout.addView(noButton, noParams);

                        Button yesButton = new Button(theAct);
                        LinearLayout.LayoutParams yesParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        yesParams.setMargins(0, 0, 0, 0);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qDialog.dismiss();
                                // afterComment is reported only when showComment returns true. A
                                // dismissal without a successful comment page reports nothing.
                                if (BaseActivityHelper.showComment(theAct)) {
                                    UserGameHelper.afterComment();
                                }
                            }
                        });
                        yesButton.setBackgroundDrawable(BaseActivityHelper.getAssetImage(theAct, "reputation_yes_zh.png"));
                        layout.addView(yesButton, yesParams);

                        AlertDialog.Builder builder = new AlertDialog.Builder(theAct);
                        builder.setIcon(android.R.drawable.ic_dialog_info).setCancelable(false);
                        qDialog = builder.create();
                        // The custom layout is set after the first show() because an AlertDialog
                        // builds its own content when first shown, and that content would replace
                        // a layout set earlier.
                        qDialog.show();
                        qDialog.setContentView(layout);
                    }
                    qDialog.show();
                    // The timestamp is saved on every show, whatever the user then taps, and it
                    // feeds the 24-hour check above.
                    m_ReputationShowTime = time;
                    UserApp.setSharePrefParamValue(theAct, "reputation_time", ValueUtil.valueToString(Long.valueOf(m_ReputationShowTime)));
                    // The show counter that maxShowTimes limits only advances when the
                    // "done_comment" preference is "1". While that preference is still "0", this
                    // method does not raise the counter, so the cap has no effect.
                    if ("1".equals(UserApp.getSharePrefParamValue(theAct, "done_comment", "0"))) {
                        m_ReputationShowTimes++;
                        UserApp.setSharePrefParamValue(theAct, "reputation_times",
                                ValueUtil.valueToString(Integer.valueOf(m_ReputationShowTimes)));
                    }
                    // Resetting the request counter means the next show needs another commentTimes
                    // requests as well as the 24-hour gap. Example: with threshold 3, shows can
                    // happen on requests 3, 6, 9 and so on, but never twice within a day.
                    m_ReputationReqTimes = 0;
                    UserApp.setSharePrefParamValue(theAct, "reputation_req_times",
                            ValueUtil.valueToString(Integer.valueOf(m_ReputationReqTimes)));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates the sound manager that every effect method needs, then records the first-install
     * version. Call it once, before any sound call.
     */
    public static void initGame(Activity activity) {
        sCocos2dSound = new CocosSoundManager(activity);
        checkAndSaveFirstInstallVersion(activity);
    }

    public static void initShareSDKInApplication(Context context) {

    }

    public static void initShareSDK(MainGameAct mainGameAct) {

    }

    /**
     * Each key is written only while it is empty, so the values from the first launch survive
     * upgrades. Example: first run on version name 1.0 with code 10; after an upgrade to 1.1/11
     * the keys still hold "1.0" and "10". The code is stored as a string because the preference
     * helpers handle strings.
     */
    public static void checkAndSaveFirstInstallVersion(Context ctx) {
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(ctx, SP_KEY_INSTALL_VERSION_NAME, ""))) {
            UserApp.setSharePrefParamValue(ctx, SP_KEY_INSTALL_VERSION_NAME, getVersionName());
        }
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(ctx, SP_KEY_INSTALL_VERSION_CODE, ""))) {
            UserApp.setSharePrefParamValue(ctx, SP_KEY_INSTALL_VERSION_CODE, getVersionCode() + "");
        }
    }

    @JavascriptInterface
     public static String getVersionName() {
        return UserApp.getVersionName(UserApp.curApp());
    }

    @JavascriptInterface
    public static int getVersionCode() {
        return UserApp.getVersionCode(UserApp.curApp());
    }

     /**
      * Both share helpers forward to ShareHelper with a fixed trailing argument of 1.
      */
     public static void shareText(String dlgTitle, String msg, String imgPath) {
        ShareHelper.shareText(dlgTitle, msg, imgPath, 1);
    }

     public static void shareImage(String dlgTitle, String msg, String url, String imgPath) {
        ShareHelper.shareImage(dlgTitle, msg, url, imgPath, 1);
    }

    @JavascriptInterface
    public static void log(String msg) {
    }

    @JavascriptInterface
    public static void LogD(String desc) {
        UserApp.LogD(TAG, desc);
    }

    /**
     * Returns false when the app's version-type string contains HIDDEN_LOGIN_BTN; any other
     * version type shows the login entry.
     */
    public static boolean showLogin() {
        if (UserApp.getAppVerType().contains("HIDDEN_LOGIN_BTN")) {
            return false;
        }
        return true;
    }

    /**
     * Converts the connectivity check into 1 (connected) or 0 so that callers needing an integer
     * can use it.
     */
    public static int getNetworkingStateStatic() {
        boolean isConnected = NetworkUtil.isNetworkConnected(UserApp.curApp().getMainAct());
        return (isConnected ? 1 : 0);
    }

    @JavascriptInterface
    public static void showFeedback() {
        BaseActivityHelper.showFeedback(UserApp.curApp().getMainAct());
    }

    @JavascriptInterface
    public static String getPackageName() {
        return UserApp.curApp().getPackageName();
    }

    /**
     * Falls back to the current version name when nothing is stored. Before
     * checkAndSaveFirstInstallVersion has run, isInstallVersion therefore reports true.
     */
    @JavascriptInterface
    public static String getInstallVersion() {
        String version = UserApp.getSharePrefParamValue(UserApp.curApp(), SP_KEY_INSTALL_VERSION_NAME, "");
        if (TextUtils.isEmpty(version)) {
            version = getVersionName();
        }
        return version;
    }

    /**
     * True when the stored first-install version name equals the current one, meaning the user has
     * not upgraded since the first launch. Example: stored "1.0" and current "1.1" gives false;
     * stored "1.1" and current "1.1" gives true. An empty stored name cannot match, although
     * getInstallVersion already replaces empty with the current name.
     */
    @JavascriptInterface
    public static boolean isInstallVersion() {
        String insVer = getInstallVersion();
        String curVer = getVersionName();
        if (insVer != null && insVer.length() > 0 && insVer.equals(curVer)) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public static String getAppChannel() {
        return UserApp.getAppChannelStatic();
    }

    @JavascriptInterface
    public static int getAppChannelId() {
        return UserApp.getAppChannelIdStatic();
    }

    @JavascriptInterface
    public  static void setAppChannelId(int channelId){
        UserApp.setAppChannelIdStatic(channelId);
    }

    @JavascriptInterface
     public static boolean isFirstStartVer() {
        return UserApp.isFirstStartVer(UserApp.curApp());
    }

     /**
      * Reads, increments and writes back the launch count as a string. A stored value that is not
      * an integer makes Integer.valueOf throw NumberFormatException.
      */
     public static void saveStartNum(Context context) {
        int nums = Integer.valueOf(UserApp.getSharePrefParamValue(context, SP_KEY_START_COUNT, "0"));
        nums++;
        UserApp.setSharePrefParamValue(context, SP_KEY_START_COUNT, nums + "");
    }

    /**
     * Returns the count written by saveStartNum, or 0 before the first save.
     */
    @JavascriptInterface
     public static int getStartNum() {
        return Integer.valueOf(UserApp.getSharePrefParamValue(UserApp.curApp(), SP_KEY_START_COUNT, "0"));
    }

    @JavascriptInterface
    public static long getFirstInstallTime() {
        return UserApp.getFirstInstallTime();
    }

    @JavascriptInterface
    public static String getOsLanguage() {
        return UserApp.getOsLanguage(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getDeviceId() {
        return UserApp.getDeviceId_2();
    }

    @JavascriptInterface
    public static String getUUID() {
        return UserApp.getUUID();
    }

    @JavascriptInterface
    public static boolean isWifi() {
        return "WIFI".equals(NetworkUtil.getNetworkType(UserApp.curApp()));
    }

    @JavascriptInterface
    public static boolean isRootSystem() {
        return UserApp.isRootSystem();
    }

    @JavascriptInterface
    public static String getOsCountryCode() {
        return UserApp.getOsCountryCode(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getPhoneInfo() {
        return UserApp.getPhoneInfo();
    }

    @JavascriptInterface
    public static String getLocalMacAddress() {
        return UserApp.getLocalMacAddress(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getAndroidId() {
        return UserApp.getAndroidId();
    }

    @JavascriptInterface
    public static String getIMEI() {
        return UserApp.getIMEI();
    }

    @JavascriptInterface
    public static String getIMSI() {
        return UserApp.getIMSI();
    }

    @JavascriptInterface
    public static long getAppBuildTime() {
        return CommonUtil.getBuildTime(UserApp.curApp());
    }

    @JavascriptInterface
    public static void showPreferences() {
        BaseActivityHelper.showPreferences(UserApp.getTopAct());
    }

    /**
     * Maps the OS language string to an index into SYS_LANGUAGE, with 0 (EN) for empty or unknown
     * input. The string is upper-cased with Locale.ENGLISH so that matching does not depend on the
     * device locale. Examples: "zh_TW" gives 2, "es_MX" gives 7, "nb_NO" gives 15, "pt_BR" gives
     * 13 (PT plus "_" in the loop), "sw_KE" gives 0.
     */
    @JavascriptInterface
    public static int getSystemLanguage() {
        String language = getOsLanguage();
        Log.d(TAG, "getSystemLanguage:" + language);
        language = language.toUpperCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(language)) {
            return 0;
        }
        // Any Chinese variant whose string contains CN maps to 1. Every other Chinese variant,
        // such as ZH_TW, ZH_HK or plain ZH, maps to 2.
        if (language.contains("ZH_") || language.equals("ZH")) {
            if (language.contains("CN"))
                return 1;
            else
                return 2;
        }
        // Spanish with MX anywhere in the string maps to 7, and all other Spanish variants map to
        // 6. These are the positions of ES_MX and ES in SYS_LANGUAGE.
        if (language.contains("ES_") || language.equals("ES")) {
            if (language.contains("MX"))
                return 7;
            else
                return 6;
        }
        // The two Norwegian written forms and plain NO all map to 15, the position of "NO" in
        // SYS_LANGUAGE.
        if (language.equals("NB_NO") || language.equals("NN_NO") || language.equals("NO"))
            return 15;

        // The first match in array order wins. An entry matches either exactly or as a
        // prefix-plus-underscore found anywhere in the string, so a language such as "MS_MY" hits
        // its own exact entry, index 25.
        for (int i = 0; i < SYS_LANGUAGE.length; i += 1) {
            if (language.equals(SYS_LANGUAGE[i]))
                return i;
            if (language.contains(SYS_LANGUAGE[i] + "_"))
                return i;
        }
        return 0;
    }

    /**
     * Only the location reaches the ad manager; the banner is always requested to show.
     */
    @JavascriptInterface
    public static void showBanner(int location, boolean show) {
        AdsManagerTemplate.showBannerStatic(location);
    }

    @JavascriptInterface
    public static void hideBanner() {
        AdsManagerTemplate.hideBannerStatic();
    }

    @JavascriptInterface
    public static void showInterstitialExc(String paramValue) {
        AdsManagerTemplate.showInterstitialStatic(paramValue);
    }

    /**
     * Returns 2 when video ads are allowed and one is ready, 1 when they are allowed but none is
     * ready, and 0 when they are not allowed at all.
     */
    @JavascriptInterface
    public static int getVideoStatus() {
        if (AdsManagerTemplate.isAllowShowVideo() && AdsManagerTemplate.isVideoReadyStatic()) {
            return 2;
        } else if (AdsManagerTemplate.isAllowShowVideo() && (!AdsManagerTemplate.isVideoReadyStatic())) {
            return 1;
        }
        return 0;
    }

    public static void showVideoAd(int paramValue) {
        AdsManagerTemplate.showVideoStatic(paramValue);
    }

    @JavascriptInterface
    public static void onEvent(String name, String type, int value) {
        BaseActivityHelper.onEvent(UserApp.curApp(), name, type, value);
    }

    @JavascriptInterface
    public static void onDuration(String msg, String type, int value) {
        BaseActivityHelper.onEventDuration(msg, type, value);
    }

    /**
     * Chooses the share link in three steps: the online "ShareUrl" value, then the local constant
     * "ShareUrl", then a store details link built from the package name. The store is chosen by
     * whether the channel contains "google" or "oppo_foreign". Returns "" when no application
     * instance exists.
     */
    @JavascriptInterface
    public static String getShareUrl() {
        if (UserApp.curApp() == null) {
            return "";
        }
        String shareUrl = ConfigStore.getValue("ShareUrl");
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = AdsContantReader.getAdsContantValueString("ShareUrl", null);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            if (UserApp.curApp().getAppChannel().contains("google")||UserApp.getAppChannelStatic().contains("oppo_foreign")) {
                shareUrl = "https://play.google.com/store/apps/details?id=" + UserApp.curApp().getPackageName();
            } else {
                shareUrl = "http://sj.qq.com/myapp/detail.htm?apkName=" + UserApp.curApp().getPackageName();
            }
        }
        return shareUrl;
    }

    /**
     * Prefers the main activity as the toast context and falls back to the top activity when the
     * main activity is null.
     */
    @JavascriptInterface
    public static void showToast(String msg) {
        if (UserApp.curApp().getMainAct() != null)
            UserApp.showToastInThread(UserApp.curApp().getMainAct(), msg, false);
        else
            UserApp.showToastInThread(UserApp.getTopAct(), msg, false);
    }

    /**
     * The exit dialog is shown only when the main activity is a MainGameAct, and it is posted to
     * that activity's UI thread. Any exception while getting or casting the activity is caught and
     * dropped, so the caller gets no signal.
     */
    @JavascriptInterface
    public static void showExitDialog() {
        try {
            final Activity activity = (Activity) UserApp.curApp().getMainAct();
            if (activity instanceof MainGameAct) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainGameAct) activity).showExitGame();
                    }
                });
            } else {
                UserApp.LogE(TAG, "主Act非游戏Act");
            }
        } catch (Exception e) {

        }
    }

    /**
     * The copy runs on the UI thread of the main activity; the calling thread returns before the
     * copy happens.
     */
    @JavascriptInterface
    public static void copyMsgToClipboard(final String msg) {
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivityHelper.copyMsgToClipboard(activity, msg);
            }
        });
    }

    /**
     * The array index is the language code returned by getSystemLanguage: EN 0, ZH_CN 1, ZH 2, FR
     * 3, and so on up to MS_MY 25. The hard-coded returns 1, 2, 6, 7 and 15 in getSystemLanguage
     * rely on these positions, so append new entries at the end rather than insert them.
     */
    public static String[] SYS_LANGUAGE = {"EN", "ZH_CN", "ZH", "FR", "IT", "DE", "ES", "ES_MX", "AF", "RU", "KO", "JA", "HU", "PT", "AR", "NO", "PL", "TR", "UK", "RO", "BG", "HI", "ID", "VI",
            "BD", "MS_MY"};

    @JavascriptInterface
    public static String getNetworkTypeStatic() {
        return NetworkUtil.getNetworkType(UserApp.curApp().getMainAct());
    }

    public static boolean isShowPolicy() {

        return FeatureGate.isPolicyEnabled(UserApp.curApp().getMainAct());
    }

    /**
     * Probes the APK assets by opening the file and closing it at once. An IOException, including
     * one for a missing file, gives false.
     */
    public static boolean fileAssetsExists(String fileName) {
        AssetManager am = UserApp.curApp().getAssets();
        try {
            am.open(fileName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks a file-system path, not an asset. A relative name is resolved against the process
     * working directory.
     */
    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Accepts one file name or a comma-separated list and skips empty entries. Example:
     * "a.mp3,,b.mp3" preloads a.mp3 and b.mp3. String.split also drops trailing empty entries, so
     * "a.mp3," preloads only a.mp3.
     */
    public static void preloadEffect(String file) {
        if (!TextUtils.isEmpty(file)) {
            if (file.contains(",")) {
                String[] fileString = file.split(",");
                for (int m = 0; m < fileString.length; m++) {
                    if (!TextUtils.isEmpty(fileString[m])) {
                        sCocos2dSound.preload(fileString[m]);
                    }
                }
            } else {
                sCocos2dSound.preload(file);
            }
        }
    }

    /**
     * Plays with the neutral settings: pitch 1.0, pan 0.0 (centre) and gain 1.0.
     */
    public static int playEffect(String file, boolean loop) {
        return playEffect(file, loop, 1.0f, 0.0f, 1.0f);
    }

    /**
     * Returns the stream id that resumeEffect, pauseEffect and stopEffect expect later.
     */
    public static int playEffect(String file, boolean loop, float pitch, float pan, float gain) {
        return sCocos2dSound.play(file, loop, pitch, pan, gain);
    }

    public static void resumeEffect(int streamID) {
        sCocos2dSound.resume(streamID);
    }

    public static void pauseEffect(int streamID) {
        sCocos2dSound.pause(streamID);
    }

    public static void stopEffect(int streamID) {
        sCocos2dSound.stop(streamID);
    }

    public static float getEffectsVolume() {
        return sCocos2dSound.getVolume();
    }

    public static void setEffectsVolume(float volume) {
        sCocos2dSound.setVolume(volume);
    }

    public static void unloadEffect(String file) {
        sCocos2dSound.unload(file);
    }

    public static void pauseAllEffects() {
        sCocos2dSound.pauseAll();
    }

    public static void resumeAllEffects() {
        sCocos2dSound.resumeAll();
    }

    public static void stopAllEffects() {
        sCocos2dSound.stopAll();
    }

    /**
     * Passes the audio-focus setting straight to the sound manager.
     */
    public static void setAudioFocus(boolean value) {
        sCocos2dSound.setAudioFocus(value);
    }

    public static void end() {
        sCocos2dSound.release();
    }

    /**
     * isFirst is captured before the UI post because the posted runnable sets the flag to true.
     * Reading the flag inside the runnable would always see the new value. On the first call the
     * runnable also initialises the pay SDK, and onEventHomeApp reports the home event. Later
     * calls only repeat the loading-complete mark and the welcome-screen removal.
     */
    public static void u3DGameStart() {
        final boolean isFirst = !isFirstSenceLoadEnd;
        final MainGameAct act = (MainGameAct) UserApp.curApp().getMainAct();
        if (act != null) {
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    isFirstSenceLoadEnd = true;
                    BaseActivityHelper.setAppLoadingComplate();
                    act.removeWeclomeBg();
                    if (isFirst) {
                        PayManagerTemplate.getInstance().initInGameFirstSceneLoadEnd(act);
                    }
                }

            });
        }
        // The home event runs on the calling thread at once; it does not wait for the posted
        // runnable.
        if(isFirst)
          onEventHomeApp();
    }

    /**
     * False when the version type contains HIDDEN_COMMENT0. Otherwise the local "isShowComment"
     * constant decides, with true as its default.
     */
    @JavascriptInterface
    public static boolean isShowEvaluate() {

        if (UserApp.getAppVerType().contains("HIDDEN_COMMENT0")) {
            return false;
        }

        return AdsContantReader.getAdsContantValueBool("isShowComment", true);
    }

    /**
     * Always returns 0.
     */
    public static int getEvaluateMode() {

        return 0;
    }

    /**
     * Uses the in-app review only when the local CommentType is 1 and the online CommentType
     * (default 1 passed to parseInt) is also 1. Otherwise it opens the store comment page. On the
     * in-app path afterComment is reported at once, whether or not a review was shown. Examples:
     * local 1 with no online value uses in-app review; local 1 with online 0 uses the store page.
     */
    public static void showEvaluate() {

        int commentType = AdsContantReader.getAdsContantValueInt("CommentType", 0);
        int commentTypeOnline = ValueUtil.parseInt(BaseActivityHelper.getOnlineConfigParams("CommentType"), 1);
        UserApp.LogD(TAG, "commentType:" + commentType + ",commentTypeOnline:" + commentTypeOnline);
        if (commentType == 1 && commentTypeOnline == 1) {
            inAppReviewStatic();
            UserGameHelper.afterComment();
        } else {
            if (BaseActivityHelper.showComment(UserApp.curApp().getMainAct()))
                UserGameHelper.afterComment();
        }

    }
    
    /**
     * Takes an ActivityInfo value (portrait 1, landscape 0) and stores the matching Configuration
     * value (portrait 1, landscape 2) in orientation before requesting the rotation. That way
     * getScreenWidth and getScreenHeight already use the new edge rules before the activity has
     * turned. Any other value is passed to setRequestedOrientation without updating the field.
     */
    private static void changeOrientation(Activity activity, int orientationCur){
    	//1、PORTRAIT，2、LANDSCAPE
    	if(orientationCur == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
    		UserApp.LogD(TAG, "LANDSCAPE --> PORTRAIT");
    		setOrientation(Configuration.ORIENTATION_PORTRAIT);
    	}else if(orientationCur == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
    		UserApp.LogD(TAG, "PORTRAIT --> LANDSCAPE");
    		setOrientation(Configuration.ORIENTATION_LANDSCAPE);
    	}
        //执行Activity转屏操作
        activity.setRequestedOrientation(orientationCur);
    }
    
    /**
     * Returns the day count computed by BaseActivityHelper.getLauncherDays for the main activity.
     */
    public static int getDaysByFirstLaunch() {
        return BaseActivityHelper.getLauncherDays(UserApp.curApp().getMainAct());
    }

    /**
     * Flips between portrait and landscape. When no orientation was requested, the current
     * configuration decides the direction. An explicit landscape or portrait request flips to the
     * other one. Any other requested value, such as a sensor mode, is only logged and left
     * unchanged.
     */
    public static void changeScreenOrientation() {
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // 未指定方向时,判断当前方向为横屏还是竖屏,再切换
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                changeOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                changeOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                UserApp.LogD(TAG, "getRequestedOrientation()=" + activity.getRequestedOrientation());
            }

        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            changeOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 其他方向不切换
            UserApp.LogD(TAG, "getRequestedOrientation()=" + activity.getRequestedOrientation());

        }

    }

    public static void openUrl(String url, boolean arg1) {
        openUrl(url);
    }

    /**
     * The intent is built and started on the UI thread. The inner catch covers a URL that no
     * installed app can open. The outer catch covers failures before posting, such as a null main
     * activity. Both only log, so the caller never learns of a failure.
     */
    public static void openUrl(final String url) {
        try {
            final Activity activity = (Activity) UserApp.curApp().getMainAct();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        UserApp.LogD(TAG, "网址打开失败:URL = " + url + "; \n错误原因:\n" );
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            UserApp.LogD(TAG, "网址打开失败:URL = " + url + "; \n错误原因:\n" );
            e.printStackTrace();
        }
    }

    /**
     * Copies the file to the device DCIM folder and passes the status code from FileCopyUtil to
     * copy2SystemDCIMCallback unchanged.
     */
    public static void copy2SystemDCIM(String filePath) {
        LogUtil.print(TAG, "copy2SystemDCIM---copyFile:" + filePath);
        Context ctx = UserApp.curApp().getMainAct();
        FileCopyUtil.getInstance().copyToSystemDcim(ctx, filePath, new FileCopyUtil.CopyCallback() {
            @Override
            public void onResult(int status) {
                LogUtil.print(TAG, "copy2SystemDCIM---onCopyFileResult---status:" + status);
                UserGameHelper.copy2SystemDCIMCallback(status);
            }
        });
    }

    /**
     * Any exception from the market jump is turned into a toast built from the no_market_hint
     * string resource.
     */
    public static void gotoAppStore(String pkgName) {
        try {
            BaseActivityHelper.gotoMaket(UserApp.curApp().getMainAct(), pkgName, null);
        } catch (Exception e) {
            UserApp.showToastInThread(UserApp.curApp().getMainAct(),
                    UserApp.curApp().getMainAct().getString(R.string.no_market_hint), false);
        }
    }

    /**
     * Before HONEYCOMB it reads the old text clipboard. From HONEYCOMB on it joins every item of
     * the primary clip, each coerced to text, with nothing between them. Any exception, such as a
     * null clip text on the old path, is caught, and the text gathered so far (normally "") is
     * returned.
     */
    public static String getClipboardMsg(Context context) {
        String msg = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                msg = clipboard.getText().toString().trim();
            } else {
                android.content.ClipboardManager clipboard =
                        (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip()) {
                    ClipData clipData = clipboard.getPrimaryClip();
                    int count = clipData.getItemCount();
                    UserApp.LogD(TAG, "count = " + count);
                    for (int i = 0; i < count; i++) {
                        msg = msg + clipData.getItemAt(i).coerceToText(context);
                    }
                    UserApp.LogD(TAG, "msg = " + msg);
                } else {
                    UserApp.LogD(TAG, "getClipboardMsg is Empty");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    //在带Looper的子线程中读取剪贴板，最多等待5次
    public static String getClipboardMsg() {
        // Reads the clipboard on a worker thread with a Looper and blocks the caller while polling
        // every 100 ms. It stops as soon as the buffer is non-empty or after 5 polls, so it waits
        // at most about 500 ms. An empty clipboard always waits the full 5 polls and returns "".
        // Text arriving after the last poll is not returned. StringBuffer keeps the cross-thread
        // append and length calls synchronised.
        final StringBuffer buffer = new StringBuffer("");
        new Thread("GetClipboardMsgThread") {
            @Override
            public void run() {
                // The worker prepares a Looper before touching the clipboard service; it is quit
                // once the text is read, so loop() returns and the thread ends.
                Looper.prepare();
                String clipboardMsg = GameActHelper.getClipboardMsg(UserApp.curApp().getMainAct());
                buffer.append(clipboardMsg);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
        int count = 0;
        do {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count++;
        } while (buffer.length() == 0 && count < 5);
        UserApp.LogD(TAG, "ClipbordStr = " + buffer.toString());
        return buffer.toString();
    }

    public static void setGlobeIntent(Intent intent) {
        UserApp.LogD(TAG, "setGlobeIntent---intent");
        BaseActivityHelper.setGlobeIntent(intent);
    }

    public static void setGlobeIntent(String value) {
        UserApp.LogD(TAG, "setGlobeIntent---value:" + value);
        BaseActivityHelper.setGlobeIntent(value);
    }

    public static String getGlobeIntent() {
        UserApp.LogD(TAG, "getGlobeIntent");
        return BaseActivityHelper.getGlobeIntent();
    }

    public static int getStatusBarHeight(Context context) {
        return BaseActivityHelper.getStatusBarHeight(context);
    }

    /**
     * Expects a Configuration.ORIENTATION_* value, the same scale the width and height getters
     * compare against.
     */
    public static void setOrientation(int value) {
        orientation = value;
    }

    /***
     * 获取可用屏幕宽度
     * <p>
     * orientationValue为1，竖屏，取短边做为屏幕宽度
     * <p>
     * orientationValue为2，横屏，取长边做为屏幕宽度
     */
    public static int getScreenWidth() {
        // Starts from the width reported by BaseActivityHelper and replaces it with the engine
        // view size when the main activity is a MainGameAct and the view has a non-zero size. In
        // landscape the longer edge is the width, otherwise the shorter one. Example: view
        // 1080x2160 gives 1080 in portrait and 2160 in landscape. Before the view is laid out its
        // size is 0, so the helper value is kept. App types other than the two engine types also
        // keep it.
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        int screenWidth = BaseActivityHelper.getScreenWidth(activity);
        if (activity instanceof MainGameAct) {
            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                MainGameAct mainGameAct = (MainGameAct) activity;
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                // A zero width or height means the view has not been measured yet, so the fallback
                // width stays.
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenWidth = height > width ? height : width;
                    } else {
                        screenWidth = height > width ? width : height;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + screenWidth);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                MainGameAct mainGameAct = (MainGameAct) activity;
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenWidth = height > width ? height : width;
                    } else {
                        screenWidth = height > width ? width : height;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + screenWidth);
            }
        }
        return screenWidth;
    }

    /***
     * 获取可用屏幕高度
     * <p>
     * orientationValue为1，竖屏，取长边做为屏幕高度
     * <p>
     * orientationValue为2，横屏，取短边做为屏幕高度
     */
    public static int getScreenHeight() {
        // Mirrors getScreenWidth with the edges swapped: landscape takes the shorter edge as the
        // height, any other orientation the longer one. Example: a 1080x2160 view gives 2160 in
        // portrait and 1080 in landscape. A null main activity or an unmeasured view keeps the
        // BaseActivityHelper value.
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        int screenHeight = BaseActivityHelper.getScreenHeight(activity);
        if (activity instanceof MainGameAct) {
            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                MainGameAct mainGameAct = (MainGameAct) activity;
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenHeight = height > width ? width : height;
                    } else {
                        screenHeight = height > width ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + screenHeight);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                MainGameAct mainGameAct = (MainGameAct) activity;
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenHeight = height > width ? width : height;
                    } else {
                        screenHeight = height > width ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + screenHeight);
            }
        }
        return screenHeight;
    }

    /**
     * Reads the library name from the "android.app.lib_name" meta-data of this package and hands
     * it to CommonUtil.loadArmV7Library. A null context returns without loading. A missing package
     * only shows a toast, and the game continues without the library.
     */
    public static void onLoadNativeLibraries(Context ctx) {
        UserApp.LogD(TAG, "onLoadNativeLibraries");
        if (ctx == null) {
            return;
        }

        try {
            CommonUtil.loadArmV7Library(ctx, ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            UserApp.showToast(ctx, "加载游戏so失败");
        }
    }

    /**
     * afterShareApp(0) is reported right after the share chooser is launched, not after the user
     * finishes sharing.
     */
    public static void shareAppBySys(String dlgTitle, String msg, String url) {
        BaseActivityHelper.shareAppBySys(UserApp.curApp().getMainAct(), dlgTitle, msg, url);
        UserGameHelper.afterShareApp(0);
    }

    public static void shareImageBySys(String dlgTitle, String msg, String url, String imgPath) {
        BaseActivityHelper.shareImageBySys(UserApp.curApp().getMainAct(), dlgTitle, msg, url, imgPath);
        UserGameHelper.afterShareApp(0);
    }

    /**
     * The platform index picked in the share sheet is passed unchanged to afterShareApp.
     */
    public static void shareApp(String msg) {
        DBTShare.getInstance().shareText(msg, new DBTShare.PlatCallback() {
            @Override
            public void onPlatformSelected(int i) {
                UserGameHelper.afterShareApp(i);
            }
        });
    }

    public static boolean isShowRealNameRegistration() {
        return AdsContantReader.getAdsContantValueBool("ShowRealNameRegistration", true);
    }

    /**
     * Reads the local "ShowShare" constant, with true as the default.
     */
    public static boolean isShowShare() {
        if (AdsContantReader.getAdsContantValueBool("ShowShare", true)) {
            return true;
        }
        return false;
    }

    public static boolean isShowContactInformation() {
        return AdsContantReader.getAdsContantValueBool("ShowContactInformation", true);
    }

    public static boolean isShowFeedback() {
        return AdsContantReader.getAdsContantValueBool("ShowFeedback", true);
    }

    /**
     * Dispatches on a DeviceType ordinal. Example: 3 returns the Android ID and 0 the stored UUID.
     * The value 2 (IDFA) and any value outside 0 to 5 return "".
     */
    public static String getDeviceMsg(int value) {

        String msg = "";
        Context ctx = UserApp.curApp().getMainAct();
        if (value == DeviceType.UUID.ordinal()) {
            msg = getDeviceUUID(ctx);
        } else if (value == DeviceType.MAC.ordinal()) {
            msg = getDeviceMac(ctx);
        } else if (value == DeviceType.ANDROIDID.ordinal()) {
            msg = getAndroidID(ctx);
        } else if (value == DeviceType.IMEI.ordinal()) {
            msg = getDeviceIMEI(ctx);
        } else if (value == DeviceType.IMSI.ordinal()) {
            msg = getDeviceIMSI(ctx);
        }
        return msg;
    }

    /**
     * True only when "ShowAdsBuyItems" is on and at least one of the banner, interstitial, splash
     * or video switches is also on. Example: ShowAdsBuyItems true with all four ad switches false
     * returns false.
     */
    public static boolean isShowAdsBuyItems() {

        boolean adsBuyItems = AdsContantReader.getAdsContantValueBool("ShowAdsBuyItems", false);

        if (adsBuyItems) {
            boolean bannerAd = AdsContantReader.getAdsContantValueBool("ShowBannerAd", false);
            boolean interstitialAd = AdsContantReader.getAdsContantValueBool("ShowInterstitialAd", false);
            boolean splashAd = AdsContantReader.getAdsContantValueBool("ShowSplashAd", false);
            boolean videoAd = AdsContantReader.getAdsContantValueBool("ShowVideoAd", false);
            if (!bannerAd && !interstitialAd && !splashAd && !videoAd) {
                return false;
            }


        }

        return adsBuyItems;
    }

    /**
     * Looks up the package for the AppID ordinal. An unknown ordinal checks the empty package
     * name.
     */
    public static boolean isAppInstalled(int value) {
        return UserApp.checkInstallPkg(UserApp.curApp().getMainAct(), getAppPackage(value));
    }

    public static void openApp(int value) {
        UserApp.curApp().openApp(getAppPackage(value));
    }

    /**
     * Ordinals 2 and 3 map to the same package, so both report the same install state and open the
     * same app. Values outside 0 to 5 return "".
     */
    public static String getAppPackage(int value) {
        String appPackage = "";
        if (AppID.Sina.ordinal() == value) {
            appPackage = "com.sina.weibo";
        } else if (AppID.Wechat.ordinal() == value) {
            appPackage = "com.tencent.mm";
        } else if (AppID.QQ.ordinal() == value) {
            appPackage = "com.tencent.mobileqq";
        } else if (AppID.QQZone.ordinal() == value) {
            appPackage = "com.tencent.mobileqq";
        } else if (AppID.Facebook.ordinal() == value) {
            appPackage = "com.facebook.katana";
        } else if (AppID.Twitter.ordinal() == value) {
            appPackage = "com.twitter.android";
        }

        return appPackage;
    }

    /**
     * A configured 0 is treated as the default mode 2, so the method never returns 0 unless
     * parsing produced it some other way.
     */
    public static int getShareMode() {
        int shareMode = AdsContantReader.getAdsContantValueInt("ShareMode", 2);

        if (shareMode == 0) {
            shareMode = 2;
        }

        return shareMode;
    }

    /**
     * Copies the current configuration orientation, which can also be ORIENTATION_UNDEFINED (0);
     * the screen getters treat that as non-landscape.
     */
    public static void initOrientation() {
        orientation = UserApp.curApp().getMainAct().getResources().getConfiguration().orientation;
    }

    /**
     * Generates a random UUID once and stores it under "uuid" in the private preference file
     * "GameActHelper". Later calls return the same value until the app data is cleared. commit()
     * writes synchronously, so a second call right after sees the stored id.
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "GameActHelper", Context.MODE_PRIVATE);
        String id = prefs.getString("uuid", "");
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("uuid", id);
            editor.commit();
        }
        return id == null ? "" : id;
    }

    /**
     * Returns "" when the Wi-Fi service, its connection info or the MAC is unavailable, or when
     * any exception is thrown.
     */
    public static String getDeviceMac(Context ctx) {
        String mac = "";

        try {
            WifiManager wifiMng = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiMng.getConnectionInfo();
            if (info.getMacAddress() != null)
                mac = info.getMacAddress();
            else
                mac = "";
        } catch (Exception ex) {
            mac = "";
        }

        return mac;
    }

    /**
     * Any exception, such as a SecurityException when the phone-state permission is missing,
     * leaves the value empty. A null result is also turned into "".
     */
    public static String getDeviceIMSI(Context ctx) {
        String szImsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            szImsi = tm.getSubscriberId();
        } catch (Exception ex) {

        }
        if (szImsi == null)
            szImsi = "";

        return szImsi;
    }

    /**
     * Same contract as getDeviceIMSI: an exception or a null device id both yield "".
     */
    public static String getDeviceIMEI(Context ctx) {
        String szImei = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            szImei = tm.getDeviceId();
        } catch (Exception ex) {

        }
        if (szImei == null)
            szImei = "";
        return szImei;
    }

    /**
     * A lookup failure or a null setting both yield "".
     */
    public static String getAndroidID(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {

        }
        if (androidID == null)
            androidID = "";
        return androidID;
    }

    /**
     * Reads the local AppLocation constant; 0 is the default when it is absent.
     */
    public static int getAppLocal() {
        return AdsContantReader.getAdsContantValueInt("AppLocation", 0);
    }
    public static int getDeviceLocalStatic() {
    	String local = "";
    	int appType = 100;
    	// 100 is returned when AppLocation is 0. Otherwise the channel locale is mapped through
    	// CountryTable.
    	if(getAppLocal() != 0){
    		local = UserApp.curApp().getChannelLocal();
    		appType = CountryTable.getCountryId(local);
    	}
    	
    	UserApp.LogD(TAG,"游戏调用，获取地区:"+local+",返回游戏Code:"+appType);
        return appType;
    }
    
    
    /**
     * Both Google Play type getters return the raw local constant, with 0 as the default.
     */
    public static int getCommentType() {
        int commentType = AdsContantReader.getAdsContantValueInt("GooglePlayCommentType", 0);

        return commentType;
    }

    public static int getLikeType() {
        int likeType = AdsContantReader.getAdsContantValueInt("GooglePlayLikeType", 0);

        return likeType;
    }

    /**
     * Opens the scheme only when the package is installed and enabled, and returns true after
     * startActivity. A disabled package returns false without opening anything. A missing package
     * is logged and returns false.
     */
    public static boolean openAppScheme(String pkg, String scheme) {

        final Context ctx = UserApp.curApp().getMainAct();
        PackageManager packageManager = ctx.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            // The scheme is opened only for an installed, enabled package, and then true is
            // returned.
            if (info.enabled) {
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(intent);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            UserApp.LogD(TAG, String.format("通过Scheme打开App失败,包名:%s, scheme url:%s", pkg, scheme));
        }
        return false;
    }

    /**
     * An empty tag uses the single-argument UserApp.LogD; any other tag is passed along with the
     * text.
     */
    public static void LogD(String tag, String text) {
        if (tag.isEmpty()) {
            UserApp.LogD(text);
        } else {
            UserApp.LogD(tag, text);
        }
    }

    // 新安装用户：打包时间3天内返回true，超过3天返回false
    public static boolean isShowOneEntraceForMoreGameStatic() {
        // buildtime is compared in seconds, because the current time is divided by 1000. The
        // window is 3 × 86400 = 259200 seconds. Example: a build 2 days old gives 172800, which is
        // below the window, so the method returns true. Upgraded users, and builds with the flag
        // off, always get false.
        boolean isShow = AdsContantReader.getAdsContantValueBool("isShowOneEntraceForMoreGame", false);
        if (isShow && BaseActivityHelper.isInstallVersion(UserApp.curApp().getMainAct())) {
            long buildtime = CommonUtil.getBuildTime(UserApp.curApp());
            if ((System.currentTimeMillis() / 1000) - buildtime < 3 * 86400) { // 3天之内不显示多玩法
                UserApp.LogE(TAG, "OneMoreGame 新用户3天内，不显示多玩法");
                return true;
            } else {
                UserApp.LogE(TAG, "OneMoreGame 新用户打包时间超过3天，全部显示多玩法");
                return false;
            }
        }
        return false;
    }

    /**
     * Reads the local "isShowUserProtocol" constant, with true as the default.
     */
    public static boolean isShowUserProtocolStatic() {
        return AdsContantReader.getAdsContantValueBool("isShowUserProtocol", true);
    }

    public static String getMacAdress() {
        return UserApp.getLocalMacAddress(UserApp.curApp().getMainAct());
    }

    /**
     * ShareSDK is needed only when sharing is enabled and the channel name does not contain
     * "google".
     */
    public static boolean needInitShareSDK() {
        boolean showShare = AdsContantReader.getAdsContantValueBool("ShowShare", true);

        String channel = UserApp.getAppChannelStatic();

        UserApp.LogD(TAG, "判断ShareSDK初始化，showShare:" + showShare + ", channel:" + channel);
        return showShare && !channel.contains("google");
    }

    /**
     * Loads the multi-window class by name so the app runs whether or not that SDK is present. It
     * builds an instance with the application context and calls isMinimized, discarding the
     * result. Any failure, including a missing class, is only logged.
     */
    public static void setSamsungSplitScene() {

        try {

            Class<?> splitClass = Class.forName("com.samsung.android.sdk.multiwindow.SMultiWindowActivity");

            Object split = splitClass.getConstructor(Context.class).newInstance(UserApp.curApp());
            Method method = splitClass.getMethod("isMinimized");
            method.invoke(split);

        } catch (Exception e) {
            UserApp.LogD(TAG, "samsung multiwindow error");
        }

    }

    /**
     * Runs only when the BDAPPKEY manifest value is non-empty. The statistics class is loaded and
     * invoked by name, so a build without that SDK only logs a failure.
     */
    public static void baiduStatisticsOnResume(MainGameAct act) {
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                Class<?> statClass = Class.forName("com.baidu.mobstat.StatService");
                statClass.getMethod("onResume", Context.class).invoke(statClass.newInstance(), act);
            } catch (Exception e) {
                UserApp.LogD(TAG, "Baidu Stat onResume Failed");
            }
        }
    }

    /**
     * Pause counterpart of baiduStatisticsOnResume, with the same key check and the same logged
     * failure.
     */
    public static void baiduStatisticsOnPause(MainGameAct act) {
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                Class<?> statClass = Class.forName("com.baidu.mobstat.StatService");
                statClass.getMethod("onPause", Context.class).invoke(statClass.newInstance(), act);
            } catch (Exception e) {
                UserApp.LogD(TAG, "Baidu Stat onPause Failed");
            }
        }
    }

    /**
     * Enforces a minimum of 40 ms. When shakeLevel is non-zero and the duration is under 40 ms, it
     * uses shakeLevel × 10 + 40 instead. Examples: (20, 0) vibrates 40 ms, (20, 3) vibrates 70 ms,
     * (100, 3) keeps 100 ms. A device without a vibrator does nothing.
     */
    public static void vibrateStatic(long milliseconds, int shakeLevel) {
        LogUtil.print(TAG, "vibrateStatic---milliseconds:" + milliseconds + ",shakeLevel:" + shakeLevel);
        if (vibrator == null) {
            vibrator = (Vibrator) UserApp.curApp().getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            vibrator.cancel();
        }
        if (shakeLevel == 0) {
            if (milliseconds < 40L) {
                milliseconds = 40L;
            }
        } else if (milliseconds < 40L) {
            milliseconds = shakeLevel * 10 + 40;
        }
        if (vibrator.hasVibrator()) {
            // From LOLLIPOP on, the vibration is tagged with USAGE_GAME audio attributes; older
            // systems use the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
                vibrator.vibrate(milliseconds, attributes);
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    /**
     * Clears the delay flag first, then asks the main activity to run the deferred initialisation.
     * The main activity must be a MainGameAct, or the cast fails.
     */
    public static void delayInitThirtySDK() {
        thirtySDKInitDelayed = false;
        MainGameAct mainGameAct = (MainGameAct) UserApp.curApp().getMainAct();
        mainGameAct.delayInitThirtySDK();
    }

    public static void setDelayInitThirtySDK() {
        thirtySDKInitDelayed = true;
    }

    public static boolean getDelayInitThirtySDK() {
        return thirtySDKInitDelayed;
    }

    /*
     * Method    isRequestLocationInEeaOrUnknownStatic
     * Brife   判断是否在欧洲区域的方法
     * @return  boolean  是否位于欧洲区域
     */
    public static boolean isRequestLocationInEeaOrUnknownStatic() {
        // log() has an empty body, so this call writes nothing; the result comes straight from
        // NewGDPRManager.
        log("isRequestLocationInEeaOrUnknownStatic");
        return DBTClient.getManager(NewGDPRManager.class).locationInEeaOrUnknown();
    }

    /**
     * Shows the consent dialog with request type 1 and an empty message, and ignores the
     * completion. showGDPRInAppStatic is the variant that forwards the result to the game.
     */
    public static void showGDPRDialogStatic() {
        log("showGDPRDialogStatic");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(NewGDPRManager.class).showGDPRInApp(UserApp.curApp().getMainAct(), 1, "", new NewGDPRDelegate() {
                    @Override
                    public void onComplete(int type, int code, String info) {
                    }
                });
            }
        });
    }

    /**
     * Requests a picture from the camera. The picked image path is passed unchanged to
     * imagePickCallback.
     */
    public static void requsetCameraStatic() {
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.requsetCameraAlbum("camera", true, 1, 1, new PickCallback() {
            @Override
            public void onImagePicked(String s) {
                UserApp.LogD("DBT-CameraUtil", "图片获取成功:" + s);
                UserGameHelper.imagePickCallback(s);
            }
        });
    }

    /**
     * Same flow as requsetCameraStatic, but with the "album" source.
     */
    public static void requsetAlbumStatic() {
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.requsetCameraAlbum("album", true, 1, 1, new PickCallback() {
            @Override
            public void onImagePicked(String s) {
                UserApp.LogD("DBT-CameraUtil", "图片获取成功:" + s);
                UserGameHelper.imagePickCallback(s);
            }
        });
    }

    /**
     * 检查相机权限，如果没有弹出提示框申请权限
     */
    public static void showPhotoCameraAuthorizationStatic(final int type) {
        // The game gets back the type it passed, plus 1 for granted or 0 for denied.
        LogUtil.print(TAG, "showPhotoCameraAuthorizationStatic---type:" + type);
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.checkCameraPermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean permission) {
                UserApp.LogD("DBT-CameraUtil", "showPhotoCameraAuthorizationStatic---onPermissionResult---permission:" + permission);
                int result = 0;
                if (permission) {
                    result = 1;
                }
                UserGameHelper.showPhotoCameraAuthorizationCallback(type, result);
            }
        });
    }

    /**
     * 检查相机使用权限
     * 有就直接返回权限结果
     * 没有直接弹出权限申请提示框
     */
    public static void requestCameraPermissionStatic() {
        // This answer and the album permission answer both use cameraAlbumPermissionCallback with
        // only a boolean. The game cannot tell which request a result belongs to if both are
        // pending.
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.checkCameraPermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                UserApp.LogD("DBT-CameraUtil", "拍照权限检查:" + granted);
                UserGameHelper.cameraAlbumPermissionCallback(granted);
            }
        });
    }

    /**
     * 检查相册使用权限
     * 有就直接返回权限结果
     * 没有直接弹出权限申请提示框
     */
    public static void requestAlbumPermissionStatic() {
        // Album counterpart of requestCameraPermissionStatic, reporting through the same callback.
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.checkAlbumPermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                UserApp.LogD("DBT-CameraUtil", "相册权限检查:" + granted);
                UserGameHelper.cameraAlbumPermissionCallback(granted);
            }
        });
    }

    // type 1:相机  2:相册，其他类型返回0
    public static int getPhotoCameraAuthorizationStateStatic(int type) {
        // Runs synchronously on the calling thread. Codes 9911 and 9912 are passed to
        // PickPermissionUtil with the camera and album checks respectively.
        LogUtil.print(TAG, "getPhotoCameraAuthorizationStateStatic---type" + type);
        MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        boolean result = false;
        if (type == 1) {
            result = PickPermissionUtil.hasCameraPermission(activity, 9911);
        } else if (type == 2) {
            result = PickPermissionUtil.hasAlbumPermission(activity, 9912);
        }
        int resultCode = result ? 1 : 0;
        LogUtil.print(TAG, "getPhotoCameraAuthorizationStateStatic---result:" + resultCode);
        return resultCode;
    }

    //跳转至应用详情设置界面
    public static void jumpToSetAccessRightStatic() {
        // The "package" URI points the settings screen at this app's own details page.
        // startActivity runs on the calling thread.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", UserApp.curApp().getMainAct().getPackageName(), null));
        UserApp.curApp().getMainAct().startActivity(intent);
    }

    //跳转至系统设置界面
    public static void jumpToSettingStatic() {
        // The settings screen opens only while the main activity exists and is not finishing, and
        // the intent is started on the UI thread.
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    UserApp.curApp().getMainAct().startActivity(intent);
                }
            });
        }
    }

    //同步
    public static String createQRcodeSyncStatic(final String url, int width, int height) {
        // Builds the QR code on the calling thread and returns whatever QrCodeHelper produces.
        return QrCodeHelper.createQrCode(UserApp.curApp().getMainAct(), url, width, height);
    }

    //异步
    public static void createQRcodeAsyncStatic(final String url, final int width, final int height) {
        // Builds the QR code on the app thread pool and delivers the result through
        // createQRcodeCallback on that pool thread, not on the UI thread.
        UserApp.curApp().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                UserGameHelper.createQRcodeCallback(QrCodeHelper.createQrCode(UserApp.curApp().getMainAct(), url, width, height));
            }
        });
    }

    //同步
    public static String createQRcodeSyncStatic(final String url, int width, int height, int mode) {
        // Same as the three-argument sync version, with an extra mode passed through to
        // QrCodeHelper.
        return QrCodeHelper.createQrCode(UserApp.curApp().getMainAct(), url, width, height, mode);
    }

    //异步
    public static void createQRcodeAsyncStatic(final String url, final int width, final int height, final int mode) {
        // Pool-thread variant that also passes the mode, delivering through the same callback.
        UserApp.curApp().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                UserGameHelper.createQRcodeCallback(QrCodeHelper.createQrCode(UserApp.curApp().getMainAct(), url, width, height, mode));
            }
        });
    }

    //1、Environment.getExternalStorageDirectory()：代表的是/storage/emulated/0/即sd卡的根目录
    //2、Environment.getExternalStorageState()：当知道基本的sd的根目录以后，这时我们需要判断该目录是否可用
    //3、Environment.getExternalStoragePublicDirectory(String type)：得到该公共路径下的一个目录，如：Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    //4、Environment.getDataDirectory()：代表/data路径
    public static String getExternalCacheDirPathStatic() {
        // Tries the app's external cache directory first, then the public DCIM directory, and
        // appends a trailing separator to either path. It returns "" when storage is removable and
        // not mounted, when both directories are null, or when any exception occurs.
        Context context = UserApp.curApp().getMainAct().getApplicationContext();
        String resultPath = "";
        try {
            // 当卡装载时
            String storageState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(storageState)
                    // 未卡装载时
                    || !Environment.isExternalStorageRemovable()) {
                if (context.getExternalCacheDir() != null) {
                    resultPath = context.getExternalCacheDir().getAbsolutePath() + File.separatorChar;
                } else if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) != null) {
                    resultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separatorChar;
                }
            }
        } catch (Exception e) {
            UserApp.LogE(TAG, "获取外部缓存目录失败");
        }
        return resultPath;
    }

    /**
     * Shows the upgrade dialog from UpdateManager on the main activity.
     */
    public static void showUpdateDalogStatic() {
        LogUtil.print(TAG, "游戏调用，显示游戏升级框.");
        DBTClient.getManager(UpdateManager.class).showUpdateDialog(UserApp.curApp().getMainAct());
    }

    public static void showUpdateClickDialogStatic() {
        LogUtil.print(TAG, "游戏调用，点击显示游戏升级框.");
        DBTClient.getManager(UpdateManager.class).showClickDialog();
    }

    public static boolean checkShowUpdateEntranceStatic() {
        boolean isOpen = DBTClient.getManager(UpdateManager.class).checkShowUpdateEntrance();
        LogUtil.print(TAG, "游戏调用，获取升级入口开关...>" + isOpen);
        return isOpen;
    }

    /**
     * Uses the online "PolicyUrl" value when present. Otherwise it builds a backup host address
     * and appends one of two fixed page paths: the Chinese page only when the app language is
     * exactly "zh_CN", the English page for every other language.
     */
    public static String getPolicyUrl(Context ctx) {
        String value = BaseActivityHelper.getOnlineConfigParams(ctx, "PolicyUrl");
        if (TextUtils.isEmpty(value)) {  //备用策略
            String language = UserApp.getAppLanguage(ctx);
            if ("zh_CN".equals(language)) {
                value = ServerUrls.getBackupUrl("https://dads.backend.example") + "/app/xieyi/common/index_cn.html";
            } else {
                value = ServerUrls.getBackupUrl("https://dads.backend.example") + "/app/xieyi/common/index_en.html";
            }
        }
        return value;
    }

    /**
     * The three getters read PREFS_NAME with the caller's default. A key stored under a different
     * type makes SharedPreferences throw ClassCastException.
     */
    public static String getGameUserDefalutStringValue(Context ctx, String key, String value) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, value);
    }

    public static boolean getGameUserDefalutBooleanValue(Context ctx, String key, boolean value) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, value);
    }

    public static int getGameUserDefalutIntValue(Context ctx, String key, int value) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, value);
    }

    /**
     * The setters use commit(), which writes synchronously, so the value is on disk when they
     * return. Avoid calling them in tight loops on the UI thread.
     */
    public static void setGameUserDefalutStringValue(Context ctx, String key, String value) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setGameUserDefalutBooleanValue(Context ctx, String key, boolean value) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void setGameUserDefalutIntValue(Context ctx, String key, int value) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void loginStatic() {
    }

    /**
     * Everything runs on the UI thread. The login manager is registered and initialised again on
     * each call. LoginConfig takes its platform from LoginHelper and a per-platform id and key for
     * the three recognised share-config keys; other keys are skipped. loginType 1 performs a fresh
     * login, any other value a switch. Results go to loginCallback as 1 with the serialised user
     * info, or 0 with the failure message.
     */
    public static void loginComStatic(final int loginType) {
        final MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginCallback loginCallback = new LoginCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        UserApp.LogD("DBT-Login", "登入成功:" + userInfo.userId);
                        final String info = userInfo.toString(UserApp.curApp().getMainAct());
                        UserGameHelper.loginCallback(1,info);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        UserApp.LogD("DBT-Login", "登入失败， code = " + code + ", msg = " + message);
                        UserGameHelper.loginCallback(0, message);
                    }
                };

                String implClassName = DBTLoginManager.class.getName() + "Imp";
                DBTClient.registerManager(DBTLoginManager.class, implClassName);
                DBTClient.getManager(DBTLoginManager.class).init();

                LoginConfig loginConfig = new LoginConfig();
                loginConfig.setPlatform(String.valueOf(LoginHelper.getLoginType(UserApp.curApp().getMainAct())));

                Map<String, DBTLoginShareConfig> shareConfigMap = ShareSdkConfigParser.loadShareConfigs(UserApp.curApp().getMainAct());
                Set<String> set = shareConfigMap.keySet();

                for (String key : set) {
                    DBTLoginShareConfig shareConfig = shareConfigMap.get(key);
                    LoginConfig.PlatformConfig config = new LoginConfig.PlatformConfig();
                    // A null share config still gets an empty PlatformConfig assigned, so the
                    // platform slot is set, just without an id or key.
                    if (shareConfig != null) {
                        config.setId(shareConfig.getAppId());
                        config.setKey(shareConfig.getAppKey());

                    }
                    if ("Wechat".equals(key)) {
                        loginConfig.setWxConfig(config);
                    } else if ("QQ".equals(key)) {
                        loginConfig.setQqConfig(config);
                    } else if ("Twitter".equals(key)) {
                        loginConfig.setTwitterConfig(config);
                    }

                }
                // The default platform config is always empty; only the three recognised keys
                // carry credentials.
                LoginConfig.PlatformConfig config = new LoginConfig.PlatformConfig();
                loginConfig.setDefaultConfig(config);

                if (loginType == 1)
                    DBTClient.getManager(DBTLoginManager.class).login((MainGameAct) UserApp.curApp().getMainAct(), loginConfig, loginCallback);
                else
                    DBTClient.getManager(DBTLoginManager.class).switchLogin((MainGameAct) UserApp.curApp().getMainAct(), loginConfig, loginCallback);
            }
        });
    }

    /**
     * Same flow using the main activity, which must be an Activity, and the caller's own callback.
     */
    public static void loginComStatic(final int loginType, final LoginCallback loginCallback) {
        loginComStatic((Activity) UserApp.curApp().getMainAct(), loginType, loginCallback);
    }

    /**
     * Builds the same LoginConfig as the single-argument version, but uses the given activity and
     * hands results to the caller's callback instead of UserGameHelper.
     */
    public static void loginComStatic(final Activity activity,
                                      final int loginType,
                                      final LoginCallback loginCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String implClassName = DBTLoginManager.class.getName() + "Imp";
                DBTClient.registerManager(DBTLoginManager.class, implClassName);
                DBTClient.getManager(DBTLoginManager.class).init();

                LoginConfig loginConfig = new LoginConfig();
                loginConfig.setPlatform(
                        String.valueOf(LoginHelper.getLoginType(activity)));

                Map<String, DBTLoginShareConfig> shareConfigMap =
                        ShareSdkConfigParser.loadShareConfigs(activity);
                Set<String> set = shareConfigMap.keySet();

                for (String key : set) {
                    DBTLoginShareConfig shareConfig = shareConfigMap.get(key);
                    LoginConfig.PlatformConfig config = new LoginConfig.PlatformConfig();

                    if (shareConfig!=null) {
                        config.setId(shareConfig.getAppId());
                        config.setKey(shareConfig.getAppKey());

                    }

                    if ("Wechat".equals(key)) {
                        loginConfig.setWxConfig(config);

                    } else if ("QQ".equals(key)) {
                        loginConfig.setQqConfig(config);

                    } else if ("Twitter".equals(key)) {
                        loginConfig.setTwitterConfig(config);
                    }

                }
                LoginConfig.PlatformConfig config = new LoginConfig.PlatformConfig();
                loginConfig.setDefaultConfig(config);

                if (loginType == 1) {
                    DBTClient.getManager(DBTLoginManager.class).login(activity, loginConfig, loginCallback);
                } else {
                    DBTClient.getManager(DBTLoginManager.class).switchLogin(activity, loginConfig, loginCallback);
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread. The manager is registered and initialised before
     * getCurrentUserInfo is called, and the serialised info goes to loginGetUserInfoCallback
     * before this method returns.
     */
    public static void loginGetCurrentUserInfo() {
        UserApp.LogD("DBT-Login", "loginGetCurrentUserInfo");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        String implClassName = DBTLoginManager.class.getName() + "Imp";
        DBTClient.registerManager(DBTLoginManager.class, implClassName);
        DBTClient.getManager(DBTLoginManager.class).init();
        UserInfo info = DBTClient.getManager(DBTLoginManager.class).getCurrentUserInfo(activity);
        String userInfoStr = info.toString(UserApp.curApp());
        UserApp.LogD("DBT-Login", "loginGetCurrentUserInfo---userInfoStr:" + userInfoStr);
        UserGameHelper.loginGetUserInfoCallback(userInfoStr);
    }

    /**
     * Only writes a log line; the message reuses the loginGetCurrentUserInfo label.
     */
    public static void loginDismissDialog() {
        UserApp.LogD("DBT-Login", "loginGetCurrentUserInfo");
    }

    /**
     * Logs in with the fixed platform value 6 and only an empty default config; the share-config
     * keys are not consulted. Results reach loginCallback in the same 1/0 form as loginComStatic.
     */
    public static void loginFacebookStatic() {
    	
    	final Context ctx = UserApp.curApp().getMainAct();
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginCallback loginCallback = new LoginCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        UserApp.LogD("DBT-Login", "登入成功:" + userInfo.userId);
                        final String info = userInfo.toString(ctx);
                        UserGameHelper.loginCallback(1,info);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        UserApp.LogD("DBT-Login", "登入失败， code = " + code + ", msg = " + message);
                        UserGameHelper.loginCallback(0, message);
                    }
                };

                String implClassName = DBTLoginManager.class.getName() + "Imp";
                DBTClient.registerManager(DBTLoginManager.class, implClassName);
                DBTClient.getManager(DBTLoginManager.class).init();

                LoginConfig loginConfig = new LoginConfig();
                loginConfig.setPlatform(String.valueOf(6));


                LoginConfig.PlatformConfig config = new LoginConfig.PlatformConfig();
                loginConfig.setDefaultConfig(config);

                 DBTClient.getManager(DBTLoginManager.class).login((Activity) UserApp.curApp().getMainAct(), loginConfig, loginCallback);
            }
        });
    }

    public static int showOfflineAdsStatic() {
        return AdsContantReader.getAdsContantValueInt("showOfflineAds", 0);
    }

    /**
     * Reads the "liveTime" preference as an integer, with 0 as the parse default.
     */
    public static int getDurationTimeStatic() {
        String timeStr = UserApp.getSharePrefParamValue(UserApp.curApp().getMainAct(), "liveTime", "0");
        return ValueUtil.parseInt(timeStr, 0);
    }

    /**
     * Unlike gameFirstSenceLoadEnd, this does not check the flag, so each call runs
     * initInGameFirstSceneLoadEnd again. A null main activity does nothing.
     */
    public static void startGameForH5Static() {
        final MainGameAct act = ((MainGameAct) UserApp.curApp().getMainAct());

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFirstSenceLoadEnd = true;
                    // 设置游戏已加载
                    BaseActivityHelper.setAppLoadingComplate();
                    // 隐藏欢迎界面
                    act.removeWeclomeBg();
                    // 首次进入游戏，初始化广告(内购SDK)
                    PayManagerTemplate.getInstance().initInGameFirstSceneLoadEnd(UserApp.curApp().getMainAct());
                }
            });
        }
    }

    public static int getDesignModeStatic() {
        return UserApp.getDesignMode(UserApp.curApp().getMainAct());
    }

    public static int getChannelTypeStatic() {
        return AdsContantReader.getAdsContantValueInt("ChannelType", 0);
    }

    /**
     * The local "onlyOldUserShowMoreGame" switch chooses between the upgraded-user rule and the
     * default rule.
     */
    public static boolean showMoreGameStatic()
    {
        boolean result = false;
        if (AdsContantReader.getAdsContantValueBool("onlyOldUserShowMoreGame", false)) {
            result = showMoreGameOnlyOldUser();
        }
        else {
            result = showMoreGameByDefault();
        }

        UserApp.LogD(TAG, "游戏调用：showMoreGameStatic:" + result);
        return result;
    }

    /**
     * True only when the current version differs from the first-installed one. Exceptions are
     * printed and give false.
     */
    public static boolean showMoreGameOnlyOldUser() {
        UserApp.LogD(TAG, "showMoreGameOnlyOldUser start");
        try {
            boolean oldUser = !BaseActivityHelper.isInstallVersion(UserApp.curApp().getMainAct());// 不是新安装用户为true
            if (oldUser) {
                UserApp.LogD(TAG, "showMoreGameOnlyOldUser oldUser:" + oldUser);
                return true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Once this method returns true it stores a show flag in PREFS_NAME, and every later call
     * returns true at once. Before that, each rule below can veto. HIDDEN_MORE_GAME0 hides it
     * outright. HIDDEN_MORE_GAME hides it on the first play day. A stored first-config value of 1
     * hides it. The online control hides it unless ShowMoreGame is exactly 0. Any exception
     * returns false without storing anything.
     */
    public static boolean showMoreGameByDefault() {
        UserApp.LogD(TAG, "showMoreGameByDefault start");
        try {

            boolean isShowMoreGame = GameActHelper.getGameUserDefalutBooleanValue(UserApp.curApp(),
                    "oppo_startui_show_more_game", false);
            if (isShowMoreGame) {
                UserApp.LogD(TAG, "showMoreGameByDefault show more game");
                return true;
            }
            else {
                // 根据版本类型判断是否隐藏多玩法
                String verType = UserApp.getAppVerType();
                if (verType != null) {
                    // HIDDEN_MORE_GAME0 is tested first because the shorter HIDDEN_MORE_GAME token
                    // is also a substring of it.
                    if (verType.contains("HIDDEN_MORE_GAME0")) { // 用户配置必须不显示多玩法
                        return false;
                    }
                    else if (verType.contains("HIDDEN_MORE_GAME")) {  // 默认不显示多玩法
                        // 当前设备时间
                        long time = System.currentTimeMillis() / 1000L * 1000L;
                        // user_firstPlayTime is stored in seconds, and the long multiplication
                        // turns it into milliseconds without int overflow. The current time is
                        // truncated to whole seconds so both values share that precision. If the
                        // key was never set, 0 is used, and the large day gap lets the check pass.
                        long firstPlayTime = GameActHelper.getGameUserDefalutIntValue(UserApp.curApp(),
                                "user_firstPlayTime", 0) * 1000L;
                        int days = CommonUtil.getIntervalDay(firstPlayTime, time);
                        if (days < 1) { // 第一天不显示多玩法
                            return false;
                        }
                    }
                }
            }

            // 默认配置关闭多玩法
            boolean firstConfig = AdsContantReader.getAdsContantValueBool("userFirstConfigShowMoreGame", false);
            if (firstConfig) {
                // A stored 1 hides the entry permanently while the local first-config switch is
                // on, even if the online value later becomes 0.
                if (UserApp.curApp().getSharePrefParamIntValue("show_more_game_first_config", -1) == 1) {
                    UserApp.LogD(TAG, "showMoreGameByDefault local config:1");
                    return false;
                }
            }

            // 如果需要控制多玩法，则必须获取到服务器的控制参数，否则不显示多玩法
            boolean needControlMoreGame = AdsPayConstantReader.getAdsBoolean("NeedControlMoreGame", false);
            if (needControlMoreGame) {
                String showMoreGameOnline = BaseActivityHelper.getOnlineConfigParams(UserApp.curApp().getMainAct(),
                        "ShowMoreGame");
                // Missing or non-numeric online values parse to -1, which counts as "not 0", so
                // the entry stays hidden until the server sends 0. Example: with first-config on
                // and online "1", the method returns false and stores 1, and later calls stop at
                // the check above.
                int showmoregame = ValueUtil.parseInt(showMoreGameOnline, -1);
                if (showmoregame != 0) {
                    UserApp.LogD(TAG, "showMoreGameByDefault showMoreGame != 0");
                    if (firstConfig && showmoregame == 1) {
                        UserApp.curApp().setSharePrefParamIntValue("show_more_game_first_config", showmoregame);
                        UserApp.LogD(TAG, "showMoreGameByDefault config:1");
                    }
                    return false;
                }
            }

            // 不需要控制多玩法，或在线参数为0，为true
            GameActHelper.setGameUserDefalutBooleanValue(UserApp.curApp(), "oppo_startui_show_more_game", true);

            UserApp.LogD(TAG, "showMoreGameByDefault showmoregame = true");
            return true;
        }
        catch(Exception ex) {
            UserApp.LogD(TAG, "showMoreGameByDefault error:" + ex.getMessage());
        }
        return false;
    }
    
    
    public static int getVideoFillInfoStatic() {
        return AdsContantReader.getAdsContantValueInt("VideoFillInfo", 0);
    }   
    
    public static String getZipDownLoadUrlStatic() {
        Context ctx = UserApp.curApp().getMainAct();
        return DebugConfig.getInstance().getZipDownloadUrl(ctx);
    }
    
    public static boolean isNetworkConnectStatic() {
        Context ctx = UserApp.curApp().getMainAct();
        return NetworkUtil.isNetworkConnected(ctx);
    }
    
    /**
     * Finishes the main activity and then calls UserApp.exitApp, both on the calling thread.
     */
    public static void exitAppStatic() {
        final Activity activity = (Activity) UserApp.curApp().getMainAct();

        activity.finish();
        UserApp.curApp().exitApp();

    }

    /**
     * Channels containing "google" get the local PrivacyPolicyUrl constant, which may be empty.
     * All other channels get a page bundled in the APK assets.
     */
    @Deprecated
    public static String getPrivacyPolicyUrlStatic() {
        String gameValue = "";
        String appChannel = UserApp.getAppChannelStatic();
        if (appChannel.contains("google")) {
            gameValue = AdsContantReader.getAdsContantValueString("PrivacyPolicyUrl", "");
        } else {
            UserApp.LogD("PrivacyPolicyUrl");
            gameValue = "file:///android_asset/privacy.html";
        }

        return gameValue;
    }

    /**
     * Same split as getPrivacyPolicyUrlStatic, using the TermsServiceUrl constant or the bundled
     * terms page.
     */
    @Deprecated
    public static String getTermsServiceUrlStatic() {
        String gameValue = "";
        String appChannel = UserApp.getAppChannelStatic();
        if (appChannel.contains("google")) {
            gameValue = AdsContantReader.getAdsContantValueString("TermsServiceUrl", "");
        } else {
            gameValue = "file:///android_asset/xieyi.html";
        }

        return gameValue;
    }
    
    //判断是否需要下载资源
    public static boolean onlineResStatic() {
      	// Reads the local "onlineRes" constant, with false as the default.
      	boolean onlineRes = AdsContantReader.getAdsContantValueBool("onlineRes", false);
      	UserApp.LogD(TAG,"游戏调用，判断是否需要下载资源："+onlineRes);
    	return onlineRes;
    }
    
    /**
     * Measures the app's external files directory when external storage is mounted, including
     * read-only, and otherwise the data partition. The result is in whole megabytes from
     * getAvailableSize.
     */
    public static int getSDAvailableSizeStatic() {
        LogUtil.print(TAG, "getSDAvailableSizeStatic");
        String strStoragePath;
        if (isAvailable()) {
            strStoragePath = UserApp.curApp().getExternalFilesDir(null).getPath();
        } else {
            strStoragePath = Environment.getDataDirectory().getPath();
        }
        return getAvailableSize(strStoragePath);
    }
   
    /**
     * Uses the external "GAME" files directory when storage is available, otherwise a "GAME"
     * folder inside internal files. mkdir creates only the last path element. Any exception, such
     * as a null external directory, returns "".
     */
    public static String getGameSourcePath() {
        try {
        	File file;
        	if(isAvailable()){
                file = new File(UserApp.curApp().getExternalFilesDir("GAME").getPath());
            } else {
                file = new File(UserApp.curApp().getFilesDir().getPath() + "/GAME");
            }
            
            if (!(file.exists())){
                file.mkdir();
            }

            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
   
    
    //path是存储目录的路径
    public static int getAvailableSize(String path) {
        // Multiplies block size by free blocks in long arithmetic, so no int overflow occurs. It
        // then converts to whole megabytes by dividing by 1024 twice and truncating. Example:
        // 4096-byte blocks × 262144 free blocks = 1 GiB, which returns 1024. Any StatFs failure
        // returns 0.
        LogUtil.print(TAG, "getAvailableSize---path:" + path);
        long availableSize = 0;
        try {
            StatFs fs = new StatFs(path);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                //获取单个block的大小
                availableSize = fs.getBlockSize();
                //空闲的block数目
                availableSize *= fs.getAvailableBlocks();
            } else {
                //获取单个block的大小
                availableSize = fs.getBlockSizeLong();
                //空闲的block数目
                availableSize *= fs.getAvailableBlocksLong();
            }
        } catch (Exception e) {
            LogUtil.print(TAG, "getAvailableSize---e:" + e.toString());
            return 0;
        }

        //返回单位为MB
        return (int) (availableSize / 1024f / 1024f);
    }
    
   
    /**
     * A read-only mount also counts as available, so callers may receive an external path they can
     * read but not write.
     */
    public static boolean isAvailable() {
        LogUtil.print(TAG, "isAvailable");
        String state = Environment.getExternalStorageState();
        LogUtil.print(TAG, "isAvailable---state:" + state);
        return Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Returns 1 only when the channel contains the checked substring and the local "supportHuTui"
     * constant is true. Empty channels and all other channels return 0.
     */
    public static int getHuTuiEnableStatic() {
        String channel = UserApp.getAppChannelStatic();

        if (TextUtils.isEmpty(channel)) {
            return 0;
        }
        if (channel.contains("oppo")) {
            boolean support = AdsContantReader.getAdsContantValueBool("supportHuTui", false);
            return support ? 1 : 0; // 支持-1；不支持-0
        }
        return 0;
    }

    /**
     * A finished launch reports (0, ""), an error reports (-1, message), and progress messages are
     * only logged.
     */
    public static void launcherMiniGame(String url) {
        GameBoxManagerTemplate.getInstance().launcherMiniGame(url, new GameEventListener() {
            @Override
            public void onEventFinished() {
                UserGameHelper.launcherMiniGameCallback(0, "");
            }

            @Override
            public void onEventWithCode(int eventCode, String msg) {
                UserApp.LogD(TAG, "启动小游戏失败{code:" + eventCode + ", msg:" + msg + "}");
                UserGameHelper.launcherMiniGameCallback(-1, msg);
            }

            @Override
            public void onEventMessage(String eventContent) {
                UserApp.LogD(TAG, "启动小游戏，下载资源成功：" + eventContent);
            }
        });
    }

    // Oppo超休闲游戏中心
    public static boolean canShowOppoGameCenterStatic() {
        // Both switches must allow it. The local constant defaults to false, while the online
        // value defaults to true when parsing falls back. Example: local true with no online value
        // shows the centre; online "false" hides it.
        boolean oppoValue = AdsContantReader.getAdsContantValueBool("canShowOppoGameCenter", false);
        String oppoValueOnline = BaseActivityHelper.getOnlineConfigParams("canShowOppoGameCenter");
        boolean online = ValueUtil.parseBoolean(oppoValueOnline, true);

        boolean result = false;
        if (oppoValue && online) {
            result = true;
        }
        UserApp.LogD(TAG, "游戏调用，判断是否Oppo超休闲游戏中心{local:" + oppoValue + ", online:" + online + "}, return:" + result);
        return result;
    }

    // 打开Oppo超休闲游戏中心
    public static void openOppoGameCenterStatic() {
        // Interstitials are disabled before the jump, and nothing in this method enables them
        // again. A null or finishing activity returns before that flag is touched.
        UserApp.LogD(TAG, "游戏调用，打开Oppo超休闲游戏中心");

        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            UserApp.LogD(TAG, "Activity为空");
            return;
        }

        UserApp.setAllowShowInter(false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayManagerTemplate.getInstance().jumpLeisureSubject();
            }
        });
    }

    // Vivo超休闲游戏中心
    public static boolean canShowVivoGameCenterStatic() {
        // Same rule as canShowOppoGameCenterStatic, with its own local and online key.
        boolean vivoValue = AdsContantReader.getAdsContantValueBool("canShowVivoGameCenter", false);
        String vivoValueOnline = BaseActivityHelper.getOnlineConfigParams("canShowVivoGameCenter");
        boolean online = ValueUtil.parseBoolean(vivoValueOnline, true);

        boolean result = false;
        if (vivoValue && online) {
            result = true;
        }
        UserApp.LogD(TAG, "游戏调用，判断是否Vivo超休闲游戏中心{local:" + vivoValue + ", online:" + online + "}, return:" + result);
        return result;
    }

    // 打开Vivo超休闲游戏中心
    public static void openVivoGameCenterStatic() {
        // Same flow as openOppoGameCenterStatic, but the UI-thread task calls jumpGameCenter.
        UserApp.LogD(TAG, "游戏调用，打开Vivo超休闲游戏中心");

        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            UserApp.LogD(TAG, "Activity为空");
            return;
        }

        UserApp.setAllowShowInter(false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayManagerTemplate.getInstance().jumpGameCenter();
            }
        });
    }

    // 是否从游戏中心启动
    public static boolean launcherByVivoGameCenterStatic() {
        // Asks the pay manager whether the current launch came from the game centre.
        return PayManagerTemplate.getInstance().launcherByGameCenter();
    }

    /**
     * Returns true unless the local/online control is on and an interstitial is ready or already
     * showing. Example: control on and an interstitial ready returns false; control off always
     * returns true.
     */
    public static boolean ShowGameOverBigAdsStatic() {
        boolean result = true;
        if (isControlInsterAndBidAds()) {
            boolean isReady = AdsManagerTemplate.interstitialIsReadyStatic();
            boolean isShow = AdsManagerTemplate.getInstance().interstitialIsShow();
            if (isReady || isShow) {
                result =  false;
            }
            UserApp.LogD(TAG, "游戏调用，" + "{isReady:" + isReady + ", isShow:" + isShow + "}");
        }
        UserApp.LogD(TAG, "游戏调用，判断是否要展示结束界面信息流大图广告" + ", return:" + result);
        return result;
    }

    /**
     * A channel containing the checked substring, together with realTimeShowBigAds, always returns
     * true. Otherwise the online "delayShowBigAds" value decides, with false as the default. When
     * that channel has real-time display off, it also falls through to the online value.
     */
    public static boolean delayShowBigAdsStatic() {
        boolean result = false;

        String channel = UserApp.getAppChannelStatic();
        if (channel.contains("huawei")
                && realTimeShowBigAds()) {
            result = true;
            UserApp.LogD(TAG, "游戏调用，华为市场，华为广告延时展示信息流大图。");
        }
        else {
            String showBigAds = BaseActivityHelper.getOnlineConfigParams("delayShowBigAds");
            result = ValueUtil.parseBoolean(showBigAds, false);
        }
        UserApp.LogD(TAG, "游戏调用，判断是否延时展示信息流大图" + ", return:" + result);
        return result;
    }
    /**
     * Only an online "showYinliuBigAds" value of 0 can enable it; a missing value falls back to 1
     * and returns false. When enabled, total live time must reach the online delay, 600 seconds by
     * default. Example: no delay value and 700 seconds of play returns true; 300 seconds returns
     * false.
     */
    public static boolean showYinliuBigAdsStatic()
    {
        boolean isYinliu = false;
        
        UserApp.LogD(TAG, "游戏调用是否能展示引流信息流showYinliuBigAdsStatic");

        String yinliuValue = BaseActivityHelper.getOnlineConfigParams("showYinliuBigAds");
        UserApp.LogD(TAG, "引流信息流showYinliuBigAds:" + yinliuValue);

        int onlineValue = ValueUtil.parseInt(yinliuValue, 1);
        UserApp.LogD(TAG, "引流信息流value:" + onlineValue);
        if (onlineValue == 0) {
            String delayTimeStr = BaseActivityHelper.getOnlineConfigParams("showYinliuDelayTime");
            int delayTime = 600;
            if (!TextUtils.isEmpty(delayTimeStr)) {
                delayTime = ValueUtil.parseInt(delayTimeStr, delayTime);
            }
            UserApp.LogD(TAG, "引流信息流showYinliuDelayTime:" + delayTimeStr);

            String timeStr = DBTOnlineTimeAgent.instance().getLiveTimeSp();
            int liveSeconds = ValueUtil.parseInt(timeStr, 0);
            UserApp.LogD(TAG, "引流信息流liveTime:" + liveSeconds);

            if (liveSeconds >= delayTime) {
                isYinliu = true;
                UserApp.LogD(TAG, "引流信息流开");
            }
        }

        return isYinliu;
    }

    /**
     * True only when the local constant is on and the online value is 0. A missing online value
     * also counts as 0 through the parse default.
     */
    public static boolean isControlInsterAndBidAds() {
        boolean localValue = AdsContantReader.getAdsContantValueBool("controlGameOverBigAds", false);
        String onlineStr = getOnlineConfigParams("controlGameOverBigAds");
        int onlineValue = ValueUtil.parseInt(onlineStr, 0);//默认是0
        if (localValue && onlineValue == 0) {
            return true;
        }
        return false;
    }

    /**
     * Serialises a LinkedHashMap so the JSON keys keep their insertion order. notchHeight and
     * bottomSafeAreaHeight are always 0. model is "iPad" for tablets and "iPhone" otherwise. The
     * dp sizes are pixels divided by density. Example: 1080 px at density 3.0 gives screenWidth
     * 360.0.
     */
    public static String getDeviceInfo() {
        Map<String, Object> deviceInfoMap = new LinkedHashMap<>();
        //刘海屏高度值
        deviceInfoMap.put("notchHeight" , 0);
        float scale = UserApp.curApp().getResources().getDisplayMetrics().density;
        //屏幕缩放比例
        deviceInfoMap.put("screenScale" , scale);
        //设备屏幕高度--像素值
        deviceInfoMap.put("pixelHeight" , CommonUtil.getScreenHeight(UserApp.curApp()));
        //设备型号 "iPhone(iPad)"
        String deviceModelStr = "iPhone";
        boolean isTabletDevice = isTabletDevice(UserApp.curApp());
        if (isTabletDevice) {
            deviceModelStr = "iPad";
        }
        deviceInfoMap.put("model" , deviceModelStr);
        deviceInfoMap.put("screenWidth" , CommonUtil.getScreenWidth(UserApp.curApp()) / scale);
        deviceInfoMap.put("screenHeight" , CommonUtil.getScreenHeight(UserApp.curApp()) / scale);
        deviceInfoMap.put("pixelWidth" , CommonUtil.getScreenWidth(UserApp.curApp()));
        deviceInfoMap.put("version" , Build.VERSION.SDK_INT + "");
        deviceInfoMap.put("bottomSafeAreaHeight" , 0);
        
        return new Gson().toJson(deviceInfoMap);
    }
    
    /**
     * True for the LARGE and XLARGE screen-size buckets, since the masked size is compared with >=
     * LARGE.
     */
    public static boolean isTabletDevice(Context context){
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    //获取屏幕亮度
    public static int getScreenBrightness() {
        // Returns the default 50 when there is no main activity; otherwise BrightnessUtil decides
        // the value.
        LogUtil.print(TAG, "getScreenBrightness");
        int brightness = 50;
        if (UserApp.curApp().getMainAct() == null)return brightness;
        brightness = BrightnessUtil.getBrightness((Activity) UserApp.curApp().getMainAct());
        return brightness;
    }
    /**
     * Applies the brightness on the UI thread. A null main activity ignores the call.
     */
    public static void setScreenBrightness(final int brightness) {
        if (UserApp.curApp().getMainAct() == null)return;
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BrightnessUtil.setBrightness((Activity) UserApp.curApp().getMainAct(), brightness);
            }
        });
    }
    
    /**
     * Same three-step choice as getShareUrl (online value, local constant, store link by channel),
     * with the final choice logged.
     */
    public static String getMarketShareUrl() {
        String shareUrl = "";
        if(UserApp.curApp() == null)return "";
        String configValue = ConfigStore.getValue("ShareUrl");
        if (!TextUtils.isEmpty(configValue)) {
            shareUrl = configValue;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = AdsContantReader.getAdsContantValueString("ShareUrl",null);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            if (UserApp.curApp().getAppChannel().contains("google") || UserApp.getAppChannelStatic().contains("oppo_foreign")) {
                shareUrl = "https://play.google.com/store/apps/details?id=" + UserApp.curApp().getPackageName();
            } else {
                shareUrl = "http://sj.qq.com/myapp/detail.htm?apkName=" + UserApp.curApp().getPackageName();
            }
        }
        
        UserApp.LogD(TAG, "游戏调用获取分享URL"+shareUrl);
        
        return shareUrl;
    }


    /**
     * The local "HWAds" switch counts only when the channel contains the checked substring; every
     * other channel gets false.
     */
    public static boolean isHWPPS() {
        if (UserApp.getAppChannelStatic().contains("huawei")) {
            return AdsContantReader.getAdsContantValueBool("HWAds", false);
        }
        return false;
    }

    /**
     * Reads the engine's own "TagMusic" key from PREFS_NAME, where 1 (on) is the default when the
     * key is absent.
     */
    public static int getGameMusicSwitch() {
        int flag = GameActHelper.getGameUserDefalutIntValue(UserApp.curApp(),
                "TagMusic", 1);
        UserApp.LogD(TAG, "平台获取游戏背景音乐开关:" + flag);
        return flag;
    }

    /**
     * Same as getGameMusicSwitch, for the "TagSound" key.
     */
    public static int getGameSoundSwitch() {
        int flag = GameActHelper.getGameUserDefalutIntValue(UserApp.curApp(),
                "TagSound", 1);
        UserApp.LogD(TAG, "平台获取游戏音效开关:" + flag);
        return flag;
    }

    /**
     * Width always comes from the default display size. Height uses the real height only if the
     * widths match and the extra height is no more than the navigation bar; otherwise it uses the
     * default height. Example: default 1080x2160, real 1080x2280, bar 120 reports 2280. With a
     * real 1080x2400 it reports 2160. Before JELLY_BEAN_MR1 the real size equals the default, so
     * the default is used.
     */
    public static void updateGlViewSize(Activity act) {
        Resources resources = act.getResources();

        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        UserApp.LogD(TAG, "navigation bar height:"+navigationBarHeight);

        Point realSize = new Point();
        Point point = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(point);
        int defaultWidth = point.x;
        int defaultHeight = point.y;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            act.getWindowManager().getDefaultDisplay().getRealSize(realSize);
            point = realSize;
        }
        int realWidth = point.x;
        int realHeight = point.y;

        if(! (realWidth == defaultWidth && (defaultHeight+navigationBarHeight >= realHeight))){
            realHeight = defaultHeight;
        }
        UserApp.LogD(TAG, "updateGlViewSize width"+defaultWidth+"height"+realHeight);
        UserGameHelper.notifyScreenSizeChanged(defaultWidth, realHeight);

    }

    /**
     * Reports whether ChannelUtil sees more than one channel.
     */
    public static boolean isSpliteChannelMode() {
        return ChannelUtil.getInstance().hasMultipleChannels();
    }

    public static int getNotchHeightStatic() {
        NotchInScreenHelper notch = NotchInScreenHelper.getInstance(UserApp.curApp().getMainAct());
        int notchHeight = notch.getNotchHeight();
        UserApp.LogD(TAG, "游戏调用，获取刘海屏高度:" + notchHeight);
        return notchHeight;
    }

    public static void startFirebasePrefTrace(String value) {
        StartupTimer.startTrace(value);
    }

    public static void stopFirebasePrefTrace(String value) {
        StartupTimer.stopTrace(value);
    }

    /**
     * A null config value becomes "", so callers never receive null.
     */
    public static String getFireConfigValue(String value) {
        String configValue = DBTClient.getManager(FireconfigManager.class).getFireConfigValue(value);
        if (configValue == null) configValue = "";

        UserApp.LogD(TAG, "游戏调用，获取Firebase在线参数," + value + ":" + configValue);
        return configValue;
    }
    
    /**
     * Returns 0 (show the button) only when the channel locale contains "cn", AppLocation is not
     * 1, and the online "ShowBanhaoInGame" is exactly "0". Every other case returns 1.
     */
    public static int getGameBanHaoType() {
        UserApp.LogD(TAG,"getGameBanHaoType,游戏调用，获取是否显示“版号信息”文字按钮");
        if(!UserApp.curApp().getChannelLocal().contains("cn")){
            UserApp.LogD(TAG,"getGameBanHaoType,非简体中文");
            return 1;
        }
        
        if(getAppLocal() == 1){
            UserApp.LogD(TAG,"getGameBanHaoType,非国内应用");
            return 1;
        }
        
        String strBanhao = ConfigStore.getValue("ShowBanhaoInGame");
        UserApp.LogD(TAG,"getGameBanHaoType,在线参数ShowBanhaoInGame："+strBanhao);
        if (!TextUtils.isEmpty(strBanhao) && strBanhao.equals("0")) {
            UserApp.LogD(TAG,"getGameBanHaoType,在线参数ShowBanhaoInGame==0,显示");
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Shows the version-info page on the UI thread. A null main activity ignores the call.
     */
    public static void showGameBanHao() {
        UserApp.LogD(TAG,"showGameBanHao,游戏调用展示版本信息web");
        if (UserApp.curApp().getMainAct() == null)return;
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VersionInfoHelper.showVersionInfo(UserApp.curApp().getMainAct());
            }
        });
    }
    
    /**
     * Joins every word found with commas, in the set's iteration order, and removes the final
     * comma. Example: a set holding "a" and "b" can give "a,b". A null or empty set returns "".
     */
    public static String checkSensitiveWord(String text) {
        UserApp.LogD(TAG,"checkSensitiveWord,游戏调用敏感词检测");

        Set<String> set = SensitiveWordFilter.findWords(text);
        if (set == null || set.isEmpty()) {
            return "";
        }

        StringBuffer strBuf = new StringBuffer();

        for(String str : set) {
            strBuf.append(str);
            strBuf.append(",");
        }

        String string = strBuf.toString();
        return string.substring(0,string.length() - 1);
    }
    
    /**
     * The channel is upper-cased so the substring tests ignore case. Channels without the checked
     * vendor name, and those marked OVERSEA or FOREIGN, report 0 at once. A null main activity
     * also reports 0. Otherwise the check runs on the UI thread and reports 0 when the callback's
     * first boolean is true and 1 when it is false.
     */
    public static void checkNeedCertification() {
        UserApp.LogD(TAG,"checkCertificationBtb,游戏调用实名认证检测");
        
        String channel = UserApp.getAppChannelStatic().toUpperCase(Locale.ENGLISH);
        UserApp.LogD(TAG,"渠道大写："+channel);

        if (!channel.contains("OPPO") ||
                channel.contains("OVERSEA") || channel.contains("FOREIGN")) {
            UserApp.LogD(TAG,"回调游戏不需要显示实名认证");
            UserGameHelper.needCertificationCallback(0);
            return;
        }

        UserApp.LogD(TAG,"调用检测认证结果");
        if (UserApp.curApp().getMainAct() == null)
        {
            UserGameHelper.needCertificationCallback(0);
            return;
        }
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(CertificationManager.class).startCheckForResult(
                        UserApp.curApp(),false, new CertificationResultCallback() {
                            @Override
                            public void onResult(boolean isOpen, boolean isSuccess) {
                                UserApp.LogD(TAG,"调用检测认证结果 isCertificated："+isOpen);
                                UserGameHelper.needCertificationCallback(isOpen ? 0 : 1);
                            }
                        }
                );
            }
        });
    }

    /**
     * Starts the interactive flow (second argument true) and reports the callback's first boolean
     * as 1 or 0. All three certification methods read that same first position; only the local
     * parameter names differ.
     */
    public static void showCertification() {
        UserApp.LogD(TAG,"showCertification,游戏调用实名认证");
        if (UserApp.curApp().getMainAct() == null)return;
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(CertificationManager.class).startCheckForResult(
                        UserApp.curApp(),true, new CertificationResultCallback() {
                            @Override
                            public void onResult(boolean isCertificationSuccess, boolean isOpen) {
                                UserGameHelper.certificationCallback(isCertificationSuccess ? 1 : 0);
                            }
                        }
                );
            }
        });
    }

    /**
     * Uses the same non-interactive check as checkNeedCertification but inverts the mapping.
     * Example: a first boolean of true reports 1 here but 0 there.
     */
    public static void checkCertificationed() {
        UserApp.LogD(TAG,"checkCertificationed,游戏调用是否已经实名认证");
        if (UserApp.curApp().getMainAct() == null)return;
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(CertificationManager.class).startCheckForResult(
                        UserApp.curApp(),false, new CertificationResultCallback() {
                            @Override
                            public void onResult(boolean isOpen, boolean isSuccess) {
                                UserGameHelper.checkCertificationedCallback(isOpen ? 1 : 0);
                            }
                        }
                );
            }
        });
    }

    /**
     * True only when isHWPPS is true and the local "RealTimeShowBigAds" constant is also on.
     */
    public static boolean realTimeShowBigAds() {
        boolean isHuaweiType = isHWPPS();
        boolean realTimeShowBigAds = AdsContantReader.getAdsContantValueBool("RealTimeShowBigAds", false);
        if (isHuaweiType && realTimeShowBigAds) {
            UserApp.LogD(TAG, "规则判断，当前信息流大图需要：实时请求，实时展示");
            return true;
        }
        
        return false;
    }

    /**
     * Stops the two start-up traces, then reports "app_home" with suffixes for the first launch
     * ever and the first launch of the day. Example: the very first launch, which is also the
     * first of that day, gives "app_home_life_first_day_first". The structured event adds the
     * launch count, both flags, and the "game_act" duration only when one was recorded.
     */
    public static void onEventHomeApp() {

        StartupTimer.stopTrace("dbt_gameAct");
        StartupTimer.stopTrace("dbt_start_total");

        Boolean isFirstLifeTime = BaseActivityHelper.isFirstLuncherInLife();
        Boolean isFirstEveryDay = BaseActivityHelper.isFirstLuncherEveryDay();
        String event = "app_home";
        if(isFirstLifeTime){
        event += "_life_first";
        }
        if(isFirstEveryDay){
        event += "_day_first";
        }
        BaseActivityHelper.onEvent("app",event);
        
        HashMap<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("count",BaseActivityHelper.getUserLauncherCount());
        paramMap.put("life_first",BaseActivityHelper.isFirstLuncherInLife());
        paramMap.put("day_first",BaseActivityHelper.isFirstLuncherEveryDay());
        Long duration = LocalEventStore.getInstance().getDuration("game_act");
        if (duration != null) {
            paramMap.put("_duration_ms",duration);
        }
        BaseActivityHelper.onNewEvent("app_home", paramMap);
    }


    /*******
     * 展示信息流和插屏广告
     *
     * @param interAdsKey 配置key
     * @param type      广告类型
     * @param x         x坐标
     * @param y         y坐标
     * @param width     宽度
     * @param height    高度
     * @return modelId  广告ID
     */
    public static int loadAndShowNewIconAndStreamerAdsStatic(String interAdsKey, int type, int x, int y, int width, int height) {
        // The returned id, together with the same key, is what removeNewIconAndStreamerAdsStatic
        // needs to remove this ad later.
        UserApp.LogD(TAG, "showNewIconAndStreamerAdsStatic," + "展示广告adKey："
                + interAdsKey
                + " type:" + type
                + " x:" + x
                + " y:" + y
                + " width:" + width
                + " height:" + height);
        return StreamerAdManager.getInstance().loadAd(interAdsKey, type, x, y, width, height);
    }

    /*******
     * 移除广告
     * @param adsLayerName 配置key
     * @param index 广告ID
     */
    public static void removeNewIconAndStreamerAdsStatic(String adsLayerName, final int index) {
        // Forwards the key and id unchanged to StreamerAdManager.
        UserApp.LogD(TAG, "removeNewIconAndStreamerAdsStatic," + "移除广告" + " adKey:" + adsLayerName + " index：" + index);
        StreamerAdManager.getInstance().removeAd(adsLayerName, index);
    }

    /**
     * Both legal-page methods hand the main activity to FeatureGate, which opens the page.
     */
    @JavascriptInterface
    public static void gotoTermsServiceStatic() {
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        FeatureGate.gotoTermsServiceStatic(activity);
    }

    @JavascriptInterface
    public static void gotoPrivacyPolicyStatic() {
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        FeatureGate.gotoPrivacyPolicyStatic(activity);
    }

    @JavascriptInterface
    public static void showFeedAd() {

    }

    @JavascriptInterface
    public static void removeFeedAd() {

    }

    @JavascriptInterface
    public static void showReputationDialog() {

    }

    /**
     * Ignores zero and negative ids and stores a valid id as a string under "GameID".
     */
    public static void setGameId(int gameIDValue) {
        if(gameIDValue <= 0){
            return;
        }
        
        UserApp.LogD("设置GameID成功："+gameIDValue);
        UserApp.curApp().setSharePrefParamValue("GameID",""+gameIDValue);
        
    }

    //游戏第一个场景加载结束
    public static void gameFirstSenceLoadEnd() {
        // The flag and the loading-complete mark are set on the calling thread before the null
        // check. If the main activity is null, later calls still return early, so the pay
        // initialisation is not retried from here.
        UserApp.LogD("游戏第一个场景加载结束：gameFirstSenceLoadEnd");
        if (isFirstSenceLoadEnd)
            return;
        isFirstSenceLoadEnd = true;
        // 设置游戏已加载
        BaseActivityHelper.setAppLoadingComplate();
        if (UserApp.curApp().getMainAct() == null)return;
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 首次进入游戏，初始化广告(内购SDK)
                PayManagerTemplate.getInstance().initInGameFirstSceneLoadEnd(UserApp.curApp().getMainAct());
            }
        });
    }

    //游戏是否第一个场景加载结束
    public static boolean isGameFirstScenceLoadEnd() {
        return isFirstSenceLoadEnd;
    }

    /**
     * Evaluated in this order. Online 11 gives true. Online 10, or local 10 (the local default),
     * gives false. Local 11 gives true. Otherwise true only when the local value equals the
     * channel id. Examples: online 12 and local 11 gives true; online 12, local 35 and channel id
     * 35 gives true; online 12 and local 35 with channel 20 gives false.
     */
    public static boolean delayShowHomeInterstital() {
        String onlineStr = BaseActivityHelper.getOnlineConfigParams("delayShowHomeInter");
        int onlineValue = ValueUtil.parseInt(onlineStr, 12); //默认12
        int delayVal = AdsContantReader.getAdsContantValueInt("delayShowHomeInter", 10); //默认10
        if (onlineValue == 11) {
            return true;
        } else if (onlineValue == 10 || delayVal == 10) {
            return false;
        } else if (delayVal == 11) {

            return true;
        } else {  //判断出包渠道
            if (delayVal == UserApp.getAppChannelIdStatic()) {
                return true;
            } else {
                return false;
            }

        }

    }

    /**
     * The string resource "shilingtishi" is the default, and the local "ShiLingTiShi" constant
     * overrides it. All newline characters are removed before the text is returned.
     */
    public static String getShiLingTiShiStatic() {
        String shiLingTip = UserApp.curApp().getResources().getString(
                UserApp.curApp().getResources().getIdentifier("shilingtishi", "string", UserApp.curApp().getPackageName()));
        String tip = AdsPayConstantReader.getAdsString("ShiLingTiShi", shiLingTip);
        tip = tip.replaceAll("\n", "");

        UserApp.LogD("获取适龄提示：" + tip);
        return tip;
    }


    /**
     * Logs in on the UI thread. Success reports (0, result string); failure reports the code
     * parsed as an integer. Example: "1003" reports 1003, while a non-numeric code such as "E1"
     * reports -1.
     */
    public static void hongbaoLoginStatic() {
        UserApp.LogD("GameActHelper-hongbaoLoginStatic-红包登录");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                DBTClient.getManager(HongBaoManager.class).login(new IHongBaoCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        notifyLoginSuccess((String) obj);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        int codeInt;
                        try {
                            codeInt = Integer.valueOf(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = -1;
                        }
                        UserGameHelper.hongbaoLoginCallback(codeInt, msg);
                    }

                    private void notifyLoginSuccess(String obj) {
                        UserGameHelper.hongbaoLoginCallback(0, obj);
                    }
                });
            }
        });
    }

    /**
     * Same success and failure mapping as hongbaoLoginStatic, through the third-party login
     * callback.
     */
    public static void hongbaoThirdUserLoginStatic() {
        UserApp.LogD("GameActHelper-hongbaoThirdUserLoginStatic-第3方红包登录");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                DBTClient.getManager(HongBaoManager.class).thirdUserLogin(new IHongBaoCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        notifyThirdUserLoginSuccess((String) obj);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        int codeInt;
                        try {
                            codeInt = Integer.valueOf(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = -1;
                        }
                        UserGameHelper.hongbaoThirdUserLoginCallback(codeInt, msg);
                    }

                    private void notifyThirdUserLoginSuccess(String obj) {
                        UserGameHelper.hongbaoThirdUserLoginCallback(0, obj);
                    }
                });
            }
        });
    }

    /**
     * Unlike the login calls, this is not posted to the UI thread; the request starts on the
     * calling thread. Failure codes that do not parse become -1.
     */
    public static void hongbaoGetUserScoreStatic() {
        UserApp.LogD("GameActHelper-hongbaoGetUserScoreStatic-获取红包用户积分信息");
        DBTClient.getManager(HongBaoManager.class).getUserScore(new IHongBaoCallback() {
            @Override
            public void onSuccess(Object obj) {
                notifyUserScoreSuccess((String) obj);
            }

            @Override
            public void onFail(String code, String msg) {
                int codeInt;
                try {
                    codeInt = Integer.valueOf(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    codeInt = -1;
                }
                UserGameHelper.hongbaoGetUserScoreCallback(codeInt, msg);
            }

            private void notifyUserScoreSuccess(String obj) {
                UserGameHelper.hongbaoGetUserScoreCallback(0, obj);
            }
        });
    }

    /**
     * The rule lookup also starts on the calling thread, and failures map non-numeric codes to -1.
     */
    public static void hongbaoGetUserRuleStatic(String scoreCode) {
        UserApp.LogD("GameActHelper-hongbaoGetUserRuleStatic-获取积分兑换规则 scoreCode: " + scoreCode);
        DBTClient.getManager(HongBaoManager.class).getScoreRule(scoreCode, new IHongBaoCallback() {

            @Override
            public void onSuccess(Object obj) {
                notifyUserRuleSuccess((String) obj);
            }

            @Override
            public void onFail(String code, String msg) {
                int codeInt;
                try {
                    codeInt = Integer.valueOf(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    codeInt = -1;
                }
                UserGameHelper.hongbaoGetUserRuleCallback(codeInt, msg);
            }

            private void notifyUserRuleSuccess(String obj) {
                UserGameHelper.hongbaoGetUserRuleCallback(0, obj);
            }
        });
    }

    /**
     * A success result is an Integer, which is reported as text. Example: 5 arrives as (0, "5").
     */
    public static void hongbaoExchangeScoreStatic(String scoreCode, int scoreTimes, String taskId) {
        UserApp.LogD("GameActHelper-hongbaoExchangeScoreStatic-兑换积分 scoreCode: " + scoreCode + " scoreTimes:" + scoreTimes + " taskId:" + taskId);
        DBTClient.getManager(HongBaoManager.class).exchangeScore(scoreCode, scoreTimes, taskId, new IHongBaoCallback() {

            @Override
            public void onSuccess(Object obj) {
                notifyExchangeScoreSuccess((Integer) obj);
            }

            @Override
            public void onFail(String code, String msg) {
                int codeInt;
                try {
                    codeInt = Integer.valueOf(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    codeInt = -1;
                }
                UserGameHelper.hongbaoExchangeScoreCallback(codeInt, msg);
            }

            private void notifyExchangeScoreSuccess(Integer i) {
                UserGameHelper.hongbaoExchangeScoreCallback(0, "" + i);
            }
        });
    }

    /**
     * Opens the withdraw screen on the UI thread. A null main activity ignores the call.
     */
    public static void showWithDrawStatic() {
        UserApp.LogD("GameActHelper-showWithDrawStatic-跳转提现界面");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                DBTClient.getManager(HongBaoManager.class).showWithDraw();
            }
        });

    }

    public static void showHongBaoInvitationStatic() {
        UserApp.LogD("GameActHelper-showHongBaoInvitationStatic-跳转红包邀请界面");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                DBTClient.getManager(HongBaoManager.class).showInvitation();
            }
        });
    }

    /**
     * Returns the integer straight from HongBaoManager, on the calling thread.
     */
    public static int hongBaoNeedOtherLoginStatic() {
        UserApp.LogD("GameActHelper-hongBaoNeedOtherLoginStatic-游客登录结束后，判断是否需要拉起微信等第3方登录");
        return DBTClient.getManager(HongBaoManager.class).hongBaoNeedOtherLogin();
    }

    /**
     * A missing or non-numeric online value makes Integer.valueOf throw, and the catch uses 30.
     * Values at or below 5 are raised to 5. Examples: "3" gives 5, "60" gives 60, no value gives
     * 30.
     */
    public static int getZhifuCheckIntervalStatic() {
        String onlineStr = ConfigStore.getValue("ZhifuCheckInerval");
        int onlineValue;
        try {
            onlineValue = Integer.valueOf(onlineStr);
        } catch (Exception e) {
            onlineValue = 30;
            UserApp.LogE("获取在线参数ZhifuCheckInerval 转int 异常 ："+onlineStr);
        }
        if (onlineValue <= 5) {
            onlineValue = 5;
        }
        return onlineValue;
    }

    public static int getLastGoBackDuStatic() {
        UserApp.LogD("游戏调用获取最近一次应用在后台的时长");
        return UserApp.curApp().getLastGoBackDu();
    }

    /**
     * Sets the analytics user property on the UI thread, and only while the main activity is
     * alive.
     */
    public static void setUserPropertyStatic(final String key, final String value) {
        UserApp.LogD("游戏调用setUserPropertyStatic key" + key + " value" + value);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final FirebaseManager manager = DBTClient.getManager(FirebaseManager.class);
                manager.setUserProperty(key,value);
            }
        });
    }

    /*****
     * 应用内评价入口
     * 能跳转商店评论时直接跳转，否则通过反射调用应用内评价
     * */
    public static void inAppReviewStatic() {
        // The reflective fallback calls a static no-argument method, which is why invoke receives
        // null. A missing class or method is caught and logged.
        UserApp.LogD("游戏调用inAppReviewStatic应用内评价");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean canShowInAppReview = PayManagerTemplate.getInstance().canJumpStoreComment();
                UserApp.LogD("canJumpStoreComment:" + canShowInAppReview);
                if (canShowInAppReview) {
                    PayManagerTemplate.getInstance().jumpStoreComment();
                } else {
                    try {
                        //反射
                        Class<?> clazz = Class.forName("com.weltaria.third.manager.DBTInAppReview");
                        Method method = clazz.getMethod("reviewToGooglePlay");
                        //调用该方法
                        method.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UserApp.LogD("游戏调用inAppReviewStatic应用内评价报错：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Reads the height saved by setKeyBoardHeight, or 0 before anything has been saved.
     */
    public static int getKeyboardHeightStatic() {
        return UserApp.curApp().getSharePrefParamIntValue("KeyboardHeight", 0);
    }
    public static void setKeyBoardHeight(int keyboardHeight) {
        UserApp.curApp().setSharePrefParamIntValue("KeyboardHeight", keyboardHeight);
    }
        
    public static String getBackupUrlStatic(String defUrl) {
        UserApp.LogD("游戏调用获取备用域名getBackupUrlStatic");
        return BaseActivityHelper.getBackupUrlStatic(defUrl);
    }
    
    
    public static int loginServerStateStatic() {
        SyncInfoManager manager = DBTClient.getManager(SyncInfoManager.class);
        int loginState = manager.getLoginState();
        UserApp.LogD("GameActHelper-游戏调用loginServerStateStatic 返回loginState:"+loginState);
        return loginState;
    }
    
    /**
     * A null user info still reports the code, with "" as the payload.
     */
    public static void loginAppServerStatic() {
        UserApp.LogD("GameActHelper-游戏调用loginAppServerStatic ");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SyncInfoManager manager = DBTClient.getManager(SyncInfoManager.class);
                manager.login(new ISyncInfoLoginCallback() {

                    public void onSuccess(int code, UserInfo info) {
                        UserApp.LogD("GameActHelper-SyncInfoManager-login-onSuccess code:"+code);
                        if(info != null)UserGameHelper.loginAppServerCallback(code, info.toString(UserApp.curApp()));
                        else UserGameHelper.loginAppServerCallback(code, "");
                    }
                });
            }
        });
    }
    
    /**
     * Uploads the key/value pair on the UI thread and reports the code and result text.
     */
    public static void loginUploadUserDataStatic(final String keyInfo, final String valueInfo) {
        UserApp.LogD("GameActHelper-游戏调用loginUploadUserDataStatic " + " keyInfo:"+keyInfo+" valueInfo:"+valueInfo);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SyncInfoManager manager = DBTClient.getManager(SyncInfoManager.class);
                manager.uploadInfo(keyInfo, valueInfo, new ISyncInfoCallback() {

                    @Override
                    public void onSuccess(int code, String resultinfo,
                            String message) {
                        UserApp.LogD("GameActHelper-SyncInfoManager-uploadInfo-onSuccess code:"+code);
                        UserGameHelper.loginUploadUserDataCallback(code, resultinfo);
                    }
                });
            }
        });
    }
    
    /**
     * Downloads the value for the key and reports the code, result and message together.
     */
    public static void loginGetUserDataStatic(final String keyInfo) {
        UserApp.LogD("GameActHelper-游戏调用loginGetUserDataStatic-keyInfo： "+keyInfo);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SyncInfoManager manager = DBTClient.getManager(SyncInfoManager.class);
                manager.downloadInfo(keyInfo, new ISyncInfoCallback() {

                    @Override
                    public void onSuccess(int code, String resultinfo,
                            String message) {
                        UserApp.LogD("GameActHelper-SyncInfoManager-downloadInfo-onSuccess code:"+code);
                        UserGameHelper.loginGetUserDataCallback(code, resultinfo,message);
                    }
                });
            }
        });
    }

    /**
     * Success reports (0, result). Failure reports the parsed code, or -1 when the code is not
     * numeric.
     */
    public static void ranklistAddScoreStatic(final String userId, final String mode, final String scoreDesc, final double score) {
        UserApp.LogD("GameActHelper-ranklistAddScoreStatic-userId:"+userId+",mode:"+mode+",score:"+score);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RanklistManager manager = DBTClient.getManager(RanklistManager.class);
                manager.addScore(userId, mode, scoreDesc, score, new IRanklistCallback() {
                    
                    @Override
                    public void onSuccess(String result) {
                        UserApp.LogD("GameActHelper-RanklistManager-addScore-onSuccess result:"+result);
                        UserGameHelper.ranklistAddScoreCallback(0, result);
                    }
                    
                    @Override
                    public void onFail(String code, String msg) {
                        UserApp.LogD("GameActHelper-RanklistManager-addScore-onFail code:"+code+",msg:"+msg);
                        int codeInt;
                        try {
                            codeInt = Integer.valueOf(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = -1;
                        }
                        UserGameHelper.ranklistAddScoreCallback(codeInt, msg);
                    }
                });
            }
        });
    }
    
    /**
     * Same pattern as ranklistAddScoreStatic, through the rank-query callback; sort is passed
     * through unchanged.
     */
    public static void ranklistQueryRankStatic(final String userId, final String mode, final int sort) {
        UserApp.LogD("GameActHelper-ranklistQueryRankStatic-userId:"+userId+",mode:"+mode+",rankType:"+sort);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RanklistManager manager = DBTClient.getManager(RanklistManager.class);
                manager.queryRanklist(userId, mode, sort, new IRanklistCallback() {
                    
                    @Override
                    public void onSuccess(String result) {
                        UserApp.LogD("GameActHelper-RanklistManager-queryRanklist-onSuccess result:"+result);
                        UserGameHelper.ranklistQueryRankCallback(0, result);
                    }
                    
                    @Override
                    public void onFail(String code, String msg) {
                        UserApp.LogD("GameActHelper-RanklistManager-queryRanklist-onFail code:"+code+",msg:"+msg);
                        int codeInt;
                        try {
                            codeInt = Integer.valueOf(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = -1;
                        }
                        UserGameHelper.ranklistQueryRankCallback(codeInt, msg);
                    }
                });
            }
        });
    }
    
    /**
     * Same pattern, through the title callback.
     */
    public static void ranklistGetTitleStatic(final String userId, final String mode) {
        UserApp.LogD("GameActHelper-ranklistGetTitleStatic-userId:"+userId+",mode:"+mode);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RanklistManager manager = DBTClient.getManager(RanklistManager.class);
                manager.getTitle(userId, mode, new IRanklistCallback() {
                    
                    @Override
                    public void onSuccess(String result) {
                        UserApp.LogD("GameActHelper-RanklistManager-getTitle-onSuccess result:"+result);
                        UserGameHelper.ranklistGetTitleCallback(0, result);
                    }
                    
                    @Override
                    public void onFail(String code, String msg) {
                        UserApp.LogD("GameActHelper-RanklistManager-getTitle-onFail code:"+code+",msg:"+msg);
                        int codeInt;
                        try {
                            codeInt = Integer.valueOf(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = -1;
                        }
                        UserGameHelper.ranklistGetTitleCallback(codeInt, msg);
                    }
                });
            }
        });
    }
    
    
    /**
     * Returns -1 while "AF_STATUS" is empty (attribution unknown), 0 for "Organic" in any letter
     * case, and 1 for any other value.
     */
    public static int getOrganicInstallStatic() {
        UserApp.LogD("游戏调用获取getOrganicInstallStatic");
        String afStatus = UserApp.curApp().getSharePrefParamValue("AF_STATUS", "");
        if(TextUtils.isEmpty(afStatus)){
            return -1;
        }else if("Organic".equalsIgnoreCase(afStatus)){
            return 0; //自渠
        }else {
            return 1; //非自渠
        }
    }
    
    /**
     * Returns 0 (no limit) when the current version is not the first-installed one, whatever the
     * log text says. It also returns 0 when AppLocation is 1 or "notLimitShowGame" is on.
     * Otherwise the online "gameLimitSwitch" decides, with 1 as the default. 0 never limits. 1
     * limits until live time reaches 3600 seconds, or 60 in debug builds. Any other value always
     * limits. Example: default switch and 1800 s played gives 1; 4000 s gives 0.
     */
    public static int checkNeedLimitShowGamesStatic() {
        UserApp.LogD("游戏调用获取checkNeedLimitShowGamesStatic");
        
        boolean isOldUser = BaseActivityHelper.isInstallVersion(UserApp.curApp());
        
        if(!isOldUser){
            UserApp.LogD("老用户不限制");
            return 0; // 0 不需要，1需要
        }
        
        // Any AppLocation other than 1 is treated as 0 here.
        int customerLocal = AdsContantReader.getAdsContantValueInt("AppLocation", 0) == 1 ? 1 : 0;
        
        boolean notLimit = AdsContantReader.getAdsContantValueBool("notLimitShowGame", false);
        if ((customerLocal != 0)  || (notLimit)) {
            UserApp.LogD("checkNeedLimitShowGamesStatic, 国外App/不限制平台");
            return 0;
        }
        
        // 在线参数 : 0 -- 不限制，1 -- 游戏时长未达到要求时限制，其他 -- 限制
        String limitSwitch = BaseActivityHelper.getOnlineConfigParams("gameLimitSwitch");
        int gameLimit = ValueUtil.parseInt(limitSwitch, 1);
        UserApp.LogD(TAG, "gamelimitstr:" + gameLimit);

        if (gameLimit == 0) {  // 不再限制
            return 0;
        }
        else if (gameLimit == 1) {  //用户游戏时长超过1小时
            int limitTime = 60*60;
            if (BaseActivityHelper.getAppDebugStatic() == 1) {
                limitTime = 60;  // 1 min
            }

            String strLiveTime = DBTOnlineTimeAgent.instance().getLiveTimeSp();

            int liveTime = ValueUtil.parseInt(strLiveTime, 0);

            UserApp.LogD(TAG, "checkNeedLimitShowGamesStatic liveTime:" + liveTime);

            if (liveTime >= limitTime) {//超过一小时, 不限制
                return 0;
            }
        }
        return 1;
    }

    /**
     * Fetches the country code online and passes it unchanged to OnlineIsoCountryCodeCallback.
     */
    public static void getOnlineOsCountryCode() {
        LogUtil.print(TAG, "getOnlineOsCountryCode");
        DeviceInfoUtil.getOnlineCountryCode(new DeviceInfoUtil.CountryCodeCallback() {
            @Override
            public void onCountryCodeReceived(String result) {
                LogUtil.print(TAG, "getOnlineOsCountryCode---onIsoCountryCodeResult---result:" + result);
                UserGameHelper.OnlineIsoCountryCodeCallback(result);
            }
        });
    }

    /**
     * Returns the same AppLocation value as getAppLocal.
     */
    @JavascriptInterface
    public static int getPublishCountryCode() {
        return getAppLocal();
    }

    public static boolean isDebugVersion() {
        return UserApp.isDebugVersion();
    }

    /**
     * This group of pay methods passes its arguments straight to the matching PayManagerTemplate
     * static and adds nothing.
     */
    public static boolean isSupportPayStatic() {
        return PayManagerTemplate.isSupportPayStatic();
    }

    public static boolean hasUnFinishOrderStatic(String productId) {
        return PayManagerTemplate.hasUnFinishOrderStatic(productId);
    }

    public static void newOrderInfoByGameStatic(String productId, String orderInfo) {
        PayManagerTemplate.newOrderInfoByGameStatic(productId, orderInfo);
    }

    public static void buySuccessCallBackFormUserStatic(String orderInfo) {
        PayManagerTemplate.buySuccessCallBackFormUserStatic(orderInfo);
    }

    public static void getFailedOrdersByPlatStatic() {
        PayManagerTemplate.getFailedOrdersByPlatStatic();
    }

    public static void getFixOrdersByPlatStatic() {
        PayManagerTemplate.getFixOrdersByPlatStatic();
    }

    public static void fixOrderResultByPlatStatic(String orderNo, String productId, String result) {
        PayManagerTemplate.fixOrderResultByPlatStatic(orderNo, productId, result);
    }

    public static boolean isNeedResotreStatic() {
        return PayManagerTemplate.isNeedResotreStatic();
    }

    public static void startRestoreStatic() {
        PayManagerTemplate.startRestoreStatic();
    }

    public static String getBuglyId() {
        String buglyId = AdsPayConstantReader.getAdsString("BUGLY_ID", "");
        UserApp.LogD("游戏调用获取buglyID:" + buglyId);
        return buglyId;
    }

    /**
     * Keeps two preference keys: the version seen last and the one before it. The first call
     * stores the current version and returns "". After an upgrade from 1.0 to 1.1, the next call
     * moves "1.0" into the previous slot and returns it. Later calls keep returning "1.0" until
     * another version change. Only versions in which this method runs are tracked.
     */
    public static String getPreviousVersion() {
        String versionName = UserApp.getVersionName(UserApp.curApp());
        String previousVersion = UserApp.curApp().getSharePrefParamValue("previVerSp", "");
        String lastVersion = UserApp.curApp().getSharePrefParamValue("lastVerSp", "");
        if (TextUtils.isEmpty(lastVersion)) {
            UserApp.curApp().setSharePrefParamValue("lastVerSp", versionName);
            lastVersion = versionName;
        }
        if (!lastVersion.equals(versionName)) {
            UserApp.curApp().setSharePrefParamValue("previVerSp", lastVersion);
            UserApp.curApp().setSharePrefParamValue("lastVerSp", versionName);
            previousVersion = lastVersion;
        }
        UserApp.LogD("获取上一版本号getPreviousVersion:" + previousVersion);
        return previousVersion;
    }

    /**
     * Returns 0 for the Cocos app type and 1 for every other type.
     */
    public static int getGameHomePageEngineStatic() {
        if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
            return 0;
        }
        if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
            return 1;
        }
        return 1;
    }

    public static void downloadGoogleAsset(String moduleName) {
        UserApp.LogD(TAG, "downloadGoogleAsset---moduleName:" + moduleName);
        DBTClient.getManager(GoogleAssetDeliveryManager.class).downloadGoogleAsset(moduleName);
    }

    public static String getGoogleAssetPath(String moduleName) {
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + moduleName);
        String path = DBTClient.getManager(GoogleAssetDeliveryManager.class).getGoogleAssetPath(moduleName);
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + moduleName + "---path:" + path);
        return path;
    }

    /**
     * Success reports status 0 and failure status -1. Both parse the manager's code, with 0 (not
     * -1) as the fallback for non-numeric codes.
     */
    public static void getCancelAccountStatus(final String userId) {
        UserApp.LogD(TAG, "getCancelAccountStatus---userId:" + userId);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(CancelAccountManager.class).getAccountStatus(userId, new ICancelAccountCallback() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onSuccess code:" + code + ",msg:" + msg);
                        int codeInt;
                        try {
                            codeInt = Integer.parseInt(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = 0;
                        }
                        UserGameHelper.getCancelAccountStatusCallback(0, codeInt, msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onFail code:" + code + ",msg:" + msg);
                        int codeInt;
                        try {
                            codeInt = Integer.parseInt(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = 0;
                        }
                        UserGameHelper.getCancelAccountStatusCallback(-1, codeInt, msg);
                    }
                });
            }
        });
    }

    /**
     * Same status and code mapping as getCancelAccountStatus, through cancelAccountCallback.
     */
    public static void cancelAccount(final String userId, final int type) {
        UserApp.LogD(TAG, "cancelAccount---userId:" + userId);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(CancelAccountManager.class).cancelAccount(userId, type, new ICancelAccountCallback() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onSuccess code:" + code + ",msg:" + msg);
                        int codeInt;
                        try {
                            codeInt = Integer.parseInt(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = 0;
                        }
                        UserGameHelper.cancelAccountCallback(0, codeInt, msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onFail code:" + code + ",msg:" + msg);
                        int codeInt;
                        try {
                            codeInt = Integer.parseInt(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeInt = 0;
                        }
                        UserGameHelper.cancelAccountCallback(-1, codeInt, msg);
                    }
                });
            }
        });
    }

    public static void jumpToAppSetting() {
        UserApp.LogD(TAG, "jumpToAppSetting");
        CommonUtil.jumpToAppSetting();
    }

    /**
     * The user info is read on the UI thread and always reported with status 0, even when it is
     * empty.
     */
    public static void gameServiceGetUserInfo() {
        UserApp.LogD(TAG, "gameServiceGetUserInfo");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userInfo = DBTClient.getManager(GoogleGameServiceManager.class).getUserInfo();
                UserApp.LogD(TAG, "gameServiceGetUserInfo---status:0---result:" + userInfo);
                UserGameHelper.gameServiceGetUserInfoCallback(0, userInfo);
            }
        });
    }

    /**
     * Sign-in, sign-out, score updates and leaderboard display all run on the UI thread, and only
     * while the main activity is alive.
     */
    public static void gameServiceSignIn() {
        UserApp.LogD(TAG, "gameServiceSignIn");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(GoogleGameServiceManager.class).signIn();
            }
        });
    }

    public static void gameServiceSignOut() {
        UserApp.LogD(TAG, "gameServiceSignOut");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(GoogleGameServiceManager.class).signOut();
            }
        });
    }

    public static void gameServiceUpdateScore(final String gameId, final int score) {
        UserApp.LogD(TAG, "gameServiceUpdateScore---gameId:" + gameId + ",score:" + score);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(GoogleGameServiceManager.class).updateScore(gameId, score);
            }
        });
    }

    public static void gameServiceShowLeaderboards(final String gameId, final int type) {
        UserApp.LogD(TAG, "gameServiceShowLeaderboards---gameId:" + gameId + ",type:" + type);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(GoogleGameServiceManager.class).showLeaderboards(gameId, type);
            }
        });
    }

    /**
     * Returns the status integer straight from the game-service manager, on the calling thread.
     */
    public static int gameServiceGetAccountStatus() {
        UserApp.LogD(TAG, "gameServiceGetAccountStatus");
        int accountStatus = DBTClient.getManager(GoogleGameServiceManager.class).getAccountStatus();
        UserApp.LogD(TAG, "gameServiceGetAccountStatus---result:" + accountStatus);
        return accountStatus;
    }

    /**
     * On failure the failure type is sent as the status, with empty strings and 0.0 coordinates.
     * Success sends status 0 with the resolved place and coordinates.
     */
    public static void getLocationStatic() {
        LogUtil.print(TAG, "getLocationStatic");
        final MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(DBTLocationManager.class).getLocation(activity, new DBTLocationCallback() {
                    @Override
                    public void onFailLocation(int type) {
                        LogUtil.print(TAG, "onFailLocation---type:" + type);
                        UserGameHelper.locationCallback(type, "", "", "", "", 0.0, 0.0);
                    }

                    @Override
                    public void onGetLocation(String country, String state, String city, String subLocality, double lat, double lng) {
                        LogUtil.print(TAG, "onGetLocation---country:" + country + ",state:" + state + ",city:" + city
                                + ",subLocality:" + subLocality + ",lat:" + lat + ",lng:" + lng);
                        UserGameHelper.locationCallback(0, country, state, city, subLocality, lat, lng);
                    }
                });
            }
        });
    }

    /**
     * Opens the system location settings on the UI thread, and only while the main activity is
     * alive.
     */
    public static void jumpToGPSSettingStatic() {
        LogUtil.print(TAG, "jumpToGPSSettingStatic");
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                UserApp.curApp().getMainAct().startActivity(intent);
            }
        });
    }

    /**
     * Only the JSON string reaches StatisticsInitializer; isSaveToLocal appears in the log line
     * alone.
     */
    public static void setUserProperty(String jsonString, boolean isSaveToLocal) {
        LogUtil.print(TAG, "setUserProperty---jsonString:" + jsonString + ",isSaveToLocal:" + isSaveToLocal);
        StatisticsInitializer.setUserProperty(jsonString);
    }

    public static String getAppsflyerMediaStatic() {
        LogUtil.print(TAG, "getAppsflyerMediaStatic");
        String appsflyerMedia = UnionIdUtils.getAfMediaSource(UserApp.curApp().getMainAct());
        LogUtil.print(TAG, "getAppsflyerMediaStatic---appsflyerMedia:" + appsflyerMedia);
        return appsflyerMedia;
    }

    public static void showEligibleAgeAlertStatic() {
        LogUtil.print(TAG, "showEligibleAgeAlertStatic");
        EligibleAgeHelper.showEligibleAgeAlert((Activity) UserApp.curApp().getMainAct());
    }

    public static int getUnderAgeLimitLevelStatic() {
        LogUtil.print(TAG, "getUnderAgeLimitLevelStatic");
        int level = EligibleAgeHelper.getUnderAgeLimitLevel();
        LogUtil.print(TAG, "getUnderAgeLimitLevelStatic---level:" + level);
        return level;
    }

    /**
     * Same query as isRequestLocationInEeaOrUnknownStatic, without the log call.
     */
    public static boolean isRequestLocationInEeaOrUnknownStaticForNewGDPR() {
        return DBTClient.getManager(NewGDPRManager.class).locationInEeaOrUnknown();
    }

    public static boolean isSatisfiedGDPREngagementStatic() {
        LogUtil.print(TAG, "isSatisfiedGDPREngagementStatic");
        boolean satisfied = DBTClient.getManager(NewGDPRManager.class).isSatisfiedGDPREngagement();
        LogUtil.print(TAG, "isSatisfiedGDPREngagementStatic---result:" + satisfied);
        return satisfied;
    }

    /**
     * Unlike showGDPRDialogStatic, this passes the caller's request type and message and forwards
     * the completion to showGDPRInAppCallback.
     */
    public static void showGDPRInAppStatic(final int requestType, final String msg) {
        LogUtil.print(TAG, "showGDPRInAppStatic---requestType:" + requestType + ",msg:" + msg);
        final Activity activity = (Activity) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DBTClient.getManager(NewGDPRManager.class).showGDPRInApp(activity, requestType, msg, new NewGDPRDelegate() {
                    @Override
                    public void onComplete(int type, int code, String info) {
                        LogUtil.print(TAG, "showGDPRInAppStatic---onComplete---requestType:" + type + ",code:" + code + ",msg:" + info);
                        UserGameHelper.showGDPRInAppCallback(type, code, info);
                    }
                });
            }
        });
    }

    /**
     * Returns the state code from NewGDPRManager synchronously, on the calling thread.
     */
    public static int getGDPRStateCodeStatic() {
        LogUtil.print(TAG, "getGDPRStateCode");
        Activity activity = (Activity) UserApp.curApp().getMainAct();
        int stateCode = DBTClient.getManager(NewGDPRManager.class).getGDPRStateCode(activity);
        LogUtil.print(TAG, "getGDPRStateCode---result:" + stateCode);
        return stateCode;
    }

    /**
     * Changes multi-touch on the UI thread. The main activity must be a MainGameAct that is not
     * finishing.
     */
    public static void setMultipleTouchEnabledStatic(final boolean enable) {
        LogUtil.print(TAG, "setMultipleTouchEnabledStatic---enable:" + enable);
        final MainGameAct activity = (MainGameAct) UserApp.curApp().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setMultipleTouchEnabled(enable);
            }
        });
    }

    public static boolean isShowWallPaperStatic() {
        LogUtil.print(TAG, "isShowWallPaperStatic");
        boolean showWallPaper = AdsManagerTemplate.getInstance().isShowWallPaper();
        LogUtil.print(TAG, "isShowWallPaperStatic---result:" + showWallPaper);
        return showWallPaper;
    }

    /**
     * The wallpaper result arrives through the callback and is forwarded to setWallpaperForResult.
     */
    public static void goToWallpaperSettingStatic() {
        LogUtil.print(TAG, "isShowWallPaperStatic");
        AdsManagerTemplate.getInstance().goToWallpaperSetting(new AdsManagerTemplate.WallpaperSettingCallback() {
            @Override
            public void setWallpaperForResult(boolean result) {
                LogUtil.print(TAG, "setWallpaperForResult---result:" + result);
                UserGameHelper.setWallpaperForResult(result);
            }
        });
    }

    public static void setExceptionExtrasFromGameStatic(String key, String value) {
        DBTClient.getManager(BuglyManager.class).setExceptionExtrasFromGameStatic(key, value);
    }

    /**
     * Map.toString gives "{k1=v1, k2=v2}", and stripping the braces returns "k1=v1, k2=v2". An
     * empty map returns "". Values containing ", " or "=" make the text ambiguous to split back
     * apart.
     */
    public static String getAllOnlineConfigParamsStatic() {
        LogUtil.print(TAG, "getAllOnlineConfigParamsStatic");
        String result = "";
        Map<String, String> params = ConfigStore.getAllParams();
        if (!params.isEmpty()) {
            String mapStr = params.toString();
            result = mapStr.substring(1, mapStr.length() - 1);
        }
        LogUtil.print(TAG, "getAllOnlineConfigParamsStatic---result:" + result);
        return result;
    }

    public static void cancelUserNotificationInfoStatic() {
    }

    public static void createBadgeNumberNotificationInfoStatic(String info) {
    }

    public static void createUserNotificationInfoStatic(String title, String content, String time, int type) {
    }

    public static int isAllowedUserNotificationStatic() {
        return 0;
    }

    public static void showAllowedUserNotificationStatic() {
    }
    
}
