/*
 * Base ad manager that takes banner, interstitial, video and welcome-screen requests and posts
 * them as messages to a Handler on the main looper. That handler calls overridable view methods,
 * which do nothing by default. getInstance looks up a concrete subclass by reflection and falls
 * back to this base class. startRquestAds must run first, because every method that sends a
 * message returns early while handler is null. Showing an interstitial takes two steps:
 * willShowInterstitial sets a flag, and showInterstitial uses it up. Video status and reward
 * results are passed on to UserGameHelper through the same handler.
 */
package com.weltaria.ad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.View;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.WelcomeAct;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.game.MainGameAct;
import com.weltaria.game.UserGameHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @Description: ad manager 基类，所有广告平台管理类的都需要继承自该类
 */
@Keep
public class AdsManagerTemplate extends AdsManagerTemplateBase {
    /**
     * Log tag shared by every log call in this class, including those made inside AdsHandler.
     */
    protected static String adName = "DAU-" + AdsManagerTemplate.class.getSimpleName();

    /**
     * @ClassName: AdsHandler
     * @Description: 消息类
     */
    private static class AdsHandler extends Handler {
        /**
         * Both references are weak, so a queued or delayed message does not keep the manager or
         * the Context alive.
         */
        private final WeakReference<AdsManagerTemplate> adsRef;
        private final WeakReference<Context> contextRef;

        public AdsHandler(AdsManagerTemplate ads, Context context) {
            // Binding to the main looper makes handleMessage run on the main thread, whichever
            // thread sent the message.
            super(Looper.getMainLooper());//从主线程的Looper里面获取消息
            adsRef = new WeakReference<>(ads);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // If either referent has been collected, the message is dropped silently and nothing
            // is shown or reported.
            if (adsRef.get() == null || contextRef.get() == null) {
                return;
            }

            AdsManagerTemplate ads = adsRef.get();
            Context ctx = contextRef.get();

            // The message payload depends on the code: arg1 carries the banner pos, the video
            // status or the video flag, and obj carries the game name for interstitials.
            switch (msg.what) {
                case MSG_SHOW_BANENR:
                    UserApp.LogD(adName, "Banner:show");
                    ads.showBannerView(ctx, msg.arg1);
                    break;

                case MSG_HIDDEN_BANENR:
                    UserApp.LogD(adName, "Banner:hidden");
                    ads.hiddenBannerView(ctx);
                    break;

                case MSG_SHOW_INTERSTITAL:
                    // obj is set by showInterstitial, so this cast expects a String game name.
                    String game = (String) msg.obj;
                    UserApp.LogD(adName, "Intertital:show, game:" + game);
                    // When the A/B flag is off, the request is gated by canShowIntertitial:
                    // EventAdsAnalyticsAll records every request, and EventAdsAnalyticsSelect
                    // records only allowed ones. The A/B branch shows the interstitial with no
                    // gate and no analytics.
                    if (!BaseActivityHelper.isAdsABTest()) {
                        // The result is stored in the field, so it stays visible after this
                        // message is handled.
                        ads.canShowIntertitial = ads.canShowIntertitial(ctx, game);
                        AdsAnalytics.EventAdsAnalyticsAll(ctx, ADSTYPE.INSERT, game);//插屏展示，
                        if (ads.canShowIntertitial) {
                            //插屏展示
                            AdsAnalytics.EventAdsAnalyticsSelect(ctx, ADSTYPE.INSERT, game);//插屏匹配，需要展示
                            ads.showInterstitalView(ctx, game);
                            //外网监测
                            ads.onEventNoNet(ctx, game);
                        }
                    } else {
                        //有插屏就展示
                        ads.showInterstitalView(ctx, game);
                    }
                    break;

                case MSG_HIDDEN_INTERSTITAL:
                    UserApp.LogD(adName, "Intertital:hidden");

                    ads.hiddenInterstitalView(ctx);
                    break;

                case MSG_VIDEO_STATUS:
                    UserApp.LogD(adName, "Video:status=" + msg.arg1);
                    // arg1 is the value most recently passed to setVideoStatus.
                    UserGameHelper.setVideoButtonStatus(msg.arg1);
                    break;

                case MSG_VIDEO_REWARD:
                    UserApp.LogD(adName, "Video:reward");
                    // arg1 is the videoFlag captured when videoReward posted the message, not its
                    // current value.
                    UserGameHelper.afterVideo(msg.arg1);
                    break;

                case MSG_VIDEO_REWARD_FAILED:
                    UserApp.LogD(adName, "Video:reward failed");
                    UserGameHelper.afterVideoFailed(msg.arg1);
                    break;

                case MSG_VIDEO_RETRY:
                    UserApp.LogD(adName, "Video:retry");
                    // Delayed retries scheduled by reloadVideoDelay arrive here and run
                    // reloadVideo on the main thread.
                    ads.reloadVideo();
                    break;

                case MSG_DELAY_SHOW_HOME_INTERS:
                    UserApp.LogD(adName, "延迟显示home开屏");
                    // showInterstitial still requires willShowInterstital to be true, so this does
                    // nothing unless the interstitial was armed beforehand.
                    ads.showInterstitial("home");
                    break;

                case MSG_HIDDEN_WELCOME_VIEW:
                    UserApp.LogD(adName, "移除开屏启动页");
                    ads.hiddenWelcomeView();
                    break;
            }
        }
    }

