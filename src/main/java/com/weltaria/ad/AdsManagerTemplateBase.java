/*
 * Decides whether each ad kind (banner, interstitial, home interstitial, splash, video, game ad
 * button) may appear, and offers static entry points that log and forward to the
 * AdsManagerTemplate singleton. The show rules combine the stored remove-ads flag, ad constants
 * from AdsContantReader, online config values, substrings of the app version type, and days
 * elapsed since the FIRST_INI_AD_TIME preference that saveInitTime writes once. In those day rules
 * a missing first-init time is replaced by the current time, which gives zero elapsed days.
 * Instance methods throttle interstitial and native display by a minimum number of seconds between
 * successful checks.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.widget.RelativeLayout;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.NotchInScreenHelper;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.UserGameHelper;

import java.util.Date;
import java.util.Locale;

/**
 * Holds the shared ad gating rules and the static facade that the game calls; the concrete manager
 * is reached only through AdsManagerTemplate.getInstance().
 */
@Keep
public class AdsManagerTemplateBase {
    protected static final String TAG = "DAU-AdsManagerTemplateBase";

    /**
     * Preference key for the first ad initialisation time, stored as epoch milliseconds in decimal
     * text; every day-count rule below measures from it.
     */
    public static final String FIRST_INI_AD_TIME = "FIRST_INI_AD_TIME";

    /**
     * Checked before HIDDENGAMEADS because "HIDDEN_ADS_BTN" is itself a substring of
     * "HIDDEN_ADS_BTN0", so the order of the two tests decides which rule applies.
     */
    static final String HIDDENGAMEADS0 = "HIDDEN_ADS_BTN0";
    static final String HIDDENGAMEADS = "HIDDEN_ADS_BTN";

    /**
     * Days after first init before a HIDDEN_ADS_BTN build shows the game ads button.
     */
    static final int GAMEADS_DAY_DEF = 1;

    /**
     * Each NO_*_PARAM is an online config key giving a day count, NO_*_DAY_DEF is its fallback,
     * and NO_* is the version-type substring that turns the rule on.
     */
    private static final String NO_SPLASH_AD_PARAM = "NO_SPLASH_DAY";
    private static final int NO_SPLASH_AD_DAY_DEF = 1;
    private static final String NO_SPLASH_AD = "NO_SPLASH";

    private static final String NO_INTER_AD_PARAM = "NO_INTERAD_DAY";
    private static final int NO_INTER_AD_DAY_DEF = 1;
    private static final String NO_INTER_AD = "NO_INTERAD";

    private static final String NO_BANNER_AD_PARAM = "NO_BANNER_DAY";
    private static final int NO_BANNER_AD_DAY_DEF = 1;
    private static final String NO_BANNER_AD = "NO_BANNER";

    protected static final String NO_VIDEO_PARAM = "NO_VIDEO_DAY";
    protected static final int NO_VIDEO_DAY_DEF = 1;
    protected static final String NO_VIDEO = "NO_VIDEO";

    /**
     * Version-type substrings that suppress interstitials or banners for the first
     * FIRST_AD_DAY_DEF days after BUILD_TIME.
     */
    private static final String FIRST_INTERAD = "FIRST_INTERAD";
    private static final String FIRST_BANNER = "FIRST_BANNER";
    static final String BUILD_TIME = "BUILD_TIME";
    /**
     * Window length in days, counted from the build time, for the FIRST_INTERAD and FIRST_BANNER
     * rules.
     */
    static final int FIRST_AD_DAY_DEF = 3;

    /**
     * Epoch milliseconds of the last interstitial that passed the interval check, held per
     * instance; zero makes the first check pass.
     */
    private long lastShowTime = 0;
    /**
     * Same as lastShowTime but only for the "home" placement on channels whose name does not
     * contain "xiaomi".
     */
    private long lastHomeShowTime = 0;
    /**
     * Static, so the native interval is shared by all instances, unlike the two interstitial
     * timestamps.
     */
    private static long lastNativeShowTime = 0;

