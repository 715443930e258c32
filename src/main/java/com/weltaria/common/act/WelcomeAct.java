/*
 * A splash activity that runs the startup consent flow and then the loading progress. Because
 * BaseAct.onCreate calls initControls, which is overridden here, the privacy, GDPR or permission
 * step starts during super.onCreate, before setupLayout builds the screen. Each route through
 * privacy, GDPR and permissions ends in proceedAfterPermissions, except a privacy refusal that
 * requires exit, which finishes the activity and exits the app in onDestroy. The progress
 * animation starts on resume, stops on pause and stop, and is released on finish or destroy.
 * initSuccess and initFail route to the next screen and close this one.
 */
package com.weltaria.common.act;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.ct.CtUrlHelper;
import com.weltaria.common.timing.StartupTimer;
import com.weltaria.common.interior.R;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FCMManager;
import com.weltaria.common.managers.NewGDPRDelegate;
import com.weltaria.common.managers.NewGDPRManager;
import com.weltaria.common.managers.PrivacyDelegate;
import com.weltaria.common.managers.PrivacyManager;
import com.weltaria.common.permission.PermissionCallback;
import com.weltaria.common.permission.PermissionList;
import com.weltaria.common.permission.PermissionRequester;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.FeatureSwitch;
import com.weltaria.common.utils.GlobalParamManager;
import com.weltaria.common.utils.NotchCallback;
import com.weltaria.common.utils.NotchInScreenHelper;
import com.wedobest.banhao.BanhaoHelper;

/**
 * 启动界面Activity
 */

public class WelcomeAct extends BaseAct implements PermissionCallback {
    private final static String LOG_TAG = "DBT-WelcomeAct";
    private static final int PERMISSION_REQUEST_CODE = 1000; // 动态权限请求码
    /**
     * progressAnim is released and set to null by finishAct or onDestroy, so every later use
     * checks it for null.
     */
    protected ProgressAnim progressAnim = new ProgressAnim(); // 进度条动画
    public SharedPreferences isFirstSettings;
    /**
     * Read in onDestroy: when true, the app exits after this activity is destroyed.
     */
    boolean exitAfterPrivacy = false;  // 隐私政策选择不同意且平台要求退出时，销毁后退出App
    /**
     * Stays 0 until initAppTask sets it to 1; initFail shows the error toast only while it is 0.
     */
    public int bIsInitReady = 0; // 初始化任务是否就绪

