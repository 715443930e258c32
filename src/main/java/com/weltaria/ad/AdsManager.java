/*
 * Coordinates splash, banner, interstitial, home and hot splash, rewarded video and native feed
 * ads by passing loading and display to the AppLifecycleHelper singleton and keeping local state
 * to decide when each may appear. The expected order is Application-level initAds, then
 * initAds(Context) once, initSplash on the welcome activity, and startRquestAds, which sets
 * mContext and mHandler for everything posted later. isInterVideoShow marks any full-screen ad on
 * screen and is cleared one second after it closes. isShowBanner, isShowInsert and isShowNative
 * let banners step aside for other ads when isOppoProject() is true. For the "home" placement an
 * opaque cover view is laid over the screen while the ad is pending.
 */
package com.weltaria.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.jh.data.NativeAdData;
import com.jh.listener.BannerListener;
import com.jh.listener.InterstitialListener;
import com.jh.listener.SplashListener;
import com.jh.listener.VideoListener;
import com.jh.manager.AppLifecycleHelper;
import com.jh.utils.DebugLog;
import com.jh.utils.VSplashWindowManager;
import com.weltaria.ad.hw.LoadedApkHuaWei;
import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.WelcomeAct;
import com.weltaria.common.ct.CtUrlHelper;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.R;
import com.weltaria.game.UserGameHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdsManager extends AdsManagerTemplate {

    /**
     * Created on the first getInstance call and reused afterwards; every listener and runnable
     * below works on this one instance's fields.
     */
    private static AdsManager adsManager = null;

    public static void setLogLayout(Context ctx) {
        DebugLog.setLogView(ctx);
    }

    public static AdsManager getInstance() {
        if (adsManager == null)
            adsManager = new AdsManager();
        return adsManager;
    }

    /**
     * Shared-preference key; an empty stored value means the app has never reached initSplash
     * before.
     */
    private static final String KEY_FIRST_LOAD = "key_first_load";
    private Context mContext;
    private String mGameName;

    private ViewGroup mSplashViewGroup;

    /**
     * Cleared when a video starts or showVideo is called, set by onVideoRewarded, and read at
     * close to choose between videoReward and videoRewardFailed.
     */
    private boolean isVideoReward = false;
    /**
     * True once a showBanner call has been passed to the superclass; further showBanner calls are
     * ignored until hiddenBanner clears it.
     */
    private boolean isShowBanner = false;
    private boolean isHighMemorySDK = false;
    private int mBannerTopY = 0;
    /**
     * True while an interstitial is treated as on screen when isOppoProject() is true;
     * showBannerView then hides the banner instead of showing it, and closing a native ad leaves
     * the banner hidden.
     */
    private boolean isShowInsert = false;
    /**
     * Created in startRquestAds, so that method must run before any banner, interstitial, timed
     * interstitial or home splash path posts to it.
     */
    private Handler mHandler;
    /**
     * The full-screen cover added by addWelcomeImageView; null when no cover is attached.
     */
    private ImageView welcomeBgView;
    /**
     * Lets only the first of the home splash close and its six-second timeout open the VSplash
     * window; reset each time a home splash shows.
     */
    private boolean isShowHomeVSplash;

    private int bannerPosition = 1;
    private boolean isAdsManagerInit = false;
    /**
     * Set when an interstitial, home splash or rewarded video shows and cleared by
     * setShowInterDelay; it blocks "home" interstitials and the fixed-interval task while set.
     */
    private boolean isInterVideoShow = false;
    /**
     * Time of the last showInterstitalView call that passed the one-second debounce.
     */
    private long mShowIntersTime;
    /**
     * Native ads in arrival order. FeedAdsInfo.index is the position here, so closed entries are
     * set to null rather than removed, which keeps later indexes valid.
     */
    private List<NativeAdData> mInfoList = new ArrayList<NativeAdData>();
    private boolean isShowNative = false;
    /**
     * Until set by initBanner or requestBanner, showBanner only records the requested position in
     * mPos.
     */
    private boolean isFinishSplash = false;

    @Override
    public void initAds(Application application) {
        // The superclass setup runs first; then the manager and adapter classes are registered
        // with the helper before initApplication uses them.
        super.initAds(application);

        DebugLog.LogDByDebug("AdsManager  initAds Application");
        LoadedApkHuaWei.hookHuaWeiVerifier(application);
        AppLifecycleHelper.getInstance().initManagerClass(AdsClassLoader.getManagerClass());
        AppLifecycleHelper.getInstance().initAdapterClass(AdsClassLoader.getAdapterClass());
        AppLifecycleHelper.getInstance().initApplication(application);
    }

    @Override
    public void initAdsInAllProcess(Application application) {
        super.initAdsInAllProcess(application);
    }

    @Override
    public void initAds(Context ctx) {
        DebugLog.LogDByDebug("AdsManager initAds isAdsManagerInit : " + isAdsManagerInit);
        // Guards against repeated calls, so the superclass and helper ad setup run once per
        // process even if several activities call this.
        if (isAdsManagerInit) {
            return;
        }
        isAdsManagerInit = true;
        super.initAds(ctx);
        AppLifecycleHelper.getInstance().initAds(ctx);
    }

    @Override
    public void StarActResume() {
        super.StarActResume();
        DebugLog.LogDByDebug("AdsManager StarActResume");
        AppLifecycleHelper.getInstance().StarActResume();
    }

    @Override
    public void StarActPause() {
        super.StarActPause();
        DebugLog.LogDByDebug("AdsManager StarActPause");
        AppLifecycleHelper.getInstance().StarActPause();
    }

    /**
     * ctx must be a WelcomeAct, since every early exit and the failure and close paths set its
     * bIsInitReady to 1. On the very first launch the key is empty, so "1" is stored and no splash
     * is shown; from the second launch on, the splash is requested if the helper allows it.
     */
    @Override
    public void initSplash(final Context ctx) {
        DebugLog.LogDByDebug("AdsManager  initSplash");
        if (DebugLog.IFTEST) {
            AdsManager.setLogLayout(ctx);
        }
        String value = UserApp.curApp().getSharePrefParamValue(KEY_FIRST_LOAD, null);

        if (TextUtils.isEmpty(value)) {
            UserApp.curApp().setSharePrefParamValue(KEY_FIRST_LOAD, "1");
            ((WelcomeAct) ctx).bIsInitReady = 1;

            DebugLog.LogDByDebug("AdsManager  showSplash 首次不加载开屏 ");
            return;
        }

        if (!AppLifecycleHelper.getInstance().canShowSplash("")) {
            ((WelcomeAct) ctx).bIsInitReady = 1;
            return;
        }
        // The splash container is looked up in the window's decor view by resource id and is kept
        // so that failure, close and onDestroySplash can remove it.
        mSplashViewGroup = ((Activity) ctx).getWindow().getDecorView().findViewById(R.id.alimama_layout_iv);
        SplashListener splashListener = new SplashListener() {

            @Override
            public void onShowAd() {
                DebugLog.LogDByDebug("splash 展示成功");
            }

            @Override
            public void onReceiveAdSuccess() {
                DebugLog.LogDByDebug("splash 请求成功");
            }

            @Override
            public void onReceiveAdFailed(String error) {
                ((WelcomeAct) ctx).bIsInitReady = 1;
                DebugLog.LogDByDebug("splash 请求失败" + error);
                removeSplashView(ctx, mSplashViewGroup);
            }

            @Override
            public void onCloseAd() {
                ((WelcomeAct) ctx).bIsInitReady = 1;
                DebugLog.LogDByDebug("splash 点击关闭");
                removeSplashView(ctx, mSplashViewGroup);
            }

            @Override
            public void onClickAd() {
                // A click on the splash turns off later interstitials through the UserApp flag.
                UserApp.setAllowShowInter(false);
                DebugLog.LogDByDebug("splash 点击跳转");
            }
        };

        // The helper starts the splash before the superclass handles initSplash.
        AppLifecycleHelper.getInstance().showSplash(mSplashViewGroup, ctx, splashListener);
        super.initSplash(ctx);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise, on the UI thread, the container is
     * hidden, emptied and detached from its parent, and the helper is told to remove its splash
     * even when the container is null.
     */
    private void removeSplashView(final Context ctx, final ViewGroup viewGroup) {
        DebugLog.LogDByDebug("removeSplashView viewGroup " + viewGroup);
        if (ctx != null) {
            Activity activity = (Activity) ctx;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.GONE);

                            viewGroup.removeAllViews();

                            ViewGroup parent = (ViewGroup) viewGroup.getParent();
                            if (parent != null) {
                                parent.removeView(viewGroup);
                            }
                        }
                        AppLifecycleHelper.getInstance().removeSplash(ctx);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroySplash(Context ctx) {
        removeSplashView(ctx, mSplashViewGroup);
        super.onDestroySplash(ctx);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void startRquestAds(final Context ctx) {
        // mContext and mHandler are set here and used by all later callbacks. Handler() binds to
        // the looper of the calling thread, so this is expected on the main thread.
        AppLifecycleHelper.getInstance().startRquestAds(ctx);
        mContext = ctx;
        mHandler = new Handler();
        super.startRquestAds(ctx);
        // requestVideo also replays a banner request that arrived before the splash finished.
        requestVideo(ctx);
        if (DebugLog.IFTEST) {
            setLogLayout(ctx);
        }
        VSplashWindowManager.getInstance().showVSplashWindow(ctx);
    }

    @Override
    protected void initBanner(Context ctx) {
        DebugLog.LogDByDebug("AdsManager  initBanner");
        // From here on, showBanner calls are passed on instead of being deferred.
        isFinishSplash = true;
        AppLifecycleHelper.getInstance().initBanner(ctx, DAUBannerListener);
    }

    /**
     * Replays the showBanner call saved in mPos with the last high-memory flag; mPos is -1 when
     * nothing was deferred.
     */
    private void requestBanner() {
        isFinishSplash = true;
        if (mPos != -1) {
            showBanner(mPos, isHighMemorySDK);
        }
    }

    @Override
    protected int getBannerHeight() {
        return AppLifecycleHelper.getInstance().getBannerHeight();
    }

    @Override
    protected void showBannerView(Context ctx, int pos) {
        DebugLog.LogDByDebug("AdsManager  showBannerView isHighMemorySDK : " + isHighMemorySDK);
        // bannerPosition is only updated after the helper allows a banner, so a refused call
        // leaves the previous position.
        if (!AppLifecycleHelper.getInstance().canShowBanner()) {
            return;
        }

        bannerPosition = pos;
        // When isOppoProject() is true and an interstitial is marked on screen, the banner is
        // hidden; otherwise it is shown after 1000 ms, and hiddenBannerView can still cancel it
        // within that second.
        if (isOppoProject() && isShowInsert) {
            hiddenBannerView(ctx);
        } else {
            mHandler.postDelayed(ShowBannerRunnable, 1000);
        }
    }

    /**
     * Reads bannerPosition and isHighMemorySDK when it runs, so the values set by the latest call
     * within the delay are the ones used.
     */
    private Runnable ShowBannerRunnable = new Runnable() {

        @Override
        public void run() {
            DebugLog.LogDByDebug("AdsManager  ShowBannerRunnable ");
            AppLifecycleHelper.getInstance().showBanner(bannerPosition, isHighMemorySDK);
        }
    };

    /**
     * Posted to the main thread by FixShowIntersTask; the "time" name sends showInterstitalView
     * down the showFixInterstitial path and skips the game result callback.
     */
    private Runnable FixShowInterRunnable = new Runnable() {

        @Override
        public void run() {
            mGameName = TIME_INTERS_GAME_NAME;
            DebugLog.LogDByDebug("AdsManager  FixShowInterRunnable mGameName : " + mGameName);
            showInterstitalView(mContext, mGameName);
        }
    };
    /**
     * Posted 600 ms after showHomeAds decides on a home interstitial alone, shortly before the
     * cover is removed at 1000 ms.
     */
    private Runnable TimeShowHomeInterstitial = new Runnable() {

        @Override
        public void run() {
            DebugLog.LogDByDebug("AdsManager  TimeShowHomeInterstitial ");
            AppLifecycleHelper.getInstance().showHomeInterstitial(mGameName);
        }
    };
    private Runnable TimeRemoveWelcomeBg = new Runnable() {

        @Override
        public void run() {
            DebugLog.LogDByDebug("AdsManager  TimeRemoveWelcomeBg ");
            removeWeclomeBg();
        }
    };

    /**
     * Posted 6000 ms after a home splash shows and closes it as onCloseAd does: clears
     * isShowInsert, schedules the flag reset, reports the close and on the UI thread removes the
     * cover and splash and opens the VSplash window once.
     */
    private Runnable TimeRemoveHomeVSplash = new Runnable() {

        @Override
        public void run() {
            DebugLog.LogDByDebug("AdsManager  TimeRemoveHomeVSplash ");
            DebugLog.LogDByDebug("home VSplash 达到最大展示时长自动关闭");
            isShowInsert = false;
            setShowInterDelay();
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    removeWeclomeBg();
                    AppLifecycleHelper.getInstance().removeSplash(mContext);
                    if (!isShowHomeVSplash) {
                        isShowHomeVSplash = true;
                        VSplashWindowManager.getInstance().showVSplashWindow(mContext);
                    }
                }
            });
        }
    };

    @Override
    protected void hiddenBannerView(Context ctx) {
        DebugLog.LogDByDebug("AdsManager  hiddenBannerView");
        // Removing the pending runnable stops a banner queued by showBannerView in the last second
        // from appearing after this hide.
        mHandler.removeCallbacks(ShowBannerRunnable);
        AppLifecycleHelper.getInstance().hiddenBanner();
    }

    @Override
    protected void initInterstital(Context ctx) {
        DebugLog.LogDByDebug("AdsManager  initInterstital");
        // Clears the interstitial marker and starts the fixed-interval schedule before the helper
        // loads interstitials.
        isShowInsert = false;
        loadFixShowInters(ctx);
        AppLifecycleHelper.getInstance().initInterstitial(ctx, DAUInterstitialListener);
    }

    /**
     * Placement name for interstitials fired by the fixed-interval task.
     */
    private String TIME_INTERS_GAME_NAME = "time";
    /**
     * Period in seconds for the fixed-interval task; 0 leaves the task unscheduled.
     */
    private int mFixShowInters = 0;
    ScheduledExecutorService FixShowService = Executors.newScheduledThreadPool(10);

    private void loadFixShowInters(Context ctx) {
        // The online parameter "fix_show_inters" defaults to 0 when absent or not a number.
        // isFixShowInters then replaces it with the helper's spacing, and the task is scheduled
        // with no initial delay at that period in seconds.
        mFixShowInters = ValueUtil.parseInt(BaseActivityHelper.getOnlineConfigParams("fix_show_inters"), 0);
        DebugLog.LogDByDebug("AdsManager  mFixShowInters : " + mFixShowInters);
        if (isFixShowInters()) {
            FixShowIntersTask fixShowIntersTask = new FixShowIntersTask(mContext);
            FixShowService.scheduleAtFixedRate(fixShowIntersTask, 0, mFixShowInters, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs on a FixShowService thread. It does nothing while the activity is paused or a
     * full-screen ad is marked on screen, and otherwise passes the show to the main thread through
     * mHandler.
     */
    class FixShowIntersTask implements Runnable {
        private Context mContext;

        public FixShowIntersTask(Context context) {
            this.mContext = context;
        }

        @Override
        public void run() {
            DebugLog.LogDByDebug("AdsManager  FixShowIntersTask isResume : " + isResume);
            if (!isResume) {
                return;
            }
            if (AdsManager.getInstance().interstitialIsShow()) {
                DebugLog.LogDByDebug("AdsManager  FixShowIntersTask inter ready show return : ");
                return;
            }
            mHandler.post(FixShowInterRunnable);
        }
    }

    /**
     * Returns false only when the configured value is 0. Otherwise it overwrites mFixShowInters
     * with the helper's spacing and raises anything under 15 to 45: config "20" with a helper
     * value of 10 gives a 45-second period, while a helper value of 30 stays 30.
     */
    public boolean isFixShowInters() {
        if (mFixShowInters == 0) {
            return false;
        }
        mFixShowInters = AppLifecycleHelper.getInstance().getTimeInterSpaceTime(mContext, mGameName);
        if (mFixShowInters < 15) {
            mFixShowInters = 3 * 15;
        }
        DebugLog.LogDByDebug("AdsManager  isFixShowInters mFixShowInters : " + mFixShowInters);
        return true;
    }

    /**
     * Records analytics only when no interstitial is ready. If the device reports a connection, a
     * real internet check runs on the app thread pool and both no-net events are logged when it
     * fails; with no connection at all, only the no-net event is logged with the given name.
     */
    private void onNonetEvent(final String gameName) {
        if (isInterstitialReady()) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(mContext)) {
            final long current = System.currentTimeMillis();
            DebugLog.LogDByDebug("获取真实网络,开始:" + current);
            UserApp.curApp().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    boolean hasRealNet = NetworkUtil.isInternetAvailable(null);
                    DebugLog.LogDByDebug("获取真实网络:耗时" + (System.currentTimeMillis() - current));
                    if (!hasRealNet) {
                        DebugLog.LogDByDebug("AdsManager  showInterstitalView nonetpermission");
                        // This runs later on a pool thread and uses the field mGameName, which may
                        // differ from gameName by then.
                        AdsAnalytics.EventAdsAnalyticsNoNet(mContext, ADSTYPE.INSERT, mGameName);
                        AdsAnalytics.EventAdsAnalyticsNoNetPermission(mContext, ADSTYPE.INSERT, mGameName);
                    }
                }
            });
        } else {
            DebugLog.LogDByDebug("AdsManager  showInterstitalView nonet");
            AdsAnalytics.EventAdsAnalyticsNoNet(mContext, ADSTYPE.INSERT, gameName);
        }
    }


    @Override
    protected void requestInterstital(Context ctx) {
        DebugLog.LogDByDebug("AdsManager  requestInterstital");
        AppLifecycleHelper.getInstance().loadInterstitial();
    }

    @Override
    protected void showInterstitalView(Context ctx, String gamename) {
        DebugLog.LogDByDebug("AdsManager  showInterstitalView");
        // Calls less than 1000 ms after the last accepted call are dropped: an accepted call at
        // 5000 ms followed by one at 5600 ms loses the second, while one at 6000 ms goes through.
        if (System.currentTimeMillis() - mShowIntersTime < 1000) {
            DebugLog.LogDByDebug("AdsManager  showInterstitalView 1s return ");
            return;
        }
        mShowIntersTime = System.currentTimeMillis();
        mGameName = gamename;
        DebugLog.LogDByDebug("AdsManager  showInterstitalView " + gamename + " isVideoShow ： " + isInterVideoShow);
        // A "home" request is ignored while an interstitial, home splash or video is still marked
        // on screen or in its one-second close window.
        if ("home".equals(mGameName) && isInterVideoShow) {
            return;
        }
        AdsAnalytics.EventAdsAnalyticsAll(mContext, ADSTYPE.INSERT, mGameName);

        if ("home".equals(mGameName)) {
            showHomeAds(ctx);
        } else {
            boolean canShow = AppLifecycleHelper.getInstance().canShowIntertitial(mContext, mGameName);
            DebugLog.LogDByDebug("AdsManager  showInterstitalView canShowIntertitial : " + canShow);
            if (canShow) {
                AdsAnalytics.EventAdsAnalyticsSelect(mContext, ADSTYPE.INSERT, mGameName);
                onNonetEvent(mGameName);
                boolean bInterstitialReady = AppLifecycleHelper.getInstance().isInterstitialReady(mGameName);
                // The ready flag is read before the show so that, when isOppoProject() is true,
                // the banner is hidden only for an interstitial that can actually appear.
                tryHiddenBannerView(bInterstitialReady);

                if ("time".equals(mGameName)) {
                    AppLifecycleHelper.getInstance().showFixInterstitial(mGameName);
                } else {
                    AppLifecycleHelper.getInstance().showInterstitial(mGameName);
                    // The game hears 1 if an interstitial was ready when the show was attempted
                    // and 0 otherwise; the "time" path reports nothing.
                    UserGameHelper.showInterstitialResultCallback(bInterstitialReady ? 1 : 0);
                }
            } else {
                // The game receives 0 for a refused named placement; "time" requests from the task
                // stay silent.
                if (!"home".equals(mGameName) && !"time".equals(mGameName)) {
                    UserGameHelper.showInterstitialResultCallback(0);
                }
            }
        }
    }


    /**
     * Chooses among three home paths. Both interstitial and hot splash allowed gives the combined
     * showHomeAds; hot splash only gives showHotSplash; interstitial only shows it after 600 ms.
     * The first two remove the cover at 3000 ms and the third at 1000 ms. The hot splash also
     * needs the ShowHotSplashAd constant set.
     */
    private void showHomeAds(Context ctx) {
        boolean canHomeInterShow = AppLifecycleHelper.getInstance().canShowIntertitial(ctx, mGameName);
        boolean isHomeInterReady = AppLifecycleHelper.getInstance().isInterstitialReady(mGameName);
        boolean canHotSplashShow = false;
        boolean openHotSplash = AdsPayConstantReader.getAdsBoolean("ShowHotSplashAd", false);
        DebugLog.LogDByDebug("AdsManager  openHotSplash  ： " + openHotSplash);
        if (AppLifecycleHelper.getInstance().canShowSplash(mGameName)
                && AppLifecycleHelper.getInstance().hasHotSplash()
                && openHotSplash) {
            canHotSplashShow = true;
        }
        DebugLog.LogDByDebug("AdsManager  canHomeInterShow  ： " + canHomeInterShow);
        DebugLog.LogDByDebug("AdsManager  canHotSplashShow  ： " + canHotSplashShow);
        if (!canHomeInterShow && !canHotSplashShow) {
            return;
        }

        DebugLog.LogDByDebug("AdsManager  isHomeInterReady  ： " + isHomeInterReady);
        // The cover is added only when something should appear: interstitial allowed and ready, or
        // hot splash possible. Interstitial allowed but not ready gives no cover, yet the 600 ms
        // show is still posted.
        if ((canHomeInterShow && isHomeInterReady) || canHotSplashShow) {
            addWelcomeImageView(ctx);
        }
        DebugLog.LogDByDebug("AdsManager  showHomeAds mGameName ： " + mGameName);

        if (canHomeInterShow && canHotSplashShow) {
            DebugLog.LogDByDebug("AdsManager  showHomeAds ");
            AppLifecycleHelper.getInstance().showHomeAds(mContext, DAUHomeSplashListener);
            mHandler.postDelayed(TimeRemoveWelcomeBg, 3000);
        } else if (canHotSplashShow) {
            DebugLog.LogDByDebug("AdsManager  showHotSplash ");
            AppLifecycleHelper.getInstance().showHotSplash(mContext, DAUHomeSplashListener);
            mHandler.postDelayed(TimeRemoveWelcomeBg, 3000);
        } else if (canHomeInterShow) {
            mHandler.postDelayed(TimeShowHomeInterstitial, 600);
            mHandler.postDelayed(TimeRemoveWelcomeBg, 1000);
        }

        AdsAnalytics.EventAdsAnalyticsSelect(mContext, ADSTYPE.INSERT, mGameName);
        onNonetEvent(mGameName);
    }


    @Override
    public boolean interstitialIsShow() {
        // Reports the shared full-screen flag, so a video or home splash also counts as an
        // interstitial being shown.
        return this.isInterVideoShow;
    }

    @Override
    protected boolean isInterstitialReady() {
        // Uses the placement stored by the last showInterstitalView call.
        return AppLifecycleHelper.getInstance().isInterstitialReady(mGameName) && AppLifecycleHelper.getInstance().canShowIntertitial(mContext, mGameName);
    }

    @Override
    protected boolean isInterstitialReady(String gameName) {
        // Unlike the overload without a name, this also returns false while any full-screen ad is
        // marked on screen.
        return AppLifecycleHelper.getInstance().isInterstitialReady(gameName) && AppLifecycleHelper.getInstance().canShowIntertitial(mContext, gameName) && !this.isInterVideoShow;
    }


    SplashListener DAUHomeSplashListener = new SplashListener() {
        @Override
        public void onShowAd() {
            DebugLog.LogDByDebug("home splash 展示成功 mGameName : " + mGameName);
            // The cover is removed and a six-second limit is started as soon as the home splash is
            // visible.
            AdsManager.this.isInterVideoShow = true;
            isShowHomeVSplash = false;
            AdsAnalytics.EventAdsAnalyticsShow(mContext, ADSTYPE.INSERT, mGameName);
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            removeWeclomeBg();

            DebugLog.LogDByDebug("home VSplash 展示成功 设置最大展示时长 ");
            mHandler.postDelayed(TimeRemoveHomeVSplash, 6000);
        }

        @Override
        public void onReceiveAdSuccess() {
            DebugLog.LogDByDebug("home splash 请求成功");
        }

        @Override
        public void onReceiveAdFailed(String error) {
            DebugLog.LogDByDebug("home splash 请求失败" + error);
            // isInterVideoShow is left as is, since it is only set in onShowAd.
            isShowInsert = false;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeWeclomeBg();
                    AppLifecycleHelper.getInstance().removeSplash(mContext);
                }
            });
        }

        @Override
        public void onCloseAd() {
            DebugLog.LogDByDebug("home splash 点击关闭");
            isShowInsert = false;
            setShowInterDelay();
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeWeclomeBg();
                    AppLifecycleHelper.getInstance().removeSplash(mContext);
                    if (!isShowHomeVSplash) {
                        isShowHomeVSplash = true;
                        VSplashWindowManager.getInstance().showVSplashWindow(mContext);
                    }
                }
            });
        }

        @Override
        public void onClickAd() {
            // A click closes the hot splash through removeHotSplash, where close and timeout use
            // removeSplash, and it turns off later interstitials.
            UserApp.setAllowShowInter(false);
            DebugLog.LogDByDebug("home splash 点击跳转");
            isShowInsert = false;
            setShowInterDelay();
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeWeclomeBg();
                    AppLifecycleHelper.getInstance().removeHotSplash(mContext);
                }
            });
        }
    };

    BannerListener DAUBannerListener = new BannerListener() {
        @Override
        public void onShowAd() {
            DebugLog.LogDByDebug("AdsManager banner show");
        }

        @Override
        public void onReceiveAdSuccess() {
            DebugLog.LogDByDebug("AdsManager banner success");
        }

        @Override
        public void onReceiveAdFailed(String error) {
            DebugLog.LogDByDebug("AdsManager  banner fail error " + error);
        }

        @Override
        public void onCloseAd() {
            DebugLog.LogDByDebug("AdsManager banner close");
        }

        @Override
        public void onClickAd() {
            UserApp.setAllowShowInter(false);
            DebugLog.LogDByDebug("AdsManager  banner click");
        }
    };

    InterstitialListener DAUInterstitialListener = new InterstitialListener() {
        @Override
        public void onShowAd() {
            AdsManager.this.isInterVideoShow = true;
            DebugLog.LogDByDebug("AdsManager  inters 展示成功 mGameName : " + mGameName);
            AdsAnalytics.EventAdsAnalyticsShow(mContext, ADSTYPE.INSERT, mGameName);
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            // For "home" the cover is dropped as soon as the interstitial is visible, before the
            // 1000 ms fallback removal.
            if (TextUtils.equals(mGameName, "home")) {
                removeWeclomeBg();
            }

        }

        @Override
        public void onReceiveAdSuccess() {
            DebugLog.LogDByDebug("AdsManager  inters 请求成功");
        }

        @Override
        public void onReceiveAdFailed(String error) {
            DebugLog.LogDByDebug("AdsManager  inters 请求失败 error " + error);
        }

        @Override
        public void onCloseAd() {
            DebugLog.LogDByDebug("AdsManager  inters 点击关闭");
            isShowInsert = false;
            // The banner is restored before the one-second flag reset. The game close callback is
            // skipped for "home" because that placement came from showHomeAds, not a game request.
            tryShowBannerView();
            setShowInterDelay();
            AppLifecycleHelper.getInstance().setIntersClose(mGameName);
            if (!TextUtils.equals(mGameName, "home")) {
                UserGameHelper.showInterstitialCloseCallback();
            }

        }

        @Override
        public void onClickAd() {
            UserApp.setAllowShowInter(false);
            DebugLog.LogDByDebug("AdsManager  inters 点击跳转");
        }
    };

    VideoListener DAUVideoListener = new VideoListener() {
        @Override
        public void onVideoStarted() {
            DebugLog.LogDByDebug("AdsManager  onVideoStarted");
            // A new playback starts unrewarded, so only an onVideoRewarded during this playback
            // leads to videoReward at close.
            isVideoReward = false;
            AdsManager.this.isInterVideoShow = true;
            AppLifecycleHelper.getInstance().setVideoClose();
        }

        @Override
        public void onVideoRewarded(String arg0) {
            DebugLog.LogDByDebug("AdsManager  onVideoRewarded");
            isVideoReward = true;
        }

        @Override
        public void onVideoAdClick() {
            DebugLog.LogDByDebug("AdsManager  onVideoClicked");
        }

        @Override
        public void onVideoCompleted() {
            DebugLog.LogDByDebug("AdsManager  onVideoCompleted");
        }

        @Override
        public void onVideoAdLoaded() {
            DebugLog.LogDByDebug("AdsManager  onVideoAdLoaded");
            // Reports 2 to setVideoStatus on load and 1 on load failure.
            setVideoStatus(2);
        }

        @Override
        public void onVideoAdFailedToLoad(String error) {
            DebugLog.LogDByDebug("AdsManager  onVideoAdFailedToLoad");
            setVideoStatus(1);
        }

        @Override
        public void onVideoAdClosed() {
            DebugLog.LogDByDebug("AdsManager  onVideoAdClosed isVideoReward : " + isVideoReward);
            // Exactly one of videoReward or videoRewardFailed runs per close, chosen by whether a
            // reward arrived since the video started.
            if (isVideoReward) {
                videoReward();
            } else {
                videoRewardFailed();
            }
            setShowInterDelay();
            AppLifecycleHelper.getInstance().setVideoClose();
        }
    };

    @Override
    public void initVideo(Context context) {
        // Sets the stored request flag before the helper is given the video listener; when
        // isShowVideoStatic() is true, status 1 is set first.
        UserApp.curApp().setSharePrefParamBooleanValue("dbt_jd_video_canReuqest", true);
        if (isShowVideoStatic()) {
            setVideoStatus(1);
        }
        AppLifecycleHelper.getInstance().initVideo(context, DAUVideoListener);
    }

    @Override
    public void requestVideo(Context ctx) {

        DebugLog.LogDByDebug("AdsManager  requestBanner");
        // Also replays any banner deferred before the splash finished, since this runs from
        // startRquestAds.
        requestBanner();

        DebugLog.LogDByDebug("AdsManager  requestVideo");
        AppLifecycleHelper.getInstance().loadVideo();
    }

    @Override
    public void reloadVideo() {
        UserApp.curApp().setSharePrefParamBooleanValue("dbt_jd_video_canReuqest", true);
    }

    @Override
    public boolean isVideoReady(Context ctx) {
        return AppLifecycleHelper.getInstance().isVideoReady();
    }

    @Override
    public void showVideo(Context ctx, int need) {
        super.showVideo(ctx, need);
        isVideoReward = false;
        // The helper decides whether a video may play. Status 1 is set afterwards whenever no
        // video is ready, whether or not one was shown.
        if (AppLifecycleHelper.getInstance().canShowVideo(ctx)) {
            AppLifecycleHelper.getInstance().showVideo();
        }
        boolean isReady = isVideoReady(ctx);
        if (!isReady) {
            setVideoStatus(1);
        }
    }

    /**
     * Written on the main thread by onPause and onResume and read by FixShowIntersTask on an
     * executor thread.
     */
    public boolean isResume = true;

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        DebugLog.LogDByDebug("AdsManager onPause");
        AppLifecycleHelper.getInstance().pause(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        DebugLog.LogDByDebug("AdsManager  onResume");
        AppLifecycleHelper.getInstance().resume(null);
    }

    @Override
    public void onConfigurationChanged(Context ctx, Configuration newConfig) {
        AppLifecycleHelper.getInstance().onConfigurationChanged(ctx, newConfig);
    }

    @Override
    public boolean onBackPressed() {
        DebugLog.LogDByDebug("AdsManager  onBackPressed");
        return AppLifecycleHelper.getInstance().onBackPressed();
    }

    /**
     * Clears the full-screen flag 1000 ms after a close, so home and timed interstitials stay
     * blocked in that window. new Handler() needs a Looper on the calling thread.
     */
    private void setShowInterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsManager.this.isInterVideoShow = false;
            }
        }, 1000);
    }

    @Override
    public void hiddenBanner() {
        // Clearing the flag lets the next showBanner reach the superclass again.
        isShowBanner = false;
        super.hiddenBanner();
    }

    /**
     * Position saved by a showBanner call made before the splash finished; -1 means none is
     * pending.
     */
    private int mPos = -1;

    @Override
    public void showBanner(int pos, boolean isHighMemorySDK) {
        this.isHighMemorySDK = isHighMemorySDK;
        // mPos is cleared on every call, so only the most recent early request is replayed.
        // showBanner(2, …) before the splash stores 2; after initBanner, requestBanner replays it.
        mPos = -1;
        if (!isFinishSplash) {
            mPos = pos;
            DebugLog.LogDByDebug("showBanner   isFinishSplash  false ");
            return;
        }
        if (isShowBanner) {
            DebugLog.LogDByDebug("showBanner   isShowBanner  true ");
            return;
        }
        isShowBanner = true;
        super.showBanner(pos, isHighMemorySDK);
    }

    @Override
    public void showBanner(int pos, boolean isHighMemorySDK, int bannerTopY) {
        this.isHighMemorySDK = isHighMemorySDK;
        this.mBannerTopY = bannerTopY;

        // Same gating as the two-argument form; a deferred call is later replayed by requestBanner
        // through the two-argument form.
        mPos = -1;
        if (!isFinishSplash) {
            mPos = pos;
            DebugLog.LogDByDebug("showBanner   isFinishSplash  false ");
            return;
        }
        if (isShowBanner) {
            DebugLog.LogDByDebug("showBanner   isShowBanner  true ");
            return;
        }
        isShowBanner = true;
        super.showBanner(pos, isHighMemorySDK, bannerTopY);
    }

    /**
     * Reads a boolean ads constant, default false. Banner hiding around interstitials and native
     * ads, and the native game-over callback, happen only when it is true.
     */
    private boolean isOppoProject() {
        return AdsContantReader.getAdsContantValueBool("isOppoAdsSDK", false);
    }

    @Override
    public void onDestory() {
        DebugLog.LogDByDebug("AdsManager   onDestory : ");
        AppLifecycleHelper.getInstance().onDestroy();
        super.onDestory();
    }

    @Override
    public void trackVideo(int type) {
        // Types 1, 2 and 3 are forwarded to the helper as request, back and click; type 1 also
        // sets the stored request flag. Other values, or a disallowed video, do nothing.
        if (!isAllowShowVideo()) {
            DebugLog.LogDByDebug("AdsManager trackVideo not allow video ");
            return;
        }
        DebugLog.LogDByDebug("AdsManager trackVideo type : " + type);
        switch (type) {
            case 1:
                UserApp.curApp().setSharePrefParamBooleanValue("dbt_jd_video_canReuqest", true);
                AppLifecycleHelper.getInstance().setVideoRequest();
                break;
            case 2:
                AppLifecycleHelper.getInstance().setVideoBack();
                break;
            case 3:
                AppLifecycleHelper.getInstance().setVideoClick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.LogDByDebug("AdsManager   onActivityResult : ");
        AppLifecycleHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The cover fills the content area and its touch listener consumes every event, so the game
     * below cannot be tapped until removeWeclomeBg detaches it. The drawable pair depends on the
     * app channel name, and the orientation picks within the pair.
     */
    public void addWelcomeImageView(Context context) {
        // Only one cover is kept. An existing cover is faded out and detached first.
        if (welcomeBgView != null) {
            removeWeclomeBg();
        }
        DebugLog.LogDByDebug("AdsManager  addWeclomeBg");
        boolean isPortrait = BaseActivityHelper.isPortrait((Activity) context);
        welcomeBgView = new ImageView(context);
        if (UserApp.curApp().getAppChannel().contains("google")) {
            welcomeBgView.setBackgroundResource(CtUrlHelper.getIdByName("drawable", isPortrait ? "drawable_welcome_center" : "drawable_welcome_center2"));
        } else {
            welcomeBgView.setBackgroundResource(CtUrlHelper.getIdByName("drawable", isPortrait ? "drawable_welcome" : "drawable_welcome2"));
        }
        welcomeBgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ((Activity) context).addContentView(welcomeBgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void removeWeclomeBg() {
        DebugLog.LogDByDebug("AdsManager removeWeclomeBg");
        // Until app loading is complete the cover is left in place, and it is not removed again
        // later by this call.
        if (!BaseActivityHelper.getAppLoadingComplate()) {
            DebugLog.LogDByDebug("AdsManager removeWeclomeBg return 1");
            return;
        }

        if (welcomeBgView == null || welcomeBgView.getParent() == null || !(welcomeBgView.getParent() instanceof ViewGroup)) {
            DebugLog.LogDByDebug("AdsManager removeWeclomeBg return 2");
            return;
        }

        // The cover fades out over 100 ms, and fillAfter keeps it transparent. It is detached at
        // 150 ms, after the fade has finished, and the parent check is repeated there because the
        // view may already have been removed. A cover added meanwhile stays.
        AlphaAnimation fadeOut = new AlphaAnimation(1.00f, 0);
        fadeOut.setDuration(100);
        fadeOut.setFillAfter(true);
        welcomeBgView.startAnimation(fadeOut);
        final ImageView cover = welcomeBgView;
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                if (cover.getParent() == null || !(cover.getParent() instanceof ViewGroup)) {
                    DebugLog.LogDByDebug("AdsManager removeWeclomeBg return 3");
                    return;
                }

                ((ViewGroup) cover.getParent()).removeView(cover);
                if (welcomeBgView == cover) {
                    welcomeBgView = null;
                }
                DebugLog.LogDByDebug("AdsManager removeWeclomeBg2");
            }

        }, 150);

    }

    /**
     * Refuses at once with "Feed time not ready" when the helper blocks native ads; the callback
     * may be null and is then skipped.
     */
    @Override
    public void requestFeedAds(Context ctx, final String placementid, final int count, final AdsFeedCallback adsFeedCallback) {
        DebugLog.LogDByDebug("AdsManager  requestFeedAds:" + placementid);
        if (!AppLifecycleHelper.getInstance().canShowNative(ctx)) {
            if (adsFeedCallback != null) {
                adsFeedCallback.onRequestFeedAdFail("Feed time not ready", 0);
            }
            return;
        }
        AppLifecycleHelper.getInstance().requestNativeAds(placementid, count, ctx, new com.jh.listener.NativeAdListener() {
            @Override
            public void onReceiveNativeAdSuccess(List<NativeAdData> adList) {
                if (adsFeedCallback != null) {
                    DebugLog.LogDByDebug("AdsManager" + String.format("广告条数为%d", adList.size()));
                    // An empty result is reported as a failure instead of an empty success.
                    if (adList.size() == 0) {
                        adsFeedCallback.onRequestFeedAdFail("Feed adList is empty", 0);
                        return;
                    }
                    List<FeedAdsInfo> nativeAds = new ArrayList<>();
                    for (NativeAdData nativeAd : adList) {
                        FeedAdsInfo ads = new FeedAdsInfo();
                        ads.setContent(nativeAd.getContent());
                        // Each ad's index is the list size before it is added: with three stored
                        // entries, two new ads get indexes 3 and 4.
                        ads.index = mInfoList.size();
                        nativeAds.add(ads);
                        mInfoList.add(nativeAd);
                    }
                    adsFeedCallback.onRequestFeedAdSuccess("0", nativeAds);
                }
            }

            @Override
            public void onReceiveNativeAdFailed(String error) {
                if (adsFeedCallback != null) {
                    adsFeedCallback.onRequestFeedAdFail(error, 0);
                }
            }
        });
    }

    @Override
    public boolean canShowNative(Context ctx) {
        DebugLog.LogDByDebug("AdsManager canShowNative ");
        return AppLifecycleHelper.getInstance().canShowNative(ctx);
    }

    /**
     * Indexes at or past the list size are logged and ignored, and closed (null) entries are
     * skipped. Show hides the banner when isOppoProject() is true and attaches the view; close
     * restores the banner unless an interstitial is marked, detaches the view, and nulls the entry
     * so a repeated close does nothing.
     */
    @Override
    public void trackFeedAds(TrackType type, int index, View adView) {
        super.trackFeedAds(type, index, adView);
        if (mInfoList.size() <= index) {
            DebugLog.LogDByDebug("AdsManager下标错误");
            return;
        }
        NativeAdData nativeAd = mInfoList.get(index);
        if (nativeAd != null) {
            switch (type) {
                case TRACK_SHOW:
                    isShowNative = true;
                    tryNativeHiddenBannerView();
                    DebugLog.LogDByDebug("AdsManager展示广告");
                    nativeAd.attachAdView(adView);
                    break;
                case TRACK_CLOSE:
                    isShowNative = false;
                    if (!isShowInsert) {
                        tryShowBannerView();
                    }
                    DebugLog.LogDByDebug("AdsManager移除广告");
                    nativeAd.onRemoveAd(adView);
                    mInfoList.set(index, null);

                    AppLifecycleHelper.getInstance().setNativeClose();
                    break;

                case TRACK_CLICK:
                    UserApp.setAllowShowInter(false);
                    DebugLog.LogDByDebug("AdsManager点击广告");
                    nativeAd.onClickAd(adView);
                    break;

            }
        }
    }


    /**
     * Only acts when isOppoProject() is true. A true argument marks an interstitial on screen and
     * hides a shown banner; false clears the marker so showBannerView shows banners again.
     */
    public void tryHiddenBannerView(boolean isInterOrNativeShow) {
        DebugLog.LogDByDebug("AdsManager  tryHiddenBannerView isInterOrNativeShow : " + isInterOrNativeShow);
        if (!isOppoProject()) {
            return;
        }
        if (isInterOrNativeShow) {
            isShowInsert = true;
            if (isShowBanner) {
                hiddenBannerView(mContext);
            }
        } else {
            isShowInsert = false;
        }
    }

    /**
     * Re-shows the banner at the last position through showBannerView, which applies the helper
     * check and the one-second delay.
     */
    public void tryShowBannerView() {
        DebugLog.LogDByDebug("AdsManager  tryShowBannerView isShowBanner:" + isShowBanner);
        if (!isOppoProject()) {
            return;
        }
        if (isShowBanner) {
            showBannerView(mContext, bannerPosition);
        }
    }


    /**
     * Hides a shown banner for a native ad without touching isShowInsert, so a later interstitial
     * close can still restore it.
     */
    public void tryNativeHiddenBannerView() {
        DebugLog.LogDByDebug("AdsManager  tryNativeHiddenBannerView isShowBanner : " + isShowBanner);
        if (!isOppoProject()) {
            return;
        }
        if (isShowBanner) {
            hiddenBannerView(mContext);
        }
    }

    /**
     * Reports 3 to the game's game-over callback only when isOppoProject() is true and a native ad
     * is currently shown.
     */
    public void tryHiddenNativeView() {
        if (!isOppoProject()) {
            return;
        }
        DebugLog.LogDByDebug("AdsManager  tryHiddenNativeView isShowNative:" + isShowNative);
        if (isShowNative) {
            UserGameHelper.requestGameOverBigAdsCallback(3);
        }

    }
}
