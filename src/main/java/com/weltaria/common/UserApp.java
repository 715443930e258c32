/*
 * Boots the application process and exposes a large static facade of helpers that other code
 * reaches through curApp(). Android drives the start: attachBaseContext loads the multidex and
 * hot-fix libraries by reflection, then onCreate sets up the helpers and calls initApp. initApp
 * sends the main process down a domestic or a Google path, chosen by the AppLocation constant;
 * other processes only start the push SDK. Later calls from activities finish the start-up in
 * stages: onAppStart, setMainAct and, on the domestic path, initAfterPrivacy after the user
 * accepts the privacy terms. Static flags and instance guard flags keep each stage from running
 * twice.
 */
package com.weltaria.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.common.anr.AnrMonitor;
import com.weltaria.common.timing.StartupTimer;
import com.weltaria.common.feature.FeatureGate;
import com.weltaria.common.managers.AppsFlyerManager;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.CancelAccountManager;
import com.weltaria.common.managers.CertificationManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.DBTLocationManager;
import com.weltaria.common.managers.DBTMiitManager;
import com.weltaria.common.managers.FCMManager;
import com.weltaria.common.managers.FIAMManager;
import com.weltaria.common.managers.FacebookLoginManager;
import com.weltaria.common.managers.FireCrashManager;
import com.weltaria.common.managers.FirePerformanceManager;
import com.weltaria.common.managers.FirebaseManager;
import com.weltaria.common.managers.FireconfigManager;
import com.weltaria.common.managers.GoogleAssetDeliveryManager;
import com.weltaria.common.managers.GoogleGameServiceManager;
import com.weltaria.common.managers.HWAnalyticManager;
import com.weltaria.common.managers.HWCMManager;
import com.weltaria.common.managers.HWIAMManager;
import com.weltaria.common.managers.HWRemoteConfigManager;
import com.weltaria.common.managers.HongBaoManager;
import com.weltaria.common.managers.NewGDPRManager;
import com.weltaria.common.managers.PrivacyManager;
import com.weltaria.common.managers.QRCodeManager;
import com.weltaria.common.managers.RanklistManager;
import com.weltaria.common.managers.ShortcutManager;
import com.weltaria.common.managers.ToutiaoAnalyticsManager;
import com.weltaria.common.managers.UmengAnalyticManager;
import com.weltaria.common.managers.UmengPushManager;
import com.weltaria.common.managers.UpdateManager;
import com.weltaria.common.managers.WifiAnalyticManager;
import com.weltaria.common.newstatistic.NewStatisticAgent;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.weltaria.common.sensitiveword.SensitiveWordFilter;
import com.weltaria.common.statistic.StatisticEventAgent;
import com.weltaria.common.config.server.ServerConfig;
import com.weltaria.common.utils.AppRuntimeCancelException;
import com.weltaria.common.utils.ActivityTracker;
import com.weltaria.common.utils.ApkInstallUtil;
import com.weltaria.common.utils.BackgroundTaskRunner;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.DialogUtil;
import com.weltaria.common.utils.FeatureSwitch;
import com.weltaria.common.utils.FileProviderUtil;
import com.weltaria.common.utils.GlobalParamManager;
import com.weltaria.common.utils.LocalEventStore;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.ToastUtils;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.common.utils.UnionIdUtils;
import com.weltaria.common.utils.UserAppLifecycleHelper;
import com.weltaria.common.utils.VersionUtils;
import com.wedobest.common.statistic.EventReporter;
import com.wedobest.common.statistic.GdprLimitManager;
import com.wedobest.common.statistic.StatisticsInitializer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Most members below are deprecated one-line forwards to utility singletons, so changing their
 * behaviour means changing the target utility, not this class.
 */
public class UserApp extends Application {
    /**
     * Set to true at the start of onCreate and never reset here, so other code can tell whether
     * the Application has been created in this process.
     */
    public static boolean create = false;
    public static final String TAG = "DBT-UserApp";
    /**
     * Manifest meta-data key that getAppKey reads from the application's meta-data bundle.
     */
    static final String APP_KEY_META = "WELTARIA_KEY";
    /**
     * Passed to ServerConfig.apply by initServerURL, which skips it in debug builds.
     */
    static final String SERVER_URL_KEY = "SERVER_URL";
    /**
     * Shared by onAppStart and setMainAct: whichever runs first sets it, and once it is true the
     * one-time block in onAppStart is skipped for the life of the process.
     */
    protected static boolean appStarted = false;
    protected static boolean initialized = false;
    /**
     * While this keeps its initial true, isDebugVersion returns false, and onCreate copies that
     * result into AppConstants.enabled.
     */
    protected static boolean releaseMode = true;
    /**
     * Returned as-is by getActParsers; this class only creates the empty map and never fills it.
     */
    protected Map<String, String> actParsers;
    protected boolean gameApp;
    /**
     * Guard for initAfterPrivacy; it is set before that method's work starts, so every later call
     * returns false at once.
     */
    private boolean privacyInited;
    /**
     * Only assigned through setAppParams; nothing in this class reads it.
     */
    protected SharedPreferences prefs;
    /**
     * Guard for initStatisticsSDK, set on its first run so the launcher count and the app_open
     * events are recorded at most once per instance.
     */
    private boolean statisticsInited;
    /**
     * Set by onAppStart once it has run initStatisticsSDK; initAfterPrivacy checks it to skip a
     * second statistics start.
     */
    private boolean statisticsStarted;
    /**
     * Holds the Context handed to setMainAct; exitApp casts it to Activity, so callers are
     * expected to pass an Activity.
     */
    protected Context mainAct = null;
    /**
     * Holds user properties keyed in upper case; initDefUserProps seeds the keys, and
     * updateUserInfo only overwrites keys already present.
     */
    protected Map<String, Object> userProps = new HashMap();

    /**
     * Gets the application instance from UserAppEnv.jniCall with selector "0" and casts the
     * result, so a result that is not a UserApp throws ClassCastException here.
     */
    public static UserApp curApp(Context context) {
        return (UserApp) UserAppEnv.getAppEnv().jniCall("0", context);
    }

    /**
     * The no-argument form passes a null context to the same lookup.
     */
    public static UserApp curApp() {
        return curApp(null);
    }

    /**
     * Starts as a game app with every init guard cleared; the guard flags are per instance, unlike
     * the static appStarted.
     */
    public UserApp() {
        this.actParsers = new HashMap();
        this.gameApp = true;
        this.privacyInited = false;
        this.statisticsInited = false;
        this.statisticsStarted = false;
    }

    public void setAppParams(SharedPreferences sp) {
        this.prefs = sp;
    }

    /**
     * Reads the ActivityTracker that registerForeBackgroundCallbacks wires into the lifecycle; the
     * answer only follows activity changes once that registration has run in the main-process
     * init.
     */
    public static boolean isBackground() {
        ActivityTracker tracker = ActivityTracker.getInstance(curApp());
        return tracker.isInBackground();
    }