    /**
     * These are the "what" codes handled by AdsHandler. MSG_SHOW_SPLASH is not handled there.
     */
    public static final int MSG_SHOW_BANENR = 0;
    public static final int MSG_HIDDEN_BANENR = 1;
    public static final int MSG_SHOW_INTERSTITAL = 2;
    public static final int MSG_HIDDEN_INTERSTITAL = 3;
    public static final int MSG_SHOW_SPLASH = 4;
    public static final int MSG_VIDEO_STATUS = 5;
    public static final int MSG_VIDEO_REWARD = 6;
    public static final int MSG_VIDEO_REWARD_FAILED = 7;
    public static final int MSG_VIDEO_RETRY = 8;
    public static final int MSG_DELAY_SHOW_HOME_INTERS = 9;
    public static final int MSG_HIDDEN_WELCOME_VIEW = 10;   //移除开屏启动页

    /**
     * Static and shared across instances; willInitSplash refreshes it from isNoSplash().
     */
    private static boolean isNoSplash = false;//是否关闭开屏
    /**
     * Created in startRquestAds; until then every show, hide and video-message method returns
     * without effect.
     */
    protected Handler handler = null;
    /**
     * Set by willShowInterstitial and cleared once showInterstitial has posted its message;
     * onResume also reads it.
     */
    protected boolean willShowInterstital = false;
    /**
     * Flag from the last showVideo call; -1 (used by playVideo) stops videoReward and
     * videoRewardFailed from sending messages.
     */
    protected int videoFlag = 0;
    protected boolean canShowIntertitial = false;

    /**
     * Last value given to setVideoStatus; playVideo plays a video only when this equals 2.
     */
    private int videoStatus = 0;

    public static boolean isNeedGetFource = true;

    public static AdsManagerTemplate getInstance() {
        // 通过反射获取具体实现类的单例
        try {
            // The method is static, so invoke is called with a null receiver.
            Method getInstanceMethod = Class.forName("com.weltaria.ad.AdsManager").getMethod("getInstance");
            return (AdsManagerTemplate) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UserApp.LogE(adName, "com.weltaria.ad.AdsManager文件异常，请研发确定是否正常。");
        }
        // This fallback is a new object on every call, so its handler and flags are not shared
        // with any other caller.
        return new AdsManagerTemplate();
    }

    /**
     * All four init entry points only record the init time here; subclasses override them to add
     * platform setup.
     */
    public void initAds(Context app) {
        //记录application初始化的时间
        saveInitTime(app);
    }

    public void initAds(Application app) {
        //记录application初始化的时间
        saveInitTime(app);

    }

    public void initAdsInAllProcess(Application app) {
        //记录application初始化的时间
        saveInitTime(app);
    }