    /**
     * Stays null unless runtime permissions are actually requested; onRequestPermissionsResult
     * checks for that.
     */
    private PermissionRequester permissionRequester; // 动态权限申请

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This trace is stopped in finishAct.
        StartupTimer.startTrace("dbt_welcomeAct");
        // Runs before super.onCreate, which restores app info when the bundle is non-null and then
        // calls the overridden initControls.
        UserAppHelper.getInstance().clearSaveAppInfo();
        BaseActivityHelper.hideVirtualNavigation(this);
        super.onCreate(savedInstanceState);
        UserApp.curApp().onAppStart();
        setupLayout();
        // When the app is opened from a push notification, the message data arrives in the launch
        // extras; it is only forwarded when FCMManager accepts the bundle.
        Bundle bundle = getIntent().getExtras(); //获取桌面点击的消息推送入参
        if (DBTClient.getManager(FCMManager.class).isValidFCMBundle(bundle)) {
            DBTClient.getManager(FCMManager.class).receiveMessageFromBundle(bundle);
        }
        // 处理启动Intent
        GlobalParamManager.getInstance().setIntent(getIntent());
    }

    private void setupLayout() {
        setContentView(R.layout.act_welcome);

        int screenHeight = BaseActivityHelper.getScreenHeight(this); // 获取屏幕高度
        boolean isPortrait = BaseActivityHelper.isPortrait(this);

        RelativeLayout loading = findViewById(R.id.welcome);

        int backgroundRes;
        if (isPortrait) {
            // Orientation and channel choose one of four backgrounds; channels whose name contains
            // "google" get the centered variants.
            if (UserApp.curApp().getAppChannel().contains("google")) {
                backgroundRes = R.drawable.drawable_welcome_center;
            } else {
                backgroundRes = R.drawable.drawable_welcome;
            }
        } else {
            if (UserApp.curApp().getAppChannel().contains("google")) {
                backgroundRes = R.drawable.drawable_welcome_center2;
            } else {
                backgroundRes = R.drawable.drawable_welcome2;
            }
        }

        // setBackground exists from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            loading.setBackground(getResources().getDrawable(backgroundRes));
        } else {
            loading.setBackgroundDrawable(getResources().getDrawable(backgroundRes));
        }

        // 设置渠道标志
        String url = "res://drawable/cl_" + UserApp.curApp().getUmengChannel().toLowerCase();
        int resProfile = CtUrlHelper.getAndroidResourceIdOfURL(url);

        ImageView imgUpper = findViewById(R.id.img_channel);
        if (resProfile > 0) {
            imgUpper.setImageResource(resProfile);
            imgUpper.setVisibility(View.VISIBLE);
        } else {
            imgUpper.setVisibility(View.GONE);
        }

        // 备案及提示文字
        TextView tx = findViewById(R.id.tx_beian);
        // Made visible here, but it may be hidden again at the end of this method.
        tx.setVisibility(View.VISIBLE);
        //设置备案号和提示文字的布局参数
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        if (isPortrait) {
            // The margin is a fraction of screen height: 1920 px in portrait gives 384, and 1080
            // px in landscape gives (int) 194.4 = 194.
            lp2.bottomMargin = (int) (screenHeight * 0.2f);
        } else {
            lp2.bottomMargin = (int) (screenHeight * 0.18f);
        }
        tx.setLayoutParams(lp2);

        // The size is 10 dp converted to pixels and then to sp. With BaseAct pinning the font
        // scale to 1, the text does not follow the system font setting.
        tx.setTextSize(CommonUtil.px2sp(WelcomeAct.this, CommonUtil.dip2px(WelcomeAct.this, 10)));
        // The text is assembled as the base notice, then an optional registration line, then the
        // vision tip, each on its own line.
        tx.setText(getResources().getString(R.string.fangchengmi));

        //备案号
        if (AdsPayConstantReader.getAdsBoolean("IsShowSplashBanhao", true)) {
            String hao = BanhaoHelper.getBanhaoText(this);
            if (!TextUtils.isEmpty(hao)) {
                tx.setText(tx.getText().toString() + "\n" + hao);
            }
        }
        //视力提示
        String sl = AdsPayConstantReader.getAdsString("ShiLingTiShi", getResources().getString(R.string.shilingtishi));
        if (!isPortrait) {
            // Line breaks inside the tip are removed in landscape, so it occupies a single line of
            // the text block.
            sl = sl.replace("\n", "");
        }
        if (!TextUtils.isEmpty(sl)) {
            tx.setText(tx.getText().toString() + "\n" + sl);
        }

        // Either setting hides the whole text block, even though it was built above.
        if (AdsPayConstantReader.getAdsInt("AppLocation", 0) != 0 || AdsPayConstantReader.getAdsBoolean("HiddenYouxiBeian", false)) {
            tx.setVisibility(View.GONE);
        }

        // 显示异形屏高度用于调试
        NotchInScreenHelper.getInstance(this).detectNotchHeight(this, new NotchCallback() {
            @Override
            public void onNotchHeight(int notchPx) {
                UserApp.LogD(LOG_TAG, "WelcomeAct获取刘海屏高度：" + notchPx);
            }
        });
    }

    /**
     * Runtime permissions are skipped for targetSdkVersion below 23, where Android grants them at
     * install, and for channels containing "google" or "oppo_foreign". Otherwise
     * PermissionRequester uses this activity both as host and as callback, and the outcome arrives
     * through requestPermissionsSuccess or requestPermissionsFail.
     */
    private void checkPermissions() {
        //请求权限
        if (this.getApplicationInfo().targetSdkVersion < 23
                || UserApp.getAppChannelStatic().contains("google")
                || UserApp.getAppChannelStatic().contains("oppo_foreign")) {  //targetSdkVersion小于23，或google、oppo_foreign渠道，不申请动态权限
            UserApp.LogD(LOG_TAG, "不需要授权，直接进入倒计时");
            proceedAfterPermissions();
            return;
        }
        UserApp.LogD(LOG_TAG, "开始授权");
        permissionRequester = new PermissionRequester(this, this);
        permissionRequester.requestPermissions();
    }

    @Override
    public void requestPermissionsSuccess() {
        UserApp.LogD(LOG_TAG, "全部授权成功");
        proceedAfterPermissions();
    }

    @Override
    public void requestPermissionsFail() {
        UserApp.LogD(LOG_TAG, "授权失败");
        // Startup goes on whether or not permissions were granted.
        proceedAfterPermissions(); // 若授权失败，继续游戏流程

        // AppLocation 0 is treated as the normal, non-small-game case, and only then is the
        // permission frequency control restarted.
        boolean notSmallGame = AdsPayConstantReader.getAdsInt("AppLocation", 0) == 0;
        if(notSmallGame){
            // 授权失败时重置权限频率控制的起始时间
            PrivacyManager mgr = DBTClient.getManager(PrivacyManager.class);
            mgr.resetPermissionFrequencyControlStartTime();
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        UserApp.LogD(LOG_TAG, "授权RequestCode:" + PERMISSION_REQUEST_CODE);
        return PERMISSION_REQUEST_CODE;
    }

    @Override
    public String[] getPermissions() {
        String[] permissions = PermissionList.getRequiredPermissions();

        if (permissions.length > 0) {
            for (String permission : permissions) {
                UserApp.LogD(LOG_TAG, "需要申请的权限:" + permission);
            }
        }

        return permissions;
    }

    @Override
    @SuppressLint("NewApi")
    protected void initControls() {
        // Privacy takes priority: when it is required, the GDPR check is not made here. Otherwise
        // an EEA user gets the GDPR page first, and any other user goes straight to permissions.
        boolean privacyRequired = FeatureSwitch.isPrivacyRequired();
        boolean isEeaUser = FeatureSwitch.isEeaUser();
        UserApp.LogD(LOG_TAG, "查询用户:location:" + (privacyRequired ? 0 : 1) + "EEA:" + isEeaUser);
        if (privacyRequired) {
            UserApp.LogD(LOG_TAG, "显示隐私政策");
            showPrivacy();
        } else {
            UserApp.LogD(LOG_TAG, "尝试显示GDPR");
            if (isEeaUser) {
                showGDPR();
            } else {
                checkPermissions();
            }
        }
    }

    public void showPrivacy() {
        PrivacyManager mgr = DBTClient.getManager(PrivacyManager.class);
        mgr.showPrivacy(this, new PrivacyDelegate() {
            @Override
            public void onComplete(int errCode, String errMsg) {
                UserApp.LogD(LOG_TAG, "隐私政策协议弹框完成,code:" + errCode + ",msg:" + errMsg);
                // errCode 0 means refuse and exit, -1 means refuse but continue without
                // permissions, and any other value is treated as agree.
                if (errCode == 0) {
                    UserApp.LogD(LOG_TAG, "隐私政策协议弹框，用户选择不同意，并且平台要求退出App");
                    // 用户选择不同意，根据平台要求退出App
                    exitAfterPrivacy = true;
                    // exitAfterPrivacy makes onDestroy call doAppExit once the activity is
                    // destroyed.
                    finishAct(); // 关闭界面，销毁后退出App

                } else if (errCode == -1) {
                    // 用户选择不同意，直接进入游戏，不进行授权提示
                    onPrivacyDeclined();
                } else {
                    // 用户选择同意
                    UserApp.curApp().initAfterPrivacy();
                    UserApp.LogD(LOG_TAG, "隐私政策协议弹框，用户选择同意，进行授权提示。");
                    checkPermissions();
                }
            }
        });
    }

    private void onPrivacyDeclined() {
        UserApp.LogD(LOG_TAG, "隐私政策协议弹框，用户选择不同意，直接进入游戏，不进行授权提示。");
        // Post-privacy initialization still runs on refusal; only the permission request is
        // skipped.
        UserApp.curApp().initAfterPrivacy();
        proceedAfterPermissions();
    }

    //申请完权限之后，开始展示启动页进行游戏
    private void proceedAfterPermissions() {

        // progressAnim is null if finishAct has already run, so init is skipped in that case.
        BaseActivityHelper.uploadDownAndOpenInThread();
        if (progressAnim != null) {
            progressAnim.init(WelcomeAct.this);
        }
    }

    protected boolean isBeianRequired() {
        return AdsPayConstantReader.getAdsBoolean("IsBeiAnApp", true);
    }

    @Override
    protected void onResume() {
        // GDPR弹框未显示时才开始进度动画
        if (!DBTClient.getManager(NewGDPRManager.class).isShowingGDPRDialog()) {
            startProgressAnim();
        }
        super.onResume();
        // Navigation is hidden at create, on every resume, and whenever the window regains focus.
        BaseActivityHelper.hideVirtualNavigation(WelcomeAct.this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BaseActivityHelper.hideVirtualNavigation(WelcomeAct.this);
        }
    }

    @Override
    protected void onPause() {
        // Stopping happens in both onPause and onStop; each call goes through the null check.
        stopProgressAnim();
        super.onPause();
    }

    @Override
    protected void onStop() {
        stopProgressAnim();
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for both press and release, so it cannot close the splash
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    public void initAppTask() {
        bIsInitReady = 1;
    }

    public void initSuccess() {
        // After the activity starts finishing, later success or failure callbacks do nothing, so
        // routing happens at most once.
        if (this.isFinishing()) {
            return;
        }

        // The first start of this app version shows the guide and records the version; later
        // starts open the main screen. The splash screen closes in both cases.
        if (UserApp.isFirstStartVer(WelcomeAct.this)) {
            BaseActivityHelper.showGuide(WelcomeAct.this);
            UserApp.setLastVer(WelcomeAct.this);
        } else {
            BaseActivityHelper.showMain(WelcomeAct.this);
        }
        finishAct();
    }

    public void initFail() {
        if (this.isFinishing()) {
            return;
        }

        // The load error toast is shown only when initAppTask never ran.
        if (bIsInitReady == 0) {
            UserApp.showToastLong(getString(R.string.load_data_error));
        }
        finishAct();
    }

    public void stopProgressAnim() {
        if (progressAnim != null) {
            progressAnim.stop();
        }
    }

    public void startProgressAnim() {
        if (progressAnim != null) {
            progressAnim.start();
        }
    }

    @Override
    public void finishAct() {
        // Overrides BaseAct.finishAct so the animation is released and the startup trace ends
        // before the activity finishes.
        if (progressAnim != null) {
            progressAnim.release();
            progressAnim = null;
        }
        StartupTimer.stopTrace("dbt_welcomeAct");

        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without finishAct; the null check prevents a second release.
        if (progressAnim != null) {
            progressAnim.release();
            progressAnim = null;
        }
        super.onDestroy();
        // The app exits only after this activity's own teardown has completed.
        if (exitAfterPrivacy) {
            UserApp.curApp().doAppExit();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The requester handles results for its own request code first; other results go to the
        // default handling.
        if (permissionRequester != null && permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     *  显示GDPR开屏插页
     */
    public void showGDPR() {
        NewGDPRManager gdprMgr = DBTClient.getManager(NewGDPRManager.class);
        gdprMgr.showGDPRInLauncher(this, new NewGDPRDelegate() {

            @Override
            public void onComplete(int sceneType, int errorCode, String errorMsg) {
                // Codes 2/12 (agreed), 3/13 (refused) and 4 (closed) mark the GDPR page as shown,
                // while 0 and 1 are only logged. Every code then goes on to the data-collection
                // check and the permission step.
                switch(errorCode){
                    case 0:
                        UserApp.LogD(LOG_TAG, "初始GDPR失败:"+errorMsg);
                        break;
                    case 1:
                        UserApp.LogD(LOG_TAG, "GDPR请求成功，不是欧盟用户");
                        break;
                    case 2:
                    case 12:
                        UserApp.LogD(LOG_TAG, "GDPR请求成功，欧盟用户,用户选择同意协议内容");
                        UserApp.curApp().setShowGDPRSuccess(true);
                        break;
                    case 3:
                    case 13:
                        UserApp.LogD(LOG_TAG, "GDPR请求成功，欧盟用户,用户选择拒绝协议内容");
                        UserApp.curApp().setShowGDPRSuccess(true);
                        break;
                    case 4:
                        UserApp.LogD(LOG_TAG, "GDPR请求成功，欧盟用户,用户关闭了协议.开屏界面没有关闭，如果出现此回调，说明有bug");
                        UserApp.curApp().setShowGDPRSuccess(true);
                        break;
                    default:
                        break;
                }

                // Limited initialization runs only when data collection in the EEA is allowed.
                if(DBTClient.getManager(NewGDPRManager.class).canCollectDataInEEA(WelcomeAct.this)){
                    UserApp.curApp().initLimitationAfterGDPR();
                }

                checkPermissions();
            }
        });
    }
}