    /**
     * Order matters here: the debug flag is copied before anything logs, the helpers and native
     * environment are set up before initApp uses UserAppEnv, and the WebView suffix is set before
     * any init code can load a WebView.
     */
    @Override // android.app.Application
    public void onCreate() {
        AppConstants.enabled = isDebugVersion();
        // Set before super.onCreate, so the flag is already true while the rest of onCreate runs.
        create = true;
        Log.d("DBT-UserApp", "app create");
        super.onCreate();
        UserAppHelper.getInstance().init(this);
        UserAppEnv.initStaticLibrary(this);
        UserAppLifecycleHelper.getInstance().init(this);
        // Must run before initApp, because WebView.setDataDirectorySuffix is only accepted before
        // the first WebView is used in the process.
        fixWebViewDataDirectory();
        // Synchronized, and the same method onAppStart calls again after UserAppHelper reports an
        // exit.
        initApp();
    }

    // Give each non-main process its own WebView data directory on Android P and above
    private void fixWebViewDataDirectory() {
        // Assigned inside the condition: getProcessName is only called on API 28 and above, the
        // same level that introduced it.
        String processName;
        // The main process is named after the package, so for example a ":push" process gets the
        // suffix and the main process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !getPackageName().equals(processName = getProcessName())) {
            Log.d("DBT-UserApp", "fixBugForAndroidPieWebViewAboutMultiPath");
            WebView.setDataDirectorySuffix(processName);
        }
    }

    /**
     * Runs before onCreate, so the secondary dex files are installed here before any class they
     * contain is loaded.
     */
    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context base) {
        Log.d("DBT-UserApp", "attachBaseContext01");
        super.attachBaseContext(base);
        // Passes the application itself rather than base; the context is already attached by the
        // super call on the line above.
        installMultiDex(this);
        // The hot-fix installer is called by reflection, so builds without that library still
        // start; any failure is caught and only logged.
        try {
            Class<?> clazz = Class.forName("com.weltaria.third.manager.BuglyManager");
            Method method = clazz.getMethod("installTinker", Context.class);
            method.invoke(null, base);
        } catch (Exception e) {
            LogD("没有导入TinkerSDK");
        }
    }

    /**
     * Picks one multidex installer from the BoostMultiDex boolean constant (default false), calls
     * its static install(Context) by reflection, and only logs if that class is missing.
     */
    private void installMultiDex(Context base) {
        boolean openBoostMultiDex = AdsPayConstantReader.getAdsBoolean("BoostMultiDex", false);
        if (!openBoostMultiDex) {
            try {
                // Default branch: the support-library installer; both return statements end the
                // method, so the Boost installer is never tried as a fallback.
                Class<?> clazz = Class.forName("android.support.multidex.MultiDex");
                Method method = clazz.getMethod("install", Context.class);
                method.invoke(null, base);
                return;
            } catch (Exception e) {
                Log.d("DBT-UserApp", "没有导入分包jar");
                return;
            }
        }
        // Reached only when BoostMultiDex is true.
        try {
            Class<?> clazz2 = Class.forName("com.bytedance.boost_multidex.BoostMultiDex");
            Method method2 = clazz2.getMethod("install", Context.class);
            method2.invoke(null, base);
        } catch (Exception e2) {
            Log.d("DBT-UserApp", "没有导入BoostMultiDex分包jar");
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onLowMemory() {
        LogD("mem low");
        super.onLowMemory();
    }

    /**
     * Calls doAppExit so the helper's shutdown also runs when the platform delivers onTerminate.
     */
    @Override // android.app.Application
    public void onTerminate() {
        LogD("app term");
        doAppExit();
        super.onTerminate();
    }

    /**
     * The context parameter is not used; the server URL comes only from the SERVER_URL key.
     */
    public static void initServerURL(Context c) {
        // Debug builds return early and keep whatever server settings are already in place.
        if (UserAppHelper.isDebugVersion()) {
            return;
        }
        ServerConfig.apply(SERVER_URL_KEY);
    }

    /**
     * Forwards the message with this application as the context.
     */
    public void onAppError(String msg) {
        BaseActivityHelper.reportError(this, msg);
    }

    /**
     * Compares the current process name, looked up by pid, with the package name to decide whether
     * to run the full start-up or only the push SDK.
     */
    public synchronized void initApp() {
        Log.d("DBT-UserApp", "app init...");
        String curProc = CommonUtil.getProcessName(this, Process.myPid());
        String mainProc = CommonUtil.getAppPkgName(this);
        if (mainProc.equals(curProc)) {
            // Records the open time before either init path, so later code can measure the start
            // from this moment.
            LocalEventStore.getInstance().recordTimestamp("app_open", System.currentTimeMillis());
            // AppLocation 0 selects the domestic init path, anything else the Google one
            int appLocation = AdsPayConstantReader.getAdsInt("AppLocation", 0);
            // For example, AppLocation 1 (or any non-zero value) takes the Google path, which also
            // starts services that the domestic path defers to initAfterPrivacy.
            if (appLocation == 0) {
                doInitAppInMainProcess();
            } else {
                doInitAppInMainProcessGoogle();
            }
            // Ads are set up in the main process on both paths, after that path's managers are
            // registered.
            AdsManagerTemplate.getInstance().initAds(this);
        } else {
            // Secondary processes register only this one manager, so getManager for any other
            // manager type will not find a registration made by this class there.
            DBTClient.registerManager(UmengPushManager.class, "com.weltaria.third.manager.UmengPushManagerImp");
            UmengPushManager pushManager = DBTClient.getManager(UmengPushManager.class);
            pushManager.initPushSdk(this);
        }
    }

    public Map<String, String> getActParsers() {
        return this.actParsers;
    }

    /**
     * Ends the online-time session first, then either finishes the main activity or, when none was
     * set, runs doAppExit directly.
     */
    public void exitApp() {
        DBTOnlineTimeAgent.instance().inFinish();
        // A non-null mainAct is cast to Activity, so setMainAct must have been given an Activity.
        if (this.mainAct != null) {
            ((Activity) this.mainAct).finish();
        } else {
            curApp().doAppExit();
        }
    }

    /**
     * Unlike exitApp, this always runs doAppExit and then ends the JVM, so nothing after the exit
     * call runs.
     */
    public void finishApp() {
        doAppExit();
        System.exit(0);
    }

    /**
     * Called on each start; the block guarded by appStarted runs once per process, but
     * UserAppHelper.onAppStart at the end runs every time.
     */
    public void onAppStart() {
        // If the helper reports that the app went through its exit path, the process-level init is
        // run again before the start steps.
        if (UserAppHelper.isAppExited()) {
            initApp();
        }
        if (!appStarted) {
            LogD("app on start...");
            // The ANR monitor, feedback sync, online config refresh and server URL setup all sit
            // inside the once-only block.
            AnrMonitor.start();
            UserAppHelper.setDebugMode(UserAppHelper.isDebugVersion());
            BaseActivityHelper.syncFeedback(this);
            BaseActivityHelper.updateOnlineConfig(this);
            initServerURL(this);
            // Same AppLocation split as initApp: 0 is domestic, anything else is Google.
            int appLocation = AdsPayConstantReader.getAdsInt("AppLocation", 0);
            if (appLocation == 0) {
                DBTOnlineTimeAgent.init(this);
                // Statistics only start here if the online-config gate allows it; otherwise they
                // wait for initAfterPrivacy.
                boolean enableStatic = shouldInitStatistics();
                if (enableStatic) {
                    initStatisticsSDK();
                    // Marks statistics as started even though initStatisticsSDK might have
                    // returned false because it had already run.
                    this.statisticsStarted = true;
                }
            } else {
                initSDKOnAppStartGoogle();
            }
            // Set after the start steps, so an exception in them leaves the flag false and the
            // block runs again on the next call.
            appStarted = true;
            LogD("app started...");
        }
        UserAppHelper.getInstance().onAppStart();
    }

    /**
     * Delegates shutdown to UserAppHelper; onTerminate, exitApp and finishApp all reach it.
     */
    public void doAppExit() {
        UserAppHelper.getInstance().doAppExit();
    }

    /**
     * Maps each manager interface to the class name of its implementation, which DBTClient
     * resolves by name; both main-process init paths call this before their first getManager
     * lookup.
     */
    private void registerAllManagers() {
        LogUtil.debug(TAG, "registerManager");
        // Implementation classes live in optional modules, so registration is by string and does
        // not need those classes at compile time.
        DBTClient.registerManager(FirebaseManager.class, "com.weltaria.third.manager.FirebaseManagerImp");
        DBTClient.registerManager(FireconfigManager.class, "com.weltaria.third.manager.FireconfigManagerImp");
        DBTClient.registerManager(CertificationManager.class, "com.weltaria.third.manager.CertificationManagerImp");
        DBTClient.registerManager(FirePerformanceManager.class, "com.weltaria.third.manager.FirePerformanceManagerImp");
        DBTClient.registerManager(FacebookLoginManager.class, "com.weltaria.third.manager.FacebookLoginManagerImp");
        DBTClient.registerManager(FireCrashManager.class, "com.weltaria.third.manager.FireCrashManagerImp");
        DBTClient.registerManager(PrivacyManager.class, "com.dbt.common.dbtprivacy.ui.PrivacyManagerImp");
        DBTClient.registerManager(NewGDPRManager.class, "com.google.ads.consent.NewGDPRManagerImp");
        DBTClient.registerManager(FCMManager.class, "com.weltaria.third.manager.FCMManagerImp");
        DBTClient.registerManager(FIAMManager.class, "com.weltaria.third.manager.FIAMManagerImp");
        DBTClient.registerManager(AppsFlyerManager.class, "com.weltaria.third.manager.AppsFlyerManagerImp");
        DBTClient.registerManager(ToutiaoAnalyticsManager.class, "com.weltaria.third.manager.ToutiaoAnalyticsManagerImp");
        DBTClient.registerManager(HongBaoManager.class, "com.weltaria.hongbao.HongBaoManagerImp");
        DBTClient.registerManager(DBTMiitManager.class, "com.weltaria.third.manager.DBTMiitManagerImp");
        DBTClient.registerManager(RanklistManager.class, "com.weltaria.ranklist.RanklistManagerImp");
        DBTClient.registerManager(HWAnalyticManager.class, "com.weltaria.third.manager.HWAnalyticManagerImp");
        DBTClient.registerManager(HWRemoteConfigManager.class, "com.weltaria.third.manager.HWRemoteConfigManagerImp");
        DBTClient.registerManager(HWCMManager.class, "com.weltaria.third.manager.HWCMManagerImp");
        DBTClient.registerManager(HWIAMManager.class, "com.weltaria.third.manager.HWIAMManagerImp");
        DBTClient.registerManager(UmengAnalyticManager.class, "com.weltaria.third.manager.UmengAnalyticManagerImp");
        DBTClient.registerManager(BuglyManager.class, "com.weltaria.third.manager.BuglyManagerImp");
        DBTClient.registerManager(QRCodeManager.class, "com.weltaria.common.managers.QRCodeManagerImp");
        DBTClient.registerManager(WifiAnalyticManager.class, "com.weltaria.third.manager.WifiAnalyticManagerImp");
        DBTClient.registerManager(CancelAccountManager.class, "com.weltaria.cancelaccount.CancelAccountManagerImp");
        DBTClient.registerManager(ShortcutManager.class, "com.weltaria.shortcut.ShortcutManagerImp");
        DBTClient.registerManager(DBTLocationManager.class, "com.weltaria.third.manager.DBTLocationManagerImp");
        DBTClient.registerManager(UpdateManager.class, "com.weltaria.third.manager.UpdateManagerImp");
    }

    /**
     * Google path: unlike the domestic path, it does not wait for privacy consent and starts the
     * device-id, background-task, crash-report and user-agent steps right away.
     */
    public void doInitAppInMainProcessGoogle() {
        Log.d("DBT-UserApp", "app init ex...Google");
        // The static context is set before the native call and before any manager is used.
        UserAppEnv.appContext = this;
        // Native environment call with selector "1"; the domestic path makes the same call at the
        // same point.
        UserAppEnv.getAppEnv().jniCall("1", "1");
        registerAllManagers();
        // These two managers are registered only on the Google path.
        DBTClient.registerManager(GoogleAssetDeliveryManager.class, "com.weltaria.assetdelivery.GoogleAssetDeliveryManagerImp");
        DBTClient.registerManager(GoogleGameServiceManager.class, "com.weltaria.gameservice.GoogleGameServiceManagerImp");
        LogD("渠道：" + ChannelUtil.getInstance().getChannel() + ",游戏渠道ID:" + ChannelUtil.getInstance().getChannelId() + ",广告渠道ID:" + ChannelUtil.getInstance().getAdChannelId());
        // Registered before the managers start, so foreground and background changes are tracked
        // from this point on.
        registerForeBackgroundCallbacks();
        // Device ids are requested here; the domestic path does this in initAfterPrivacy.
        DBTMiitManager miitManager = DBTClient.getManager(DBTMiitManager.class);
        miitManager.initIds(this);
        FireconfigManager fireconfigManager = DBTClient.getManager(FireconfigManager.class);
        fireconfigManager.init();
        FirePerformanceManager firePerformanceManager = DBTClient.getManager(FirePerformanceManager.class);
        firePerformanceManager.init();
        FireCrashManager fireCrashMgr = DBTClient.getManager(FireCrashManager.class);
        fireCrashMgr.init(this);
        NewGDPRManager gdpr = DBTClient.getManager(NewGDPRManager.class);
        gdpr.init(this);
        // Two traces are started together: a total start-up trace and an application-phase trace.
        StartupTimer.startTrace("dbt_start_total");
        StartupTimer.startTrace("dbt_appliction");
        // This step and the three that follow it run again in initAfterPrivacy on the domestic
        // path; on this path they run at init.
        BackgroundTaskRunner.getInstance().refresh();
        BaseActivityHelper.initBuglyStatic(this);
        SensitiveWordFilter.load();
        BaseActivityHelper.loadDeviceUAInMainThread(this);
        // The statistics initializer runs last, after the config, crash and GDPR managers have
        // been set up.
        StatisticsInitializer.init(this);
        LogD("app init ex End...Google");
    }

    /**
     * Google counterpart of the onAppStart statistics branch; it runs the same launch-count and
     * app_open sequence as initStatisticsSDK without that method's guard flag.
     */
    public void initSDKOnAppStartGoogle() {
        Log.d("DBT-UserApp", "initSDKOnAppStartGoogle");
        DBTOnlineTimeAgent.init(curApp());
        BaseActivityHelper.addeUserLauncher(this);
        // The GDPR limitation is applied before statistics start, and only when the feature switch
        // is on.
        if (FeatureSwitch.isEnabled()) {
            GdprLimitManager.applyLimitation();
        }
        BaseActivityHelper.initStatistics(this, UserAppHelper.getThreadPool());
        BaseActivityHelper.onEventNextDayStart(this);
        boolean isFirstLauncher = BaseActivityHelper.isFirstLuncherInLife();
        boolean isFirstLauncherToDay = BaseActivityHelper.isFirstLuncherEveryDay();
        // Builds the launch event name by suffixes: a first launch ever that is also the first of
        // the day gives "app_open_life_first_day_first", a later first-of-day launch gives
        // "app_open_day_first", and any other launch gives "app_open".
        String eventId = "app_open";
        if (isFirstLauncher) {
            eventId = "app_open" + "_life_first";
        }
        // Combines the two first-launch checks read just above.
        String eventId2 = isFirstLauncherToDay ? eventId + "_day_first" : eventId;
        BaseActivityHelper.onEvent("app", eventId2);
        StatisticEventAgent.getInstance().init(this);
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("count", Integer.valueOf(BaseActivityHelper.getUserLauncherCount()));
        settings.put("life_first", Boolean.valueOf(BaseActivityHelper.isFirstLuncherInLife()));
        settings.put("day_first", Boolean.valueOf(BaseActivityHelper.isFirstLuncherEveryDay()));
        BaseActivityHelper.onNewEvent("app_open", settings);
        NewStatisticAgent.getInstance().start();
        // Reads the recorded start_act time for app_open; a null result means nothing was recorded
        // and no report is sent.
        Long duration = LocalEventStore.getInstance().getTimestamp("app_open", "start_act");
        if (duration != null) {
            long timeDuration = duration.longValue();
            // Integer division by 1000 compares whole seconds: 9999 ms gives 9 and is reported,
            // 10000 ms gives 10 and is dropped.
            if (timeDuration / 1000 < 10) {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("count", Integer.valueOf(BaseActivityHelper.getUserLauncherCount()));
                extra.put("_duration_ms", Long.valueOf(timeDuration));
                EventReporter.report("start_act", extra, new int[]{0});
            }
        }
        // The Huawei in-app messaging SDK starts here on the Google path and in initAfterPrivacy
        // on the domestic path.
        DBTClient.getManager(HWIAMManager.class).initSDK();
    }

    /**
     * Domestic path: only consent-independent setup runs here; device ids, background tasks, crash
     * reporting, user agent, in-app messaging and post-privacy ads wait for initAfterPrivacy.
     */
    public void doInitAppInMainProcess() {
        Log.d("DBT-UserApp", "app init ex...");
        UserAppEnv.appContext = this;
        UserAppEnv.getAppEnv().jniCall("1", "1");
        LogD("渠道：" + ChannelUtil.getInstance().getChannel() + ",游戏渠道ID:" + ChannelUtil.getInstance().getChannelId() + ",广告渠道ID:" + ChannelUtil.getInstance().getAdChannelId());
        // Unlike the Google path, the channel is logged before the managers are registered.
        registerAllManagers();
        FireconfigManager fireconfigManager = DBTClient.getManager(FireconfigManager.class);
        fireconfigManager.init();
        FirePerformanceManager firePerformanceManager = DBTClient.getManager(FirePerformanceManager.class);
        firePerformanceManager.init();
        FireCrashManager fireCrashMgr = DBTClient.getManager(FireCrashManager.class);
        fireCrashMgr.init(this);
        StartupTimer.startTrace("dbt_start_total");
        StartupTimer.startTrace("dbt_appliction");
        // GDPR is set up after the start-up traces begin, which is the reverse of the Google
        // path's order.
        NewGDPRManager gdpr = DBTClient.getManager(NewGDPRManager.class);
        gdpr.init(this);
        // Lifecycle tracking starts here, which isBackground and getLastGoBackDu depend on.
        registerForeBackgroundCallbacks();
        SensitiveWordFilter.load();
        StatisticsInitializer.init(this);
        LogD("app init ex... end");
    }

    /**
     * Passes the shared helper thread pool so the limitation setup runs on it.
     */
    public void initLimitationAfterGDPR() {
        GdprLimitManager.initLimitation(this, UserAppHelper.getThreadPool());
    }

    /**
     * Domestic post-consent step: returns true the first time and false on every later call, with
     * no work done.
     */
    public boolean initAfterPrivacy() {
        if (this.privacyInited) {
            LogD("initAfterPrivacy 已经初始化了，不在多次调用");
            return false;
        }
        Log.d("DBT-UserApp", "initAfterPrivacy(国内App)");
        // Set before the work below, so even if a later step throws, a repeat call still returns
        // false.
        this.privacyInited = true;
        DBTMiitManager miitManager = DBTClient.getManager(DBTMiitManager.class);
        miitManager.initIds(curApp());
        BackgroundTaskRunner.getInstance().refresh();
        BaseActivityHelper.initBuglyStatic(curApp());
        BaseActivityHelper.loadDeviceUAInMainThread(curApp());
        // Same Huawei SDK start that the Google path does in initSDKOnAppStartGoogle.
        DBTClient.getManager(HWIAMManager.class).initSDK();
        AdsManagerTemplate.getInstance().initAdsAfterPrivacy(this);
        // Skips statistics when onAppStart already started them; initStatisticsSDK also has its
        // own guard, so a double start is blocked twice.
        if (!this.statisticsStarted) {
            initStatisticsSDK();
        }
        return true;
    }

    /**
     * Reads the online config value "initStatisticsSDKSite" and initializes FeatureGate only when
     * it parses to a non-zero int.
     */
    private boolean shouldInitStatistics() {
        String value = BaseActivityHelper.getOnlineConfigParams("initStatisticsSDKSite");
        // A missing or non-numeric value parses to the default 0, which skips FeatureGate.init.
        int init = ValueUtil.parseInt(value, 0);
        if (init != 0) {
            FeatureGate.init();
        }
        // The result comes from FeatureGate either way, so an earlier init elsewhere can still
        // make this return true.
        return FeatureGate.isEnabled();
    }

    /**
     * Runs the domestic statistics start at most once per instance, returning true on the run that
     * does the work and false afterwards.
     */
    public boolean initStatisticsSDK() {
        if (this.statisticsInited) {
            LogD("isInitInStartActOnCreater 已经初始化了，不在多次调用");
            return false;
        }
        Log.d("DBT-UserApp", "initStatisticsSDK(国内App)");
        // Set first, so a failure part-way through still blocks a second attempt.
        this.statisticsInited = true;
        BaseActivityHelper.addeUserLauncher(curApp());
        BaseActivityHelper.initStatistics(curApp(), UserAppHelper.getThreadPool());
        BaseActivityHelper.onEventNextDayStart(curApp());
        boolean isFirstLauncher = BaseActivityHelper.isFirstLuncherInLife();
        boolean isFirstLauncherToDay = BaseActivityHelper.isFirstLuncherEveryDay();
        // Same naming as the Google path: for example a first-ever launch on a new day yields
        // "app_open_life_first_day_first".
        String eventId = "app_open";
        if (isFirstLauncher) {
            eventId = "app_open" + "_life_first";
        }
        String eventId2 = isFirstLauncherToDay ? eventId + "_day_first" : eventId;
        BaseActivityHelper.onEvent("app", eventId2);
        StatisticEventAgent.getInstance().init(curApp());
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("count", Integer.valueOf(BaseActivityHelper.getUserLauncherCount()));
        settings.put("life_first", Boolean.valueOf(BaseActivityHelper.isFirstLuncherInLife()));
        settings.put("day_first", Boolean.valueOf(BaseActivityHelper.isFirstLuncherEveryDay()));
        BaseActivityHelper.onNewEvent("app_open", settings);
        NewStatisticAgent.getInstance().start();
        // The report below is only sent when a start_act time was recorded for app_open and it is
        // under 10 whole seconds.
        Long duration = LocalEventStore.getInstance().getTimestamp("app_open", "start_act");
        if (duration != null) {
            long timeDuration = duration.longValue();
            if (timeDuration / 1000 < 10) {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("count", Integer.valueOf(BaseActivityHelper.getUserLauncherCount()));
                extra.put("_duration_ms", Long.valueOf(timeDuration));
                EventReporter.report("start_act", extra, new int[]{0});
            }
        }
        return true;
    }

    /**
     * Besides storing the activity, this marks the app as started, so if it runs before onAppStart
     * the once-only start block there never runs.
     */
    public void setMainAct(Context mainAct) {
        if (!appStarted) {
            LogD("app started...");
            appStarted = true;
        }
        this.mainAct = mainAct;
        // The hook it calls has an empty body, so storing the context and setting the flag are the
        // only effects.
        onMainActReady();
    }

    private void onMainActReady() {
    }

    public Context getMainAct() {
        return this.mainAct;
    }

    /**
     * Returns false when the instance lookup gives null, so no caller sees a started flag before
     * the application exists.
     */
    public static boolean isAppStarted() {
        if (curApp() == null) {
            return false;
        }
        return appStarted;
    }

    /**
     * Treats a null message, an AppRuntimeCancelException or an InterruptedException as a
     * cancelled task; any other object is not.
     */
    public static boolean isTaskCancelMessage(Object msg) {
        return msg == null || (msg instanceof AppRuntimeCancelException) || (msg instanceof InterruptedException);
    }

    /**
     * The context must be an Activity because it is cast for finish and for the slide-in
     * transition; the transition is applied after the optional finish.
     */
    public static void startActivity(Context from, Class<?> to, boolean finish, Bundle params) {
        Intent i = new Intent(from, to);
        if (params != null) {
            i.putExtras(params);
        }
        from.startActivity(i);
        // Finishes the caller after the new activity has been requested, so the caller leaves the
        // back stack.
        if (finish) {
            ((Activity) from).finish();
        }
        ((Activity) from).overridePendingTransition(R.anim.dbtsdk_in_from_right, R.anim.dbtsdk_out_to_left);
    }

    /**
     * Same as startActivity, but the transition is overridden with 0, 0, so no animation plays.
     */
    public static void startActivityNoAnima(Context from, Class<?> to, boolean finish, Bundle params) {
        Intent i = new Intent(from, to);
        if (params != null) {
            i.putExtras(params);
        }
        from.startActivity(i);
        if (finish) {
            ((Activity) from).finish();
        }
        ((Activity) from).overridePendingTransition(0, 0);
    }

    /**
     * Always uses request code 0, so a caller that starts several activities this way cannot tell
     * their results apart by code.
     */
    public static void startActivityForResult(Context from, Class<?> to, boolean finish, Bundle params) {
        Intent i = new Intent(from, to);
        if (params != null) {
            i.putExtras(params);
        }
        Activity act = (Activity) from;
        // The caller is still finished right after if requested, in which case no result comes
        // back to it.
        act.startActivityForResult(i, 0);
        if (finish) {
            act.finish();
        }
    }

    /**
     * Checks for a receiver of the BOOT_COMPLETED action with the given class name.
     */
    public static Boolean canReceiverBootStart(Context context, String receiverName) {
        return isReceiverEnable(context, receiverName, "android.intent.action.BOOT_COMPLETED");
    }

    /**
     * Queries every receiver registered for the action and matches the fully qualified class name;
     * returns true on the first match and false if none match.
     */
    public static Boolean isReceiverEnable(Context context, String receiverName, String action) {
        // A null context falls back to the application instance.
        Context c = context != null ? context : curApp();
        PackageManager packageManager = c.getPackageManager();
        Intent queryIntent = new Intent(action);
        // With flags 0, the list comes from the package manager's normal receiver query for that
        // action.
        List<ResolveInfo> list = packageManager.queryBroadcastReceivers(queryIntent, 0);
        for (ResolveInfo resolveInfo : list) {
            // Entries with no activityInfo are skipped instead of being compared.
            if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.name.equals(receiverName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always true unless a subclass changes the field, since the constructor sets it and nothing
     * here clears it.
     */
    public boolean isGameApp() {
        return this.gameApp;
    }

    public void setShowGDPRSuccess(boolean show) {
        CommonUtil.setShowGDPRSuccess(show);
    }

    public boolean getShowGDPRSuccess() {
        return CommonUtil.getShowGDPRSuccess();
    }

    /**
     * Clears all properties, then seeds the three keys that updateUserInfo is allowed to
     * overwrite; USERID starts as the Integer 0.
     */
    public void initDefUserProps() {
        this.userProps.clear();
        this.userProps.put("USERID", 0);
        this.userProps.put("USERNAME", "guest");
        this.userProps.put("REALNAME", "游客");
    }

    public Map<String, Object> getUserProps() {
        return this.userProps;
    }

    /**
     * Writes every property as a string into the private USER_INFO preferences, turning null into
     * an empty string; apply() commits in the background.
     */
    public void saveUserInfo() {
        SharedPreferences spf = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor sp = spf.edit();
        for (String key : this.userProps.keySet()) {
            String value = ValueUtil.toStr(this.userProps.get(key));
            // Guards against ValueUtil.toStr returning null so the stored value is never null.
            if (value == null) {
                value = "";
            }
            sp.putString(key, value);
        }
        sp.apply();
    }

    /**
     * Copies only keys whose upper-case form already exists; for example {"userName": "a"} sets
     * USERNAME to "a", while {"email": "x"} is dropped.
     */
    public void updateUserInfo(Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (String key : data.keySet()) {
            if (this.userProps.containsKey(key.toUpperCase())) {
                this.userProps.put(key.toUpperCase(), data.get(key));
            }
        }
    }

    /**
     * Loads every saved USER_INFO entry and merges it over the current properties; values come
     * back as strings, so a saved USERID of 0 returns as "0".
     */
    public void restoreUserInfo() {
        SharedPreferences spf = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        Map<String, Object> savedProps = new HashMap<>();
        for (String key : spf.getAll().keySet()) {
            String value = spf.getString(key, "");
            savedProps.put(key, value);
        }
        // Merges rather than replaces, so keys that are not saved keep their current values.
        this.userProps.putAll(savedProps);
    }

    /**
     * Returns the inverse of releaseMode.
     */
    public static boolean isDebugVersion() {
        return !releaseMode;
    }

    /**
     * A null context falls back to the application instance before the package name lookup.
     */
    public static String getAppPkgName(Context context) {
        return CommonUtil.getAppPkgName(context != null ? context : curApp());
    }

    /**
     * Reads the WELTARIA_KEY meta-data as a string, an int or a long, in that order; any
     * exception, such as a missing meta-data bundle, leaves the result as the empty string.
     */
    public String getAppKey() {
        String key = "";
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which the metaData bundle is not
            // filled in.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), 128);
            // A string value is used unchanged, for example "abc" gives "abc".
            if (info.metaData.getString(APP_KEY_META) != null) {
                key = info.metaData.getString(APP_KEY_META);
            } else if (info.metaData.getInt(APP_KEY_META) <= 0) {
                if (info.metaData.getLong(APP_KEY_META) > 0) {
                    key = ValueUtil.toStr(info.metaData.getLong(APP_KEY_META));
                }
            } else {
                // A positive int is zero-padded to four digits: 42 gives "0042", while 12345 stays
                // "12345".
                key = String.format("%04d", Integer.valueOf(info.metaData.getInt(APP_KEY_META)));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Empty when no form of the key gives a usable value.
        return key;
    }

    /**
     * Ends the JVM first; the kill call after it only runs if the exit does not end the process.
     */
    public static void killProcess() {
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * Reads the DEBUG field of the app package's BuildConfig class by reflection; any failure,
     * such as a missing class or field, returns false.
     */
    public static boolean isDevVersion() {
        try {
            Log.d("DBT-UserApp", "2");
            // The package name comes from UserAppHelper, so the class name is that package
            // followed by ".BuildConfig".
            Class<?> c = Class.forName(UserAppHelper.getAppPkgName(curApp()) + ".BuildConfig");
            // DEBUG is static, so the object passed to get is ignored; the value is then unboxed
            // as a Boolean.
            Object obj = c.getField("DEBUG").get(c);
            Log.d("DBT-UserApp", "1:" + obj);
            return ((Boolean) obj).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The single-argument log helpers use the fixed tag "DBT-UserApp", the same value as TAG.
     */
    @Deprecated
    public static void LogI(String message) {
        LogUtil.info("DBT-UserApp", message);
    }

    @Deprecated
    public static void LogI(String tag, String message) {
        LogUtil.info(tag, message);
    }

    @Deprecated
    public static void LogD(String message) {
        LogUtil.debug("DBT-UserApp", message);
    }

    @Deprecated
    public static void LogD(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    @Deprecated
    public static void LogE(String message) {
        LogUtil.error("DBT-UserApp", message);
    }

    @Deprecated
    public static void LogE(String tag, String message) {
        LogUtil.error(tag, message);
    }

    @Deprecated
    public static boolean isShowLog() {
        return LogUtil.isShowLog();
    }

    /**
     * The toast and dialog helpers that follow all forward to the ToastUtils or DialogUtil
     * singleton without changes.
     */
    @Deprecated
    public static void showToast(Context context, String msg, int flag) {
        ToastUtils.getInstance().showToast(context, msg, flag);
    }

    @Deprecated
    public static void showToast(Context context, String msg) {
        ToastUtils.getInstance().showToast(context, msg);
    }

    @Deprecated
    public static void showToastEx(Context context, String msg, boolean longShow) {
        ToastUtils.getInstance().showToast(context, msg, longShow);
    }

    @Deprecated
    public static void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Deprecated
    public static void showToastLong(Context context, String text) {
        ToastUtils.getInstance().showToastLong(context, text);
    }

    @Deprecated
    public static void showToastLong(String text) {
        ToastUtils.getInstance().showToastLong(text);
    }

    @Deprecated
    public static void showToastInThread(Context context, String msg, boolean longShow) {
        ToastUtils.getInstance().showToastOnUiThread(context, msg, longShow);
    }

    @Deprecated
    public static void showMessage(Context context, String title, String message) {
        DialogUtil.getInstance().showMessage(context, title, message);
    }

    @Deprecated
    public static void showMessage2(Context context, String title, String message, String cancelText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        DialogUtil.getInstance().showMessage(context, title, message, cancelText, confirmListener, cancelListener);
    }

    /**
     * The static form uses the caller's context, while the instance forms below pass curApp()
     * instead of this.
     */
    @Deprecated
    public static String getSharePrefParamValue(Context context, String sKey, String defaultValue) {
        return SharedPreferencesUtil.getInstance().getString(context, sKey, defaultValue);
    }

    @Deprecated
    public String getSharePrefParamValue(String sKey, String defaultValue) {
        return SharedPreferencesUtil.getInstance().getString(curApp(), sKey, defaultValue);
    }

    @Deprecated
    public static void setSharePrefParamValue(Context context, String sKey, String value) {
        SharedPreferencesUtil.getInstance().setString(context, sKey, value);
    }

    @Deprecated
    public void setSharePrefParamValue(String sKey, String value) {
        SharedPreferencesUtil.getInstance().setString(curApp(), sKey, value);
    }

    @Deprecated
    public int getSharePrefParamIntValue(String sKey, int defaultValue) {
        return SharedPreferencesUtil.getInstance().getInt(curApp(), sKey, defaultValue);
    }

    @Deprecated
    public boolean getSharePrefParamBooleanValue(String sKey, boolean defaultValue) {
        return SharedPreferencesUtil.getInstance().getBoolean(curApp(), sKey, defaultValue);
    }

    @Deprecated
    public void setSharePrefParamIntValue(String sKey, int value) {
        SharedPreferencesUtil.getInstance().setInt(curApp(), sKey, value);
    }

    @Deprecated
    public void setSharePrefParamBooleanValue(String sKey, boolean value) {
        SharedPreferencesUtil.getInstance().setBoolean(curApp(), sKey, value);
    }

    /**
     * The device-info helpers that follow each forward to one DeviceInfoUtil method, so their
     * results and permission needs are those of that utility.
     */
    @Deprecated
    public static String getDeviceId_2() {
        return DeviceInfoUtil.getDeviceId();
    }

    @Deprecated
    public static String getDeviceId(boolean newGen) {
        return DeviceInfoUtil.getOrCreateDeviceId(newGen);
    }

    @Deprecated
    public static String getUUID() {
        return DeviceInfoUtil.randomUuid();
    }

    @Deprecated
    public static String getPhoneInfo() {
        return DeviceInfoUtil.getDeviceInfo();
    }

    @Deprecated
    public static String getPhoneInfo2() {
        return DeviceInfoUtil.getBuildInfo();
    }

    /**
     * Always returns an empty string; nothing is looked up.
     */
    @Deprecated
    public static String getInstallInfo() {
        return "";
    }

    @Deprecated
    public static String getICCID() {
        return DeviceInfoUtil.getSimSerial();
    }

    @Deprecated
    public static String getLocalMacAddress() {
        return DeviceInfoUtil.getMacAddress();
    }

    public static String getLocalMacAddress(Context context) {
        return DeviceInfoUtil.getLocalMacAddress(context);
    }

    @Deprecated
    public static String getAndroidId() {
        return DeviceInfoUtil.getAndroidId();
    }

    @Deprecated
    public static String getCpuId() {
        return DeviceInfoUtil.getSerial();
    }

    @Deprecated
    public static String getCpuAbi() {
        return DeviceInfoUtil.getCpuAbi();
    }

    @Deprecated
    public static String getIMEI() {
        return DeviceInfoUtil.getImei();
    }

    @Deprecated
    public static String getIMSI() {
        return DeviceInfoUtil.getImsi();
    }

    /**
     * Always returns an empty string; nothing is looked up.
     */
    @Deprecated
    public static String getPhoneNo() {
        return "";
    }

    @Deprecated
    public static boolean isRootSystem() {
        return DeviceInfoUtil.isRooted();
    }

    @Deprecated
    public static String getOsVersion() {
        return DeviceInfoUtil.getOsVersion();
    }

    @Deprecated
    public static String getOsLanguage(Context ctx) {
        return DeviceInfoUtil.getLocaleString(ctx);
    }

    @Deprecated
    public static String getOsTimeZone(Context ctx) {
        return DeviceInfoUtil.getTimeZoneName(ctx);
    }

    @Deprecated
    public static String getOsCountryCode(Context ctx) {
        return DeviceInfoUtil.getCountryCode(ctx);
    }

    @Deprecated
    public static String getAppLanguage(Context ctx) {
        return DeviceInfoUtil.getZhLocale(ctx);
    }

    @Deprecated
    public static boolean isTabletDevice(Context ctx) {
        return DeviceInfoUtil.isTablet(ctx);
    }

    @Deprecated
    public static String getMode() {
        return DeviceInfoUtil.getBrandModel();
    }

    @Deprecated
    public boolean isEmulator(Context context) {
        return DeviceInfoUtil.isEmulator(context);
    }

    @Deprecated
    boolean isUnsafeEnvironment() {
        return DeviceInfoUtil.isQemu();
    }

    @Deprecated
    public String getAppChannel() {
        return ChannelUtil.getInstance().getChannel();
    }

    @Deprecated
    public String getChannelFlag() {
        return ChannelUtil.getInstance().getChannelTag();
    }

    @Deprecated
    public String getUmengChannel() {
        return ChannelUtil.getInstance().getChannelName();
    }

    @Deprecated
    public int getAppChannelId() {
        return ChannelUtil.getInstance().getChannelId();
    }

    @Deprecated
    public int getAdChannelId() {
        return ChannelUtil.getInstance().getAdChannelId();
    }

    @Deprecated
    public static String getAppChannelStatic() {
        return ChannelUtil.getInstance().getChannel();
    }

    @Deprecated
    public static void setAppChannelIdStatic(int channelId) {
        ChannelUtil.getInstance().setChannelId(channelId);
    }

    @Deprecated
    public static int getAppChannelIdStatic() {
        return ChannelUtil.getInstance().getChannelId();
    }

    public String getUmengAppKey() {
        return UnionIdUtils.getInstance().getUmengAppKey();
    }

    @Deprecated
    public static boolean isForeignChannel() {
        return ChannelUtil.getInstance().isStoreChannel();
    }

    @Deprecated
    public String getAndroidValue(String key) {
        return CommonUtil.getAndroidValue(key);
    }

    @Deprecated
    public static String getProcessName(Context context, int pid) {
        return CommonUtil.getProcessName(context, pid);
    }

    @Deprecated
    public static String getAppSecret(Context context) {
        return CommonUtil.getAppSecret(context);
    }

    @Deprecated
    public static String getAppName(Context context) {
        return CommonUtil.getAppName(context);
    }

    @Deprecated
    public static String getAppRealPkgName(Context context) {
        return CommonUtil.getAppRealPkgName(context);
    }

    @Deprecated
    public static String getAppVerType() {
        return CommonUtil.getAppVerType(curApp());
    }

    @Deprecated
    public static String getLocalIpAddress() {
        return CommonUtil.getLocalIpAddress();
    }

    @Deprecated
    public static void setAllowShowInter(boolean showInter) {
        CommonUtil.setAllowShowInter(showInter);
    }

    @Deprecated
    public static boolean isAllowShowInter() {
        return CommonUtil.isAllowShowInter();
    }

    @Deprecated
    public boolean doOpenApp(String mMarketName) {
        return CommonUtil.doOpenApp(curApp(), mMarketName);
    }

    @Deprecated
    public void openApp(String pkgName) {
        CommonUtil.doOpenApp(curApp(), pkgName);
    }

    @Deprecated
    public static boolean isFirstStartVer(Context context) {
        return CommonUtil.isFirstStartVer(context);
    }

    @Deprecated
    public static int getDesignMode(Context context) {
        return CommonUtil.getDesignMode(context);
    }

    @Deprecated
    public static String getGameId() {
        return CommonUtil.getGameId(curApp());
    }

    @Deprecated
    public static boolean checkAppKey(Context ctx, String flag) {
        return CommonUtil.checkAppKey(ctx, flag);
    }

    @Deprecated
    public ExecutorService getThreadPool() {
        return UserAppHelper.getThreadPool();
    }

    /**
     * Registers the tracker's lifecycle callbacks on the application instance; isBackground,
     * registerAppForeBackground and getLastGoBackDu all read this same tracker.
     */
    private void registerForeBackgroundCallbacks() {
        UserApp userApp = curApp();
        ActivityTracker tracker = ActivityTracker.getInstance(userApp);
        curApp().registerActivityLifecycleCallbacks(tracker.getLifecycleCallbacks());
    }

    /**
     * The listener is added to the shared tracker, so it only receives changes after
     * registerForeBackgroundCallbacks has run in the main process.
     */
    @Deprecated
    public void registerAppForeBackground(ActionListener listener) {
        UserApp userApp = curApp();
        ActivityTracker tracker = ActivityTracker.getInstance(userApp);
        tracker.addListener(listener);
    }

    /**
     * Returns the tracker's stored background duration; this method does not change it.
     */
    @Deprecated
    public int getLastGoBackDu() {
        UserApp userApp = curApp();
        ActivityTracker tracker = ActivityTracker.getInstance(userApp);
        return tracker.getBackgroundDuration();
    }

    @Deprecated
    public static Uri getFileUri(Context ctx, File file) {
        return FileProviderUtil.getUri(ctx, file);
    }

    @Deprecated
    public static String getDBTFileProviderAuthorities(Context context) {
        return FileProviderUtil.getAuthority(context);
    }

    @Deprecated
    public static long getFirstInstallTime() {
        return ApkInstallUtil.getInstance().getFirstInstallTime(curApp());
    }

    @Deprecated
    public static long getCurrentInstallTime() {
        return ApkInstallUtil.getInstance().getCurrentInstallTime(curApp());
    }

    @Deprecated
    public static int installApk(Context c, File file) {
        return ApkInstallUtil.getInstance().install(c, file);
    }

    @Deprecated
    public static boolean checkInstallPkg(Context c, String pkgName) {
        return ApkInstallUtil.getInstance().checkInstalled(c, pkgName);
    }

    /**
     * A null context falls back to the application instance here, while getVersionNameOrg and
     * getVersionCode pass the context through unchanged.
     */
    @Deprecated
    public static String getVersionName(Context context) {
        Context ctx = context != null ? context : curApp();
        return VersionUtils.getInstance().getFormattedVersion(ctx);
    }

    @Deprecated
    public static String getVersionNameOrg(Context context) {
        return VersionUtils.getInstance().getVersionName(context);
    }

    @Deprecated
    public static int getVersionCode(Context context) {
        return VersionUtils.getInstance().getVersionCode(context);
    }

    @Deprecated
    public static void setLastVer(Context ctx) {
        VersionUtils.getInstance().saveLastUseVersion(ctx);
    }

    @Deprecated
    public static void setGlobeIntent(Intent intent) {
        GlobalParamManager.getInstance().setIntent(intent);
    }

    @Deprecated
    public static Map<String, Object> getUrlParams(String strUrl) {
        return GlobalParamManager.getInstance().getUrlParams(strUrl);
    }

    @Deprecated
    public static void setGlobeIntent(String strUrl) {
        GlobalParamManager.getInstance().setGlobeIntent(strUrl);
    }

    @Deprecated
    public static String getGlobeIntent() {
        return GlobalParamManager.getInstance().getGlobeIntent();
    }

    @Deprecated
    public void initGlobalParams() {
        GlobalParamManager.getInstance().init();
    }

    @Deprecated
    public String getGParamValue(String key) {
        return GlobalParamManager.getInstance().getParamValue(key);
    }

    @Deprecated
    public Object getGParamObject(String key) {
        return GlobalParamManager.getInstance().getParamObject(key);
    }

    @Deprecated
    public void removeGParam(String key) {
        GlobalParamManager.getInstance().removeParam(key);
    }

    @Deprecated
    public void setGParamValue(String key, Object value) {
        GlobalParamManager.getInstance().setParam(key, value);
    }

    @Deprecated
    public Map<String, Object> getGParamMap() {
        return GlobalParamManager.getInstance().getParamMap();
    }

    @Deprecated
    public void saveGParamMap() {
        GlobalParamManager.getInstance().save(curApp());
    }

    @Deprecated
    public void restoreGParamMap() {
        GlobalParamManager.getInstance().restore(curApp());
    }

    @Deprecated
    public void clearSaveGParamMap() {
        GlobalParamManager.getInstance().clear(curApp());
    }

    @Deprecated
    public String getChannelLocal() {
        return ChannelUtil.getInstance().getLocale();
    }

    @Deprecated
    public static String getAppType() {
        return UserAppHelper.getAppType();
    }

    @Deprecated
    public static void setAppType(AppType type) {
        UserAppHelper.setAppType(type);
    }

    /**
     * Static bridge that resolves the instance through curApp() and then calls the instance
     * getAndroidValue.
     */
    @Deprecated
    public static String getAndroidValueStatic(String keyName) {
        return curApp().getAndroidValue(keyName);
    }

    @Deprecated
    public static Activity getTopAct() {
        return UserAppHelper.getTopAct();
    }

    @Deprecated
    public static List<Activity> getActivitiesList() {
        return UserAppHelper.getActivitiesList();
    }

    /**
     * The launcher-task methods share UserAppHelper's task list: register tasks, report each
     * finished one, then check whether all are done.
     */
    @Deprecated
    public void registerLauncherTask(String name, boolean isMustTask) {
        UserAppHelper.getInstance().registerLauncherTask(name, isMustTask);
    }

    @Deprecated
    public boolean checkAllTaskComplate() {
        return UserAppHelper.getInstance().checkAllTaskComplate();
    }

    @Deprecated
    public void notifyComplateLauncherTask(String name, boolean success) {
        UserAppHelper.getInstance().notifyComplateLauncherTask(name, success);
    }

    @Deprecated
    public static String getAppsflyerId() {
        return UnionIdUtils.getAppsflyerId(curApp());
    }

    @Deprecated
    public static String getAppsflyerMedia() {
        return UnionIdUtils.getAfMediaSource(curApp());
    }

    @Deprecated
    public static String getAppsflyerCamp() {
        return UnionIdUtils.getAfCampaign(curApp());
    }

    @Deprecated
    public static String getAppsflyerSetid() {
        return UnionIdUtils.getAfSiteId(curApp());
    }

    @Deprecated
    public static String getBuglyKey(Context context) {
        return UnionIdUtils.getBuglyKey(context);
    }

    @Deprecated
    public static String getDBTUmengKey(Context context) {
        return UnionIdUtils.getUmengKey(context);
    }

    @Deprecated
    public static void setBuglyKey(Context context, String buglyKey) {
        UnionIdUtils.setBuglyKey(context, buglyKey);
    }

    @Deprecated
    public static void setUmengKey(Context context, String umengMetaKey) {
        UnionIdUtils.setUmengKey(context, umengMetaKey);
    }

    @Deprecated
    public void restoreAppInfo() {
        UserAppHelper.getInstance().restoreAppInfo();
    }

    @Deprecated
    public void saveAppInfo() {
        UserAppHelper.getInstance().saveAppInfo();
    }

    @Deprecated
    public boolean isRestored() {
        return UserAppHelper.getInstance().isRestored();
    }

    @Deprecated
    public void findPassword(Context context) {
    }

    /**
     * Fixed value; nothing in this class changes it.
     */
    public static String getDataVersion() {
        return "1";
    }
}