    public void initAdsAfterPrivacy(Application app) {
        //记录application初始化的时间
        saveInitTime(app);
    }

    public void initPlatform() {
    }

    public void initPlatform(List<Class<?>> listPlatform) {
    }

    /**
     * 初始化
     */
    public void startRquestAds(Context ctx) {
        // Every other step can rely on the handler existing, and a repeat call replaces it with
        // one bound to the new ctx.
        handler = new AdsHandler(this, ctx);
        willInitBanner(ctx);
        willInitInterstital(ctx);
        initVideo(ctx);
        willInitOfferWallAds(ctx);
        initBannerAndInterstitial(ctx);
    }


    /**
     * 外网监测
     */
    private void onEventNoNet(final Context context, final String game) {
        // Network status is reported only when the interstitial is not ready.
        if (isInterstitialReady()) {
            return;
        }
        //插屏未就绪时，上报网络状态
        boolean isNetWorkOpen = NetworkUtil.isNetworkConnected(context);
        if (isNetWorkOpen) {
            //查询外网状态
            final long startTime = System.currentTimeMillis();
            // The reachability probe runs on the app thread pool instead of the main thread, where
            // handleMessage calls this method; the elapsed time is logged.
            UserApp.curApp().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    boolean isConnected = NetworkUtil.isInternetAvailable(null);
                    UserApp.LogD(adName, "查询网络状态：" + isConnected + ",获取外网状态耗时：" + (System.currentTimeMillis() - startTime));
                    if (!isConnected) {
                        //网络有信号，但是无网络
                        AdsAnalytics.EventAdsAnalyticsNoNet(context, ADSTYPE.INSERT, game);
                        AdsAnalytics.EventAdsAnalyticsNoNetPermission(context, ADSTYPE.INSERT, game);
                    }
                }
            });
        } else {
            UserApp.LogD(adName, "查询网络状态-无网络连接");
            //统计外网，没有插屏，无网络请求
            AdsAnalytics.EventAdsAnalyticsNoNet(context, ADSTYPE.INSERT, game);
        }
    }


    /**
     * banner init
     */
    protected void willInitBanner(Context ctx) {
        if (isNoBanner()) {
            return;
        }
        initBanner(ctx);
    }

    /**
     * 返回banner的高度
     */
    protected int getBannerHeight() {
        // Converts 50 dp to pixels using the main activity; for example, a density of 3.0 gives
        // 150 px.
        return CommonUtil.dip2px(UserApp.curApp().getMainAct(), 50.0F);
    }

    protected void initBanner(Context ctx) {
    }

    public void initBannerAndInterstitial(Context ctx) {
    }

    /**
     * interstital init
     */
    protected void willInitInterstital(Context ctx) {
        if (isNoInterstitial()) {
            return;
        }
        initInterstital(ctx);
    }

    protected void initInterstital(Context ctx) {
    }

    /**
     * request inter
     */
    protected void willRequestInterstital(Context ctx) {
        if (isNoInterstitial()) {
            return;
        }
        requestInterstital(ctx);
    }

    protected void requestInterstital(Context ctx) {
    }

    /**
     * 是否准备完毕，可以显示
     */
    protected boolean isInterstitialReady() {
        return false;
    }

    protected boolean isInterstitialReady(String gameName) {
        return false;
    }

    public boolean playVideo(boolean canPlayInteral, String gameName) {
        Context ctx = UserApp.curApp().getMainAct();
        // Order of preference: when status is 2, play the video with flag -1, so no reward message
        // follows. Otherwise, if canPlayInteral is true and an interstitial is ready, show it. If
        // neither applies, return false.
        if (videoStatus == 2) {
            showVideo(ctx, -1);
            return true;
        } else if (canPlayInteral && isInterstitialReady()) {
            showInterstitialStatic(gameName);
            return true;
        }
        return false;
    }

    public void willShowSplash(Context ctx) {

        // Only WelcomeAct contexts continue; instanceof is also false for null.
        if (ctx == null || !(ctx instanceof WelcomeAct)) {
            UserApp.LogD(adName, "ctx为空，或者ctx不是继承自WelcomeAct");
            return;
        }

        WelcomeAct context = (WelcomeAct) ctx;
        if (context == null || context.isFinishing()) {
            UserApp.LogD(adName, "ctx关闭");
            return;
        }

        // The progress animation starts in both branches below, whether or not a splash is shown.
        context.startProgressAnim();//不管有无开屏，开始计时

        if (!isNoSplash) {
            initSplash(context);
        } else {
            UserApp.LogD(adName, "没有开屏");
            // With splash disabled, bIsInitReady is set to 1 instead of calling initSplash.
            context.bIsInitReady = 1;
        }
    }

    public void willInitSplash(Context ctx) {
        // isNoSplash is refreshed before willShowSplash reads it; calling willShowSplash directly
        // uses the cached value, which defaults to false.
        isNoSplash = isNoSplash();
        willShowSplash(ctx);
    }

    public void initSplash(Context ctx) {
    }

    public void onDestroySplash(Context ctx) {
    }

    public void initVideo(Context ctx) {
        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().initVideo(ctx);
        }
    }

    /**
     * Same call as initVideo: the video manager's initVideo.
     */
    public void requestVideo(Context ctx) {
        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().initVideo(ctx);
        }
    }

    public boolean isVideoReady(Context context) {
        return false;
    }

    public void showVideo(Context ctx, int flag) {
        // Stored before showing so that reward callbacks can report this flag back to the game.
        videoFlag = flag;
        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().showVideo(UserApp.curApp().getMainAct(), flag);
        }
    }

    public void setVideoStatus(int flag) {
        // The status is saved even when no message is sent, so playVideo still sees it.
        videoStatus = flag;
        if (isAllowShowVideo() && handler != null) {
            UserApp.LogD(adName, "视频状态:" + flag);
            Message msgObj = handler.obtainMessage();
            msgObj.what = MSG_VIDEO_STATUS;
            msgObj.arg1 = flag;
            handler.sendMessage(msgObj);
        }
    }

    public void videoReward() {
        // Flag -1 marks a video started through playVideo; its reward is not sent to the game.
        if (videoFlag == -1) {
            return;
        }

        if (isAllowShowVideo() && handler != null) {
            UserApp.LogD(adName, "获取视频奖励");
            Message msgObj = handler.obtainMessage();
            msgObj.arg1 = videoFlag;
            msgObj.what = MSG_VIDEO_REWARD;
            handler.sendMessage(msgObj);
        }
    }

    public void videoRewardFailed() {
        if (videoFlag == -1) {
            return;
        }

        if (isAllowShowVideo() && handler != null) {
            UserApp.LogD(adName, "获取视频奖励失败，中途退出");
            Message msgObj = handler.obtainMessage();
            msgObj.arg1 = videoFlag;
            msgObj.what = MSG_VIDEO_REWARD_FAILED;
            handler.sendMessage(msgObj);
        }
    }

    protected void reloadVideo() {
    }

    /**
     * delay is in milliseconds and is passed to sendMessageDelayed.
     */
    protected void reloadVideoDelay(long delay) {
        if (isAllowShowVideo() && handler != null) {
            Message msgObj = handler.obtainMessage();
            msgObj.what = MSG_VIDEO_RETRY;
            handler.sendMessageDelayed(msgObj, delay);
        }
    }

    /**
     * 获取信息流广告
     */
    public void requestFeedAds(Context ctx, String flag, int width, AdsFeedCallback back) {
        // Default reports failure at once with code -1; back must not be null.
        back.onRequestFeedAdFail("没有信息流", -1);
    }

    public void trackFeedAds(TrackType type, int flag, View view) {
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Deprecated
    public boolean onBackPressed() {
        return false;
    }

    public void onConfigurationChanged(Context ctx, Configuration cfg) {
    }

    public void onConfigurationChanged(Configuration cfg) {
    }

    public void onResume() {
        // Shows the home interstitial on resume only if it was armed; showInterstitial then clears
        // the flag.
        if (UserApp.isAllowShowInter()) {
            if (!isNoInterstitial() && willShowInterstital) {
                //将背景图挪开
                ((MainGameAct) UserApp.curApp().getMainAct()).removeWeclomeBg();
                showInterstitial("home");
            }
        }

        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().onResume();
        }
    }

    public void onPause() {
        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().onPause();
        }
    }

    /**
     * Clears all pending messages, including delayed video retries; handler stays non-null, so
     * later calls still post.
     */
    public void onDestory() {
        UserApp.LogD(adName, "onDestroy");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * filterHighMemorySDK is only logged; all three overloads post the same message with just pos
     * in arg1.
     */
    public void showBanner(final int pos, boolean filterHighMemorySDK) {
        if (isNoBanner()) {
            return;
        }

        if (handler == null) {
            return;
        }

        UserApp.LogD(adName, "显示banner, pos:" + pos + ", filterHighMemorySDK:" + filterHighMemorySDK);

        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_SHOW_BANENR;
        msgObj.arg1 = pos;
        handler.sendMessage(msgObj);
    }

    /**
     * iBannerTopY is only logged and is not passed to showBannerView.
     */
    public void showBanner(final int pos, boolean filterHighMemorySDK, int iBannerTopY) {
        if (isNoBanner()) {
            return;
        }

        if (handler == null) {
            return;
        }

        UserApp.LogD(adName, "显示banner, pos:" + pos + ", filterHighMemorySDK:" + filterHighMemorySDK + ",iBannerTopY:" + iBannerTopY);

        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_SHOW_BANENR;
        msgObj.arg1 = pos;
        handler.sendMessage(msgObj);
    }

    /**
     * gameName, moduleName and moduleLevel are only logged here.
     */
    public void showBanner(final int pos, String gameName, String moduleName, String moduleLevel, boolean filterHighMemorySDK, int iBannerTopY) {
        if (isNoBanner()) {
            return;
        }

        if (handler == null) {
            return;
        }

        UserApp.LogD(adName, "显示banner, pos:" + pos + ",gameName:" + gameName
                + ",modeName:" + moduleName + "modeLevel:" + moduleLevel
                + ", filterHighMemorySDK:" + filterHighMemorySDK + ",iBannerTopY:" + iBannerTopY);

        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_SHOW_BANENR;
        msgObj.arg1 = pos;
        handler.sendMessage(msgObj);
    }


    /**
     * Same guards as showBanner: skipped when banners are disabled or before startRquestAds.
     */
    public void hiddenBanner() {
        if (isNoBanner()) {
            return;
        }

        if (handler == null) {
            return;
        }
        UserApp.LogD(adName, "隐藏banner");
        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_HIDDEN_BANENR;
        handler.sendMessage(msgObj);
    }


    /**
     * Arms the interstitial; nothing is shown until showInterstitial is called.
     */
    public void willShowInterstitial() {
        if (isNoInterstitial()) {
            return;
        }
        UserApp.LogD(adName, "准备显示插屏");
        willShowInterstital = true;
    }

    /**
     * 隐藏大背景图
     */
    public void hiddenWelcomeView() {
        UserApp.LogD(adName, "隐藏背景图");
        ((MainGameAct) UserApp.curApp().getMainAct()).removeWeclomeBg();
    }

    public void showInterstitial(String gameName) {
        if (isNoInterstitial()) {
            return;
        }

        // For example, calling showInterstitial("home") without a prior willShowInterstitial
        // returns here without posting anything.
        if (!willShowInterstital) {
            return;
        }

        if (handler == null) {
            return;
        }

        UserApp.LogD(adName, "显示插屏");
        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_SHOW_INTERSTITAL;
        msgObj.obj = gameName;
        handler.sendMessage(msgObj);
        // Cleared after posting, so one arm allows exactly one show request.
        willShowInterstital = false;
    }


    public void showInterstitialAtOnce(String gameName) {
        willShowInterstitial();
        showInterstitial(gameName);
    }

    /**
     * Both paths arm and request an interstitial; the return value only reports whether, at call
     * time, interstitials were enabled, the handler existed and one was ready for gameName.
     */
    public boolean showInterstitialResultAtOnce(String gameName) {

        if (isNoInterstitial() || handler == null || !isInterstitialReady(gameName)) {
            UserApp.LogD(adName, "游戏调用：展示插屏并返回是否展示:false");
            willShowInterstitial();
            showInterstitial(gameName);
            return false;
        }

        willShowInterstitial();
        showInterstitial(gameName);
        return true;
    }

    public boolean interstitialIsShow() {
        return false;
    }

    public boolean showingInsert() {
        return false;
    }

    protected void showInterstitalView(Context ctx, String game) {

    }

    public void exitInterstitial() {
    }

    protected void hiddenInterstitalView(Context ctx) {
    }

    /**
     * Posts a hide request; it is skipped when interstitials are disabled or before
     * startRquestAds.
     */
    public void closeInterstitial() {
        if (isNoInterstitial()) {
            return;
        }

        if (handler == null) {
            return;
        }

        UserApp.LogD(adName, "关闭插屏");
        Message msgObj = handler.obtainMessage();
        msgObj.what = MSG_HIDDEN_INTERSTITAL;
        handler.sendMessage(msgObj);

    }

    protected void showBannerView(Context ctx, int pos) {
    }

    protected void hiddenBannerView(Context ctx) {
    }

    protected boolean isAdAZTest() {
        return false;
    }


    public void StarActResume() {
    }

    public void StarActPause() {
    }

    /**
     * Unlike onDestory, this also tears down the video manager.
     */
    public void stop() {
        UserApp.LogD(adName, "onDestroy");
        if (VideoManagerTemplate.getInstance() != null) {
            VideoManagerTemplate.getInstance().onDestory();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    public static boolean interstitialIsReadyStatic() {
        // Goes through getInstance each time; if reflection fails, it queries a fresh base
        // instance, which returns false.
        return getInstance().isInterstitialReady();
    }

    public enum TrackType {
        TRACK_DRAW,
        TRACK_SHOW,
        TRACK_CLOSE,
        TRACK_CLICK,
        TRACK_DOWN,
        TRACK_INSTALL,
        TRACK_OPEN,
    }

    public enum ADSTYPE {
        BANNER, INSERT, SPLASH, NATIVE, NATIVE2, VIDEO
    }

    public interface AdsFeedCallback {
        void onRequestFeedAdFail(String msg, int code);

        void onRequestFeedAdSuccess(String msg, List<FeedAdsInfo> listAds);
    }

    public boolean isShowWallPaper() {
        return false;
    }

    public interface WallpaperSettingCallback {
        void setWallpaperForResult(boolean justResult);
    }

    public void goToWallpaperSetting(WallpaperSettingCallback back) {
        // Default reports false synchronously; back must not be null.
        back.setWallpaperForResult(false);
    }


    /**
     * Set only after initOfferWallAds has actually run.
     */
    boolean isInitOfferWallAds = false;

    /**
     * 初始化广告墙
     */
    public void initOfferWallAds(Context context) {
    }

    /**
     * 初始化广告墙
     */
    private void willInitOfferWallAds(Context context) {
        // When offer walls are unsupported, the flag stays false, and every requestOfferWallAds
        // call tries to initialize again.
        if (isSupportOfferWallAdsStatic()) {
            //是否初始化了广告墙
            initOfferWallAds(context);
            isInitOfferWallAds = true;
        }
    }

    public void requestOfferWallAds(Context ctx, String type) {
        // Only makes sure initialization happened; no offer-wall request is made here.
        if (!isInitOfferWallAds) {
            willInitOfferWallAds(ctx);
        }
    }

    /**
     * 广告墙打开
     */
    public void showOfferWallAdsPage(Context context, String type) {
    }

    /**
     * 广告墙是否就绪
     */
    public boolean offWallAdsIsReady(String type) {
        return false;
    }

    public void trackOfferWallAds(String type, int action) {
    }


    /**
     * 视频统计
     */
    public void trackVideo(int err) {
    }

    public boolean isOutside = false;
}