    public static final String HomeShowIntserstitital = "home";

    /**
     * Writes the current time only when no value is stored yet, so later calls keep the original
     * first-init time and the day windows never restart.
     */
    public static void saveInitTime(Context ctx) {
        String tStrTime = UserApp.getSharePrefParamValue(ctx, FIRST_INI_AD_TIME, "");
        if (!"".equals(tStrTime))
            return;

        tStrTime = ValueUtil.toStr(new Date().getTime());
        UserApp.setSharePrefParamValue(ctx, FIRST_INI_AD_TIME, tStrTime);
    }

    /**
     * Returns true to suppress banners. Order of checks: remove-ads flag, then the ShowBannerAd
     * constant (default false, which suppresses), then the NO_BANNER day window, then the
     * FIRST_BANNER build window; if none applies, banners are allowed.
     */
    public static boolean isNoBanner() {


        if (isOpenRemoveAds()) {
            String temp = "isNoBanner return ture";
            UserApp.LogD(TAG, temp);
            return true;
        }

        boolean ctrlFlag = AdsContantReader.getAdsContantValueBool("ShowBannerAd",false);
        if (!ctrlFlag)
            return true;

        if (UserApp.getAppVerType().indexOf(NO_BANNER_AD) > -1) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);

            int day = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(NO_BANNER_AD_PARAM), NO_BANNER_AD_DAY_DEF);
            // Whole days, truncated; with NO_BANNER_DAY at 1, a first init 36 hours ago gives 1,
            // which is not below 1, so this rule no longer suppresses.
            long lDays = (nCurTime - nIniTime) / (1000 * 60 * 60 * 24);
            if (lDays < day)
                return true;
        }

        if (UserApp.getAppVerType().indexOf(FIRST_BANNER) > -1) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);

            String sBuildTime = UserApp.curApp().getAndroidValue(BUILD_TIME);
            // BUILD_TIME is taken as seconds; if it is missing or does not parse it becomes 0,
            // lDays is then huge and this rule never suppresses.
            long nBuildTime = ValueUtil.toLong(sBuildTime, 0L) * 1000L;

            long day = FIRST_AD_DAY_DEF;
            long lDays = (nCurTime - nBuildTime) / (1000 * 60 * 60 *24);
            long lIniDays = (nIniTime - nBuildTime) / (1000 * 60 * 60 *24);
            // Suppresses only when both now and the first init fall within 0 to 2 whole days after
            // the build; e.g. built two days ago and first run yesterday suppresses, but a first
            // run four days after the build gives lIniDays 4 and the banner shows.
            if (lDays < day && lDays >= 0 && nIniTime >= nBuildTime &&
                    lIniDays < day && lIniDays >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true to suppress interstitials, using the same order of checks as isNoBanner with
     * the ShowInterstitialAd constant and the NO_INTERAD / FIRST_INTERAD tags.
     */
    public static boolean isNoInterstitial() {

        if (isOpenRemoveAds()) {
            String temp = "isNoInterstitial return ture";
            UserApp.LogD(TAG, temp);
            return true;
        }

        boolean ctrlFlag = AdsContantReader.getAdsContantValueBool("ShowInterstitialAd",false);
        if (!ctrlFlag)
            return true;

        if (UserApp.getAppVerType().indexOf(NO_INTER_AD) > -1) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);

            int day = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(NO_INTER_AD_PARAM), NO_INTER_AD_DAY_DEF);
            long lDays = (nCurTime - nIniTime) / (1000 * 60 * 60 * 24);
            if (lDays < day)
                return true;
        }

        if (UserApp.getAppVerType().indexOf(FIRST_INTERAD) > -1) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);

            String sBuildTime = UserApp.curApp().getAndroidValue(BUILD_TIME);
            // BUILD_TIME is read as seconds and scaled to milliseconds, as in the banner rule.
            long nBuildTime = ValueUtil.toLong(sBuildTime, 0L) * 1000L;

            long day = FIRST_AD_DAY_DEF;
            long lDays = (nCurTime - nBuildTime) / (1000 * 60 * 60 * 24);
            long lIniDays = (nIniTime - nBuildTime) / (1000 * 60 * 60 * 24);
            // Unlike the banner rule this needs strictly positive day counts, so during the first
            // whole day after the build (lDays 0) this rule does not suppress.
            if (lDays < day && lDays > 0 && lIniDays < day && lIniDays > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true to suppress the home interstitial for listed channels; an absent constant (-1)
     * means no channel is excluded, though remove-ads still suppresses.
     */
    public static boolean isNoHomeInterstitial() {

        if (isOpenRemoveAds()) {
            String temp = "isNoInterstitial return ture";
            UserApp.LogD(TAG, temp);
            return true;
        }

        int channelIdList = AdsContantReader.getAdsContantValueInt("noHomeInterstitialChannelID",-1);
        if (channelIdList == -1) {
            return false;
        }
        // The configured integer is read digit by digit, each decimal digit being one channel id;
        // e.g. 357 yields channels 3, 5 and 7, so only single-digit channel ids can be listed.
        String channelIdListStr = String.valueOf(channelIdList);
        int channelIds[] = new int[channelIdListStr.length()];
        for (int i = 0; i < channelIdListStr.length(); i++) {
            channelIds[i] = ValueUtil.charToInt(channelIdListStr.charAt(i));
        }
        int currentChannelId = UserApp.getAppChannelIdStatic();
        UserApp.LogD(TAG, "isNoHomeInterstitial channelIdList:" + channelIdListStr + ", currentChannelId:" + currentChannelId);
        boolean noHomeInterstitial = false;
        for (int tChannelId : channelIds) {
            if (tChannelId == currentChannelId) {
                noHomeInterstitial = true;
                break;
            }
        }

        return noHomeInterstitial;
    }

    /**
     * Returns true to suppress the splash ad; besides the same checks as the other ad kinds, it is
     * also suppressed when the GDPR prompt has already been shown successfully.
     */
    public static boolean isNoSplash() {

        if (isOpenRemoveAds()) {
            String temp = "isNoSplash return ture";
            UserApp.LogD(TAG, temp);
            return true;
        }

        boolean ctrlFlag = AdsContantReader.getAdsContantValueBool("ShowSplashAd",false);
        if (!ctrlFlag)
            return true;

        if (UserApp.getAppVerType().indexOf(NO_SPLASH_AD) > -1) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);

            int day = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(NO_SPLASH_AD_PARAM), NO_SPLASH_AD_DAY_DEF);
            long lDays = (nCurTime - nIniTime) / (1000 * 60 * 60 * 24);
            if (lDays < day)
                return true;
        }

        // 是否已经向用户申请欧盟GDPR请求
        if (UserApp.curApp().getShowGDPRSuccess()) {
            return true;
        }

        return false;
    }

    /**
     * Returns false to block video. Unlike the other ad kinds, the remove-ads flag is not
     * consulted here, and the sense is inverted: true means allowed.
     */
    public static boolean isAllowShowVideo() {
        LogUtil.logD(TAG, "isAllowShowVideo");

        boolean ctrlFlag = AdsContantReader.getAdsContantValueBool("ShowVideoAd",false);
        if (!ctrlFlag)
            return false;

        int day = AdsContantReader.getAdsContantValueInt("NotShowVideoDay",-1);
        // The online NO_VIDEO_DAY value overrides the NotShowVideoDay constant; only when both
        // leave a negative value does a NO_VIDEO version tag force one day.
        day = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(NO_VIDEO_PARAM), day);
        if (day < 0 && UserApp.getAppVerType().indexOf(NO_VIDEO) > -1)
            day = NO_VIDEO_DAY_DEF;

        // Zero or negative day count means no waiting period; e.g. day 2 with a first init 30
        // hours ago gives 1 elapsed day, so video is blocked.
        if (day > 0) {
            long nCurTime = new Date().getTime();
            String sTime = UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, "");
            long nIniTime = ValueUtil.toLong(sTime, nCurTime);
            long lDays = (nCurTime - nIniTime) / (1000 * 60 * 60 * 24);
            if (lDays < day)
                return false;
        }

        return true;
    }

    /**
     * The isShowGameAdsBtn constant defaults to true here, so the button shows unless remove-ads
     * is on, the constant disables it, or a version tag hides it.
     */
    public static boolean isShowGameAdsBtn() {
        boolean isShow = false;

        if (AdsManagerTemplateBase.isOpenRemoveAds()) {
            String temp = "游戏调用isShowGameAdsBtn isOpenRemoveAds return false";
            UserApp.LogD(TAG, temp);
            return false;
        }


        boolean ctrlFlag = AdsContantReader.getAdsContantValueBool("isShowGameAdsBtn",true);
        if (ctrlFlag) {
            isShow = true;
            String type = UserApp.getAppVerType();
            if (type.indexOf(HIDDENGAMEADS0) > -1) {
                isShow = false;
            } else if (type.indexOf(HIDDENGAMEADS) > -1) {
                // HIDDEN_ADS_BTN hides the button only until GAMEADS_DAY_DEF whole days have
                // passed since first init; HIDDEN_ADS_BTN0 hides it permanently.
                isShow = false;

                long nCurTime = new Date().getTime();
                String sTime = UserApp.curApp().getSharePrefParamValue(
                        FIRST_INI_AD_TIME, "");
                long nIniTime = ValueUtil.toLong(sTime, nCurTime);
                if ((nCurTime - nIniTime) / (1000 * 60 * 60 * 24) >= GAMEADS_DAY_DEF) {
                    UserApp.LogD(TAG, "");
                    isShow = true;
                }
            }
        }

        String temp = "游戏调用isShowGameAdsBtn:" + isShow;
        UserApp.LogD(TAG, temp);
        return isShow;
    }

    /**
     * Switch kinds read by getAppSwitch; DOWNLOAD and POLICY are plain constants, WARN is a day
     * delay.
     */
    public enum AppSwitchType {
        DOWNLOAD, POLICY, WARN
    }

    /**
     * Returns true unless the constant for the given kind disables it; the do/while(false) serves
     * as a block that break can leave early with the current result.
     */
    public static boolean getAppSwitch (AppSwitchType switchType) {
        boolean result = true;

        do {
            if (AppSwitchType.DOWNLOAD.ordinal() == switchType.ordinal()) { // download
                result = AdsContantReader.getAdsContantValueBool("AppSwitchTypeDownLoad",true);
            } else if (AppSwitchType.POLICY.ordinal() == switchType.ordinal()) { // policy
                result = AdsContantReader.getAdsContantValueBool("AppSwitchTypePolicy",true);
            } else if (AppSwitchType.WARN.ordinal() == switchType.ordinal()) { // warn
                // For WARN the constant is a number of days during which the switch reports false;
                // zero or negative keeps the default true.
                int iDelayDay = AdsContantReader.getAdsContantValueInt("AppSwitchTypeWarn",0);
                if (iDelayDay <= 0) // 期限值非正数，直接跳出统一返回
                    break;

                long nCurTime = new Date().getTime();
                String sTime = UserApp.curApp().getSharePrefParamValue(
                        FIRST_INI_AD_TIME, "");
                // Unlike the ad rules, this branch stores the first-init time when none exists, so
                // the very first call starts the delay and returns false for any positive
                // iDelayDay.
                if ("".equals(sTime)) {
                    sTime = Long.toString(nCurTime);
                    UserApp.curApp().setSharePrefParamValue(FIRST_INI_AD_TIME, sTime);
                }
                long nIniTime = ValueUtil.toLong(sTime, nCurTime);
                if ((nCurTime - nIniTime) / (1000 * 60 * 60 * 24) < iDelayDay) {
                    result = false;
                    break;
                }

            }
        } while (false);

        return result;
    }

    /**
     * Maps an ad type to its id string by ordinal; NATIVE and NATIVE2 share "NATIVE_BIG", and any
     * other type gives an empty string.
     */
    public String getAdsId(AdsManagerTemplate.ADSTYPE adstype) {
        if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.BANNER.ordinal()) {
            return "BANNER";
        } else if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.INSERT.ordinal()) {
            return "INTERSTITAL";
        } else if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.SPLASH.ordinal()) {
            return "SPLASH";
        } else if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.NATIVE.ordinal()) {
            return "NATIVE_BIG";
        } else if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.NATIVE2.ordinal()) {
            return "NATIVE_BIG";
        } else if (adstype.ordinal() == AdsManagerTemplate.ADSTYPE.VIDEO.ordinal()) {
            return "VIDEO";
        } else {
            return "";
        }
    }
    public RelativeLayout.LayoutParams getBannerLayoutParams(int iPos) {
        return this.getBannerLayoutParams(null, iPos);
    }
    /**
     * iPos 2 aligns the banner to the parent top, and any other value, including 1, to the bottom.
     * The status bar margin for notched screens is added only for the top position and only when a
     * context is supplied, so the one-argument overload never adds it.
     */
    public RelativeLayout.LayoutParams getBannerLayoutParams(Context context, int iPos) {
        RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        int id = RelativeLayout.ALIGN_PARENT_BOTTOM;
        if (1 == iPos) {
            id = RelativeLayout.ALIGN_PARENT_BOTTOM;
        } else if(2 == iPos) {
            id = RelativeLayout.ALIGN_PARENT_TOP;
            if (null != context) {
                NotchInScreenHelper notchInScreenHelper = NotchInScreenHelper.getInstance(context);
                if (notchInScreenHelper.hasNotch) {
                    int iStatusBarH = BaseActivityHelper.getStatusBarHeight(context);
                    bannerLp.setMargins(0, iStatusBarH, 0, 0);
                }
            }
        }
        bannerLp.addRule(id, RelativeLayout.TRUE);
        bannerLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        return bannerLp;
    }

    /**
     * Both a gate and a reservation: a true result records the current time, so each later call
     * within the interval returns false even if no ad was actually shown.
     */
    public boolean canShowIntertitial(Context context, String placement) {

        // ItstAdDelayShowTime is in minutes; e.g. 5 requires at least 300 seconds of recorded
        // online time before any interstitial is allowed.
        int itstAdDelayShowTime = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(context, "ItstAdDelayShowTime"), 0);
        if (itstAdDelayShowTime > 0) {
            String sTime = DBTOnlineTimeAgent.instance().getLiveTimeSp();
            int liveTime = ValueUtil.toInt(sTime, 0);
            UserApp.LogD(TAG, String.format(Locale.ENGLISH, "ItstAdDelayShowTime：%d, liveTime:%d", itstAdDelayShowTime, liveTime));
            // 在线时长（秒）未达到配置的分钟数时不展示
            if (liveTime < itstAdDelayShowTime * 60) {
                return false;
            }
        }

        long showCurrentTime = System.currentTimeMillis() ;
        int defaultRemoteUpdateTime = AdsContantReader.getAdsContantValueInt("InterstititalIntervalTime", 30);
        // The online chapin_time value, in seconds, overrides the InterstititalIntervalTime
        // constant, whose own fallback is 30.
        int remoteUpdateTime = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(context, "chapin_time"), defaultRemoteUpdateTime);
        String channel = UserApp.getAppChannelStatic();
        // The "home" placement keeps its own timestamp, so it does not delay other placements; on
        // channels containing "xiaomi" it shares the general timestamp instead.
        if(HomeShowIntserstitital.equals(placement) && !channel.contains("xiaomi")){
            // Seconds since the last allowed show; e.g. 20 s with a 30 s interval returns false
            // and leaves the timestamp unchanged.
            int showTimeDiff = (int)((showCurrentTime - lastHomeShowTime) / 1000);
            UserApp.LogD(TAG, String.format(Locale.ENGLISH, "home两次请求插屏的间隔时间：%d,服务器配置时间:%d",showTimeDiff, remoteUpdateTime));
            if(showTimeDiff >= remoteUpdateTime){
                lastHomeShowTime = showCurrentTime;
                return  true;
            } else {
                return false;
            }
        }else {
            int showTimeDiff = (int) ((showCurrentTime - lastShowTime) / 1000);
            UserApp.LogD(TAG,  String.format(Locale.ENGLISH, "两次请求插屏的间隔时间：%d,服务器配置时间:%d",showTimeDiff,remoteUpdateTime));
            if (showTimeDiff >= remoteUpdateTime) {
                lastShowTime = showCurrentTime;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same reservation pattern as canShowIntertitial with native_time and NativeIntervalTime; the
     * default interval 0 lets every call pass while still updating the shared timestamp.
     */
    public boolean canShowNative(Context context) {
        int defaultRemoteUpdateTime = AdsContantReader.getAdsContantValueInt("NativeIntervalTime", 0);
        int remoteUpdateTime = ValueUtil.toInt(BaseActivityHelper.getOnlineConfigParams(context, "native_time"), defaultRemoteUpdateTime);
        long showCurrentTime = System.currentTimeMillis() ;
        int showTimeDiff = (int) ((showCurrentTime - lastNativeShowTime) / 1000);
        UserApp.LogD(TAG, String.format(Locale.ENGLISH, "两次展示信息流的间隔时间：%d,服务器配置时间:%d",showTimeDiff, remoteUpdateTime));
        if(showTimeDiff >= remoteUpdateTime){
            lastNativeShowTime = showCurrentTime;
            return  true;
        } else {
            return false;
        }
    }

    /**
     * Defaults isCloseAdBtn to false.
     */
    public static void showBannerStatic(int iPos) {
        UserApp.LogD(TAG, "显示bannser");
        AdsManagerTemplateBase.showBannerStatic(iPos, false);
    }

    public static void showBannerStatic(int iPos, boolean isCloseAdBtn) {
        UserApp.LogD(TAG, "显示bannser");
        AdsManagerTemplate.getInstance().showBanner(iPos, isCloseAdBtn);
    }

    public static void showBannerStatic(int iPos, boolean isCloseAdBtn, int iBannerTopY) {
        UserApp.LogD(TAG, "显示bannser, iBannerTopY:" + iBannerTopY);
        AdsManagerTemplate.getInstance().showBanner(iPos, isCloseAdBtn, iBannerTopY);
    }

    public static void showBannerStatic(int iPos, String tag, String subTag, String gameid, boolean isCloseAdBtn, int iBannerTopY) {
        UserApp.LogD(TAG, "显示bannser");
        AdsManagerTemplate.getInstance().showBanner(iPos, tag, subTag, gameid,
                isCloseAdBtn, iBannerTopY);
    }

    public static void hideBannerStatic() {
        UserApp.LogD(TAG, "隐藏bannser");
        AdsManagerTemplate.getInstance().hiddenBanner();
    }

    /**
     * Passes an empty placement, which never matches the "home" placement.
     */
    public static void showInterstitialStatic() {
        UserApp.LogD(TAG, "显示插屏");
        AdsManagerTemplate.getInstance().showInterstitialAtOnce("");
    }

    public static void showInterstitialStatic(String placement) {
        UserApp.LogD(TAG, "显示插屏");
        AdsManagerTemplate.getInstance().showInterstitialAtOnce(placement);
    }

    public static boolean showInterstitialResult(String placement) {
        boolean result = AdsManagerTemplate.getInstance().showInterstitialResultAtOnce(placement);
        UserApp.LogD(TAG, "显示插屏,并返回是否成功展示插屏:" + result);
        return result;
    }

    /**
     * Only placement is forwarded; game is used for nothing but this signature.
     */
    public static void showInterstitialStatic(String placement, String game) {
        UserApp.LogD(TAG, "显示插屏");
        AdsManagerTemplate.getInstance().showInterstitialAtOnce(placement);
    }

    public static void closeInterstitialStatic() {
        UserApp.LogD(TAG, "关闭插屏");
        AdsManagerTemplate.getInstance().closeInterstitial();
    }

    public static boolean isInterstitialReadyStatic(String game) {
        UserApp.LogD(TAG, "isInterstitialReadyStatic---game:"+game);
        return AdsManagerTemplate.getInstance().isInterstitialReady(game);
    }

    /**
     * Delegates to the static video rule reached through the AdsManagerTemplate type.
     */
    public static boolean isShowVideoStatic() {
        LogUtil.logD(TAG, "isShowVideoStatic");
        return AdsManagerTemplate.isAllowShowVideo();
    }

    /**
     * 视频是否缓存好
     */
    @Deprecated
    public static boolean isVideoReadyStatic() {
        UserApp.LogD(TAG, "视频是否可见");
        Context act = UserApp.curApp().getMainAct();
        return AdsManagerTemplate.getInstance().isVideoReady(act);
    }

    public static void showVideoStatic(int type) {
        UserApp.LogD(TAG, "显示视频");
        Context act = UserApp.curApp().getMainAct();
        AdsManagerTemplate.getInstance().showVideo(act,type);
    }

    /**
     * Only type is forwarded; tag and subTag are not passed on.
     */
    public static void showVideoStatic(int type, String tag, String subTag) {
        UserApp.LogD(TAG, "显示视频");
        Context act = UserApp.curApp().getMainAct();
        AdsManagerTemplate.getInstance().showVideo(act,type);
    }

    /**
     * Only on HWPPS builds, and only when no video is cached, is a reload requested, and it is
     * posted to the UI thread of the main activity; the main activity is cast to Activity, so it
     * must be one.
     */
    public static void requestVideoAdsStatic() {
        UserApp.LogD(TAG, "游戏调用，即将加载视频广告。");

        if (GameActHelper.isHWPPS()) {
            UserApp.LogD(TAG, "HWPPS开始加载视频广告。");
            final Activity mainAct = (Activity) UserApp.curApp().getMainAct();
            // 主动加载视频广告
            boolean adIsReady = AdsManagerTemplate.getInstance().isVideoReady(mainAct);
            if (!adIsReady) {
                UserApp.LogD(TAG, "HWPPS未缓存，即将开始重新请求");
                mainAct.runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              AdsManagerTemplate.getInstance().reloadVideo();
                                          }
                                      }
                );
            }
        } else {
            UserApp.LogD(TAG, "非HWPPS，不主动加载视频广告。");
        }
    }

    public static boolean isShowGameAdsBtnStatic() {
        return AdsManagerTemplate.isShowGameAdsBtn();
    }

    public static boolean playVideoStatic(boolean presetResult, String placementName){
        return AdsManagerTemplate.getInstance().playVideo(presetResult, placementName);
    }

    public static void trackVideoStatic(int result){
        AdsManagerTemplate.getInstance().trackVideo(result);
    }

    /**
     * Stores "1" under the preference key q4g3g2, which isOpenRemoveAds reads to suppress banners,
     * interstitials, splash and the game ads button.
     */
    public static void setRemoveAdsStatic()
    {
        String temp = "游戏调用，setRemoveAdsStatic";
        UserApp.LogD(TAG, temp);
        UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2", "1");

    }

    /**
     * Stores "0" under q4g3g2, turning remove-ads off again.
     */
    public static void setRestoreAds()
    {
        String temp = "游戏调用，setRestoreAds";
        UserApp.LogD(TAG, temp);
        UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2", "0");
    }

    /**
     * Missing or unparseable values give 0; only a stored 1 counts as ads removed.
     */
    public static int getRemoveAdsState()
    {
        String value = UserApp.getSharePrefParamValue(UserApp.curApp(), "q4g3g2", "0");
        int result = 0;
        try{
            result = ValueUtil.toInt(value, 0);
        } catch (Exception e){
            result = 0;
        }
        String temp = "游戏调用，getRemoveAdsState："+result;
        UserApp.LogD(TAG, temp);
        return result;
    }

    public static boolean isOpenRemoveAds()
    {
        return getRemoveAdsState() == 1 ?  true : false;

    }

    public static int getBannerHeightStatic(){
        int bannerHeight = AdsManagerTemplate.getInstance().getBannerHeight();
        LogUtil.logD(TAG, "游戏调用，获取Banner广告高度:"+bannerHeight);

        return bannerHeight;
    }

    /**
     * Returns banner height as a fraction of screen height, or 0 when there is no main activity;
     * e.g. 150 px on a 1920 px screen gives about 0.078, and iPos 2 adds the notch height first.
     */
    public static float getBannerSizeScale(int iPos) {
        Context context = UserApp.curApp().getMainAct();
        if (null == context) {
            LogUtil.logE(TAG, "UserApp.curApp().getMainAct() is null");
            return 0.0f;
        }

        int height = AdsManagerTemplateBase.getBannerHeightStatic();
        int totalHeight = CommonUtil.getScreenHeight(context);
        // 顶部显示时加上刘海高度
        if (2 == iPos) {
            NotchInScreenHelper notchInScreenHelper = NotchInScreenHelper.getInstance(context);
            height += notchInScreenHelper.getNotchHeight();
        }
        float scale = (float) height / totalHeight;
        LogUtil.logD(TAG, "游戏调用，获取banner广告在屏幕的占比:"+scale);

        return scale;
    }

    /**
     * Offer wall support comes only from the supportOfferWall constant, default false.
     */
    public static boolean isSupportOfferWallAdsStatic()
    {
        boolean ctrlFlag =  AdsContantReader.getAdsContantValueBool("supportOfferWall", false);
        UserApp.LogD(TAG, "游戏调用，判断是否支持OfferWallAds:"+ctrlFlag);

        return ctrlFlag;
    }

    public static void requestOfferWallAdsStatic(String placement)
    {
        UserApp.LogD(TAG, "游戏调用，请求OfferWallAds:"+placement);
        Context act = UserApp.curApp().getMainAct();
        AdsManagerTemplate.getInstance().requestOfferWallAds(act, placement);
    }

    public static boolean offWallAdsIsReadyStatic(String placement)
    {
        boolean isReady = AdsManagerTemplate.getInstance().offWallAdsIsReady(placement);
        UserApp.LogD(TAG, "游戏调用，判断OfferWallAds是否准备:"+placement+",isReady:"+isReady);
        return isReady;
    }

    public static void showOfferWallAdsPageStatic(String placement)
    {
        UserApp.LogD(TAG, "游戏调用，打开OfferWallAds页面:"+placement);
        Context act = UserApp.curApp().getMainAct();
        AdsManagerTemplate.getInstance().showOfferWallAdsPage(act, placement);
    }

    /**
     * Forwards reward and close events to the game through UserGameHelper rather than to the ad
     * manager.
     */
    public static void offerWallAdsRewardCallback(String placement, int reward)
    {
        UserApp.LogD(TAG, "游戏调用，OfferWallAds奖励回调:"+placement+", reward:"+reward);
        UserGameHelper.offerWallAdsRewardCallback(placement, reward);
    }

    public static void closedOfferWallAdsPageCallback(String placement)
    {
        UserApp.LogD(TAG, "游戏调用，OfferWallAds页面关闭回调:"+placement);
        UserGameHelper.closedOfferWallAdsPageCallback(placement);
    }
    public static void trackOfferWallAdsStatic(String placement, int status){
        AdsManagerTemplate.getInstance().trackOfferWallAds(placement, status);
    }

    public static boolean isAdAZTestStatic(){
        UserApp.LogD(TAG, "游戏调用，isAdAZTestStatic");
        return AdsManagerTemplate.getInstance().isAdAZTest();
    }


}
