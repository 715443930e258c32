/*
 * Hosts the game on Android: it loads native libraries, starts the game runtime, ads, payment,
 * sharing and platform managers, then passes each Android lifecycle, activity-result, permission,
 * key and touch callback on to those managers. onCreate closes the launcher's startup timing and
 * opens this activity's timing before super.onCreate, and a false result from initMainAct stops
 * the remaining setup. onStop marks a trip to the background and may ask for a home interstitial,
 * and onStart clears that mark. Photo picking keeps its crop settings and callbacks in fields that
 * onActivityResult and onRequestPermissionsResult later read. A welcome overlay image is added
 * early and faded out and removed once loading completes.
 */
package com.weltaria.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltaria.ad.AdsContantReader;
import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.AdsManagerTemplateBase;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.common.ActionListener;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.BaseAct;
import com.weltaria.common.pick.PermissionCallback;
import com.weltaria.common.pick.PickCallback;
import com.weltaria.common.pick.PickPermissionUtil;
import com.weltaria.common.dialog.ExitConfirmDialog;
import com.weltaria.common.dialog.ExitDialogListener;
import com.weltaria.common.timing.StartupTimer;
import com.weltaria.common.login.SyncInfoManager;
import com.weltaria.common.managers.CertificationManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.DBTLocationManager;
import com.weltaria.common.managers.FacebookLoginManager;
import com.weltaria.common.managers.GoogleGameServiceManager;
import com.weltaria.common.managers.UpdateManager;
import com.weltaria.common.utils.ActivityTracker;
import com.weltaria.common.utils.LocalEventStore;
import com.weltaria.common.utils.NotchInScreenHelper;
import com.weltaria.common.utils.FileCopyUtil;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.lifecycle.GameLifecycleManager;
import com.weltaria.game.feed.AdsManager;
import com.weltaria.game.feed.Cocos2dxAdsViewHelper;
import com.weltaria.share.DBTShare;
import com.weltaria.share.SystemShareHelper;
import com.wedobest.common.statistic.EventReporter;

import java.util.HashMap;

public class MainGameAct extends BaseAct {
    private static final String TAG = "DBT-MainGameAct";
	/**
	 * Read from the ads constants in onCreate; when true, BluetoothLibrary is initialised, gets
	 * every activity result, and is disconnected in onDestroy.
	 */
	private boolean isBluetoothGames = false;
	/**
	 * Wall-clock milliseconds taken when the welcome overlay is added; removeWeclomeBg subtracts
	 * it to report startup time for Unity3D apps.
	 */
	private long u3dStartDur;
    /**
     * Static, so it is shared by every instance; while true, onKeyDown consumes BACK so the base
     * activity never handles it.
     */
    public static boolean isGameManageBackKey = true;
	private ImageView welcomeBgView;

    /**
     * Holds only the latest permission callback, because each check overwrites it and
     * onRequestPermissionsResult passes on whatever this field holds at that moment.
     */
    private PermissionCallback permissionBack;
    /**
     * Set together with isNeedCrop and the aspect values by requsetCameraAlbum, and read back in
     * onActivityResult when the picked photo arrives.
     */
    private PickCallback pickBack;
    private boolean isNeedCrop;
    private int aspectX, aspectY;
    /**
     * Set in onStop when the app goes to the background and cleared in the next onStart.
     */
    private boolean intoBackground = false;
    /**
     * Makes the certification step run at most once per activity instance, on the first
     * window-focus gain.
     */
    private boolean isGameCert = false;
    /**
     * Feed ads are set up on the first onResume rather than in onCreate; this flag keeps later
     * resumes from repeating it.
     */
    private boolean initFeedAds = false;
    private KeyboardHelper mKeyboardHelper;

    @SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Runs before anything else so the native libraries are loaded before any code that
        // depends on them.
        GameActHelper.onLoadNativeLibraries(this);
        //停止启动应用计时，开始计时GameAct启动时长
        StartupTimer.stopTrace("dbt_startAct");
        StartupTimer.startTrace("dbt_gameAct");

        //结算LocalEventStore中StartAct
        Long durationActCreate = LocalEventStore.getInstance().endEvent("start_act");
        if (durationActCreate != null) {
            HashMap<String, Object> eventArg = new HashMap();
            eventArg.put("count", BaseActivityHelper.getUserLauncherCount());
            eventArg.put("_duration_ms", durationActCreate);
            EventReporter.onEvent("game_act", eventArg, new int[] { 0 });
        }
        //开启计时GameAct
        LocalEventStore.getInstance().recordTimestamp("game_act", System.currentTimeMillis());

		super.onCreate(savedInstanceState);
        // A false result skips every view, ad, SDK and manager setup below, leaving only the base
        // activity created.
        if (!initMainAct()) {
            return;
        }
        initCommonView();
        // The ad view helper is given the content root so it can attach ad views over the game.
        Cocos2dxAdsViewHelper.getInstance().init(this, findViewById(android.R.id.content));
        // Only Unity3D app types start the game here.
        if(AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())){
            GameActHelper.initGame(this);
        }

        BaseActivityHelper.setDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        final Configuration config = getResources().getConfiguration(); //获取设置的配置信息
        // Portrait devices with a notch leave full-screen mode; landscape screens and screens
        // without a notch keep it.
        if (NotchInScreenHelper.getInstance(this).hasNotch && config.orientation == Configuration.ORIENTATION_PORTRAIT){
            BaseActivityHelper.quitFullScreen(this);
        }
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		GameActHelper.initShareSDK(this);
        SystemShareHelper.getInstance().init();
        DBTShare.getInstance().init(this);
		BaseActivityHelper.hideVirtualNavigation(this);
        // Defaults to false when the ads constants lack the key.
        isBluetoothGames = AdsContantReader.getAdsContantValueBool("isBluetoothGames", false);
        if (isBluetoothGames) {
            BluetoothLibrary.getInstance().init(this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The implementation is named by a string, not a class reference, so that string must
        // match the implementing class for later getManager lookups.
        DBTClient.registerManager(SyncInfoManager.class, "com.weltaria.common.login.SyncInfoManagerImp");
        GameLifecycleManager.getInstance().onCreate(this);

        mKeyboardHelper = new KeyboardHelper(this);
        mKeyboardHelper.start();
        // Shown keyboard heights reach the game through onKeyBoardStatusChangeListener.
        mKeyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);

        DBTClient.getManager(GoogleGameServiceManager.class).init(this);
        DBTClient.getManager(UpdateManager.class).onActivityCreate(this);
        //监听app前后台切换并通知游戏
        boolean callbackGameAppBackAndForeGround = AdsContantReader.getAdsContantValueBool("CallbackGameAppBackAndForeGround", false);
        // Defaults to false; only then are foreground and background changes passed to the game.
        if (callbackGameAppBackAndForeGround) {
            // The tracker reports foreground as onSuccess and background as onFailure, and each is
            // forwarded to the matching game hook.
            ActivityTracker.getInstance(getApplicationContext()).addListener(new ActionListener() {
                @Override
                public void onSuccess() {
                    UserGameHelper.onAppEnterForeground();
                }

                @Override
                public void onFailure() {
                    UserGameHelper.onAppEnterBackground();
                }
            });
        }
    }

    /**
     * Ad initialisation runs only when the app state was restored; ad requests and payment
     * initialisation run in every case.
     */
    protected void initCommonView() {
        if (UserApp.curApp().isRestored()) {
            AdsManagerTemplate.getInstance().initAds(this);
            PayManagerTemplate.getInstance().init(this);

        }
        AdsManagerTemplate.getInstance().startRquestAds(this);
        PayManagerTemplate.getInstance().init(this);//初始化支付
    }

    /**
     *延迟初始化SDK
     */
    public void delayInitThirtySDK() {

    }

    /**
     * Registers this activity as the app's main activity after starting the app; returning false
     * makes onCreate stop early.
     */
    protected boolean initMainAct() {
        BaseActivityHelper.initGameStatic(this);
        UserApp.curApp().onAppStart();
        UserApp.curApp().setMainAct(this);
        return true;
    }

    public static void initGame() {
        UserApp.LogD("init Game");
    }

    public void setMultipleTouchEnabled(boolean  sign){

    }

    public void unityCallback(String methoname,String msg){

    }

    @Override
    public void onStart() {
        super.onStart();
        if (intoBackground) {
            UserApp.LogD("HomeKey", "应用切入前台");
            intoBackground = false;
        }
        // Re-enables interstitials on return, so the next onStop may show a home interstitial
        // again.
        UserApp.setAllowShowInter(true);
        PayManagerTemplate.getInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the ad test mode is on, the ad manager's resume step is skipped.
        if (!AdsManagerTemplate.getInstance().isAdAZTestStatic()) {
            AdsManagerTemplate.getInstance().onResume();
        }

        PayManagerTemplate.getInstance().onResume();
        BaseActivityHelper.hideVirtualNavigation(this);
        GameActHelper.baiduStatisticsOnResume(this);
        GameLifecycleManager.getInstance().onResume();
        //打点（启动、日活）
        boolean onResumeReportDayStart = AdsContantReader.getAdsContantValueBool("onResumeReportDayStart", true);
        if (onResumeReportDayStart) {
            BaseActivityHelper.onEventNextDayStart(this);
        }
        if (!initFeedAds) {
            UserApp.LogD("Feed", "onResume 初始化豆腐块广告位、大图广告位");
            AdsManager.getInstance().init(this);
            // Ads load in background mode unless big ads are to be shown in real time.
            boolean isBackground = !GameActHelper.realTimeShowBigAds();
            AdsManager.getInstance().loadAds(this, isBackground, false);
            initFeedAds = true;
        }
        DBTClient.getManager(GoogleGameServiceManager.class).onResume();
        DBTClient.getManager(UpdateManager.class).onActivityResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BaseActivityHelper.hideVirtualNavigation(this);
            if (!isGameCert) {
                // Only channels whose local name contains "cn" run the certification check.
                if (UserApp.curApp().getChannelLocal().contains("cn")) {
                    DBTClient.getManager(CertificationManager.class).startCheck(this);
                }
                // Set whatever the channel, so channels without "cn" also never check again in
                // this instance.
                isGameCert = true;
            }
        }
    }

    @Override
	public void onPause() {
        // Ads, payment, statistics, lifecycle and update managers are paused before super.onPause.
        AdsManagerTemplate.getInstance().onPause();
        PayManagerTemplate.getInstance().onPause();

        GameActHelper.baiduStatisticsOnPause(this);
        GameLifecycleManager.getInstance().onPause();
        DBTClient.getManager(UpdateManager.class).onActivityPause();
		super.onPause();
	}

    @Override
    public void onStop() {
        super.onStop();
        // Acts only when the whole app has gone to the background, not when another activity of
        // the app covers this one.
        if (UserApp.isBackground()) {
            UserApp.LogD("HomeKey", "应用切入后台");
            intoBackground = true;
            boolean allowShowInter = UserApp.isAllowShowInter();
            // When the app itself caused the switch, it has cleared the allow flag, so no
            // interstitial is shown.
            if (!allowShowInter) {
                UserApp.LogD("HomeKey", "切入后台原因来自应用自身，不显示插屏广告");
            } else {
                UserApp.LogD("HomeKey", "即将显示插屏广告");
                onHomeKeyEvent();
            }
        }
    }

    @Override
	public void onDestroy() {
        // Bluetooth is disconnected before super.onDestroy; the keyboard helper and app exit work
        // run after it.
        if (isBluetoothGames) {
            BluetoothLibrary.getInstance().disconnect();
        }
        super.onDestroy();
        if (mKeyboardHelper != null) {
            mKeyboardHelper.release();
        }
        UserApp.LogD("退出App前保存数据和清除数据");
        UserApp.curApp().doAppExit();
        DBTClient.getManager(UpdateManager.class).onActivityDestroy();
	}

    @Override
	public void finishAct() {
        AdsManagerTemplate.getInstance().onDestory();
        PayManagerTemplate.getInstance().onStop();
        super.finishAct();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to every handler below in this order, and none of them stops the later
        // ones.
        AdsManagerTemplate.getInstance().onActivityResult(requestCode, resultCode, data);
        PayManagerTemplate.getInstance().onActivityResult(requestCode, resultCode, data);
        if (isBluetoothGames) {
            BluetoothLibrary.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        //选择照片
        PickPermissionUtil.onActivityResult(isNeedCrop,aspectX,aspectY,pickBack, this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        DBTClient.getManager(FacebookLoginManager.class).onActivityResult(requestCode, resultCode, data);
        DBTClient.getManager(GoogleGameServiceManager.class).onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AdsManagerTemplate.getInstance().onConfigurationChanged(this, newConfig);
    }

    public void startGame() {

    }

    public void stopGame() {

    }

    public void showExitGame() {
        // A finishing activity shows no exit flow.
        if (isFinishing()) {
            return;        }
        // Order of choice: the payment SDK's own exit if it offers one, otherwise an exit
        // interstitial if the constant enables it, otherwise this app's confirm dialog.
        if (PayManagerTemplate.getInstance().supportExit()) {
            PayManagerTemplate.getInstance().exit(this);
        } else {
            boolean exitAd = AdsContantReader.getAdsContantValueBool("ShowExitInterstitialAd", false);

            if (exitAd) {
                AdsManagerTemplate.getInstance().exitInterstitial();
            } else  {
                BaseActivityHelper.onEvent("ExitGame", "dialog");
                final ExitConfirmDialog dialog = new ExitConfirmDialog(this, R.style.dbtPolicy_dialog_style);
                // Confirming logs the exit, finishes through finishAct and then dismisses the
                // dialog.
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivityHelper.onEvent("ExitGame", "exit");
                        finishAct();
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setDialogListener(new ExitDialogListener() {
                    @Override
                    public void onCancel() {
                        BaseActivityHelper.onEvent("ExitGame", "cancle");
                        // Cancelling resumes the game through startGame; onExit calls stopGame.
                        startGame();
                    }

                    @Override
                    public void onExit() {
                        stopGame();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PayManagerTemplate.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        UserApp.LogD("onKeyDown:"+event.getRepeatCount());
        // Volume keys move the music stream one step, show the system volume UI, and are consumed
        // so the game never gets them.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
        }else if (isGameManageBackKey && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
	}

	public static void showCommentForResult(Activity activity) {
		// Both settings must equal 1 for in-app review; for example, a local value of 1 with an
		// online value of 0 falls through to showComment.
		int commentType = AdsContantReader.getAdsContantValueInt("CommentType", 0);
		int commentTypeOnline = ValueUtil.parseInt(BaseActivityHelper.getOnlineConfigParams("CommentType"), 1);
		UserApp.LogD(TAG, "commentType:" + commentType + "," + "commentTypeOnline:" + commentTypeOnline);
		boolean reviewOnline = commentType == 1 && commentTypeOnline == 1;
		if (reviewOnline) {
		    GameActHelper.inAppReviewStatic();
        } else {
            // The game is told a comment happened only when showComment reports true.
            if (BaseActivityHelper.showComment(activity)) {
                UserGameHelper.afterComment();
            }
        }
	}

	public static void showFeedback(Context context) {
		BaseActivityHelper.showFeedback(context);
	}

    /**
     * Builds a new surface view on every call, so callers must keep the one they use.
     */
    public GLSurfaceView getGameGLSurfaceView() {
        return new GLSurfaceView(this);
    }

    public FrameLayout getUnityFrameLayout() {
        return new FrameLayout(this);
    }



    /**
     * Short home press, long home press and recent-apps key all ask for an interstitial unless
     * home interstitials are turned off.
     */
    public void onHomeKeyEvent() {
        if(!AdsManagerTemplateBase.isNoHomeInterstitial()) {
            AdsManagerTemplate.getInstance().willShowInterstitial();
        }
    }

    public void onLongHomeKeyEvent() {
        if(!AdsManagerTemplateBase.isNoHomeInterstitial()) {
            AdsManagerTemplate.getInstance().willShowInterstitial();
        }
    }

    public void onRecentAppsKeyEvent() {
        if(!AdsManagerTemplateBase.isNoHomeInterstitial()) {
            AdsManagerTemplate.getInstance().willShowInterstitial();
        }
    }

    private final BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String reasonExtraKey = "reason";
        String homeKeyReason = "homekey";
        String assistReason = "assist";
        String recentAppsReason = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only close-system-dialogs broadcasts carrying a non-empty "reason" extra are
            // handled.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                if (!TextUtils.isEmpty(reason)) {
                    UserApp.LogD(TAG, String.format("广播, action:%s, reason:%s", action, reason));

                    // Reasons are compared ignoring case, so "HomeKey" matches "homekey".
                    if (reason.compareToIgnoreCase(homeKeyReason) == 0) {//短按Home键
                        onHomeKeyEvent();
                    } else if (reason.compareToIgnoreCase(assistReason) == 0) {//长按Home键 或者 activity挂载到系统“最近任务”列表中
                        onLongHomeKeyEvent();
                    } else if (reason.compareToIgnoreCase(recentAppsReason) == 0) {//管家上双击Home键-[最近的应用]

                    }
                }
            }
        }
    };

    public void checkCameraPermission(PermissionCallback permissionBack){
        this.permissionBack = permissionBack;
        // Request code 9911 marks camera permission and 9912 album permission; the permission
        // result handler uses these codes to tell the two apart.
        boolean canCamera = PickPermissionUtil.hasCameraPermission(this, 9911);
        // Before Android M, or when already granted, the callback fires at once; otherwise the
        // result comes later through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&!canCamera) {
            PickPermissionUtil.requestCameraPermission(this, 9911);
        } else if(permissionBack != null){
            permissionBack.onPermissionResult(canCamera);
        }
    }

    public void checkAlbumPermission(PermissionCallback permissionBack){
        this.permissionBack = permissionBack;
        boolean canAlbum = PickPermissionUtil.hasAlbumPermission(this, 9912);
        // Same flow as the camera check, with request code 9912.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !canAlbum) {
            PickPermissionUtil.requestAlbumPermission(this, 9912);
        }else if(permissionBack != null){
            permissionBack.onPermissionResult(canAlbum);
        }
    }

    /**
     *
     * @param photoSaveName 图片路径（保存图片名称，不带格式）
     * @param _isNeedCrop 是否需要裁切
     * @param _callback 回调
     */
    public void requsetCameraAlbum(final String photoSaveName, boolean _isNeedCrop, int _aspectX, int _aspectY,PickCallback _callback){
        isNeedCrop = _isNeedCrop;
        aspectX = _aspectX;
        aspectY = _aspectY;
        pickBack = _callback;
        // The crop and callback fields must be set before picking starts, because the result
        // arrives later in onActivityResult.
        PickPermissionUtil.pickPhoto(this,photoSaveName);
    }

    /**
     * 权限请求回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //相机、相册
        PickPermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionBack);
        DBTClient.getManager(DBTLocationManager.class).onRequestPermissionsResult(this, requestCode, grantResults);
        PayManagerTemplate.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        FileCopyUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	public void addWelcomeImageView() {
		// An existing overlay first goes through removeWeclomeBg, which removes it only once
		// loading has completed.
		if (welcomeBgView != null) {
			removeWeclomeBg();
		}
		u3dStartDur = System.currentTimeMillis();
		UserApp.LogD(TAG, "addWeclomeBg");
		boolean isVertical = BaseActivityHelper.isPortrait(this);
        welcomeBgView = new ImageView(this);
        // Channels whose name contains "google" use the centered welcome drawables; all others use
        // the plain ones, each picked by orientation.
        if (!UserApp.curApp().getAppChannel().contains("google")) {
            welcomeBgView.setBackgroundResource(isVertical ? R.drawable.drawable_welcome : R.drawable.drawable_welcome2);
        } else {
            welcomeBgView.setBackgroundResource(isVertical ? R.drawable.drawable_welcome_center : R.drawable.drawable_welcome_center2);
        }
		addContentView(welcomeBgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setWelcomeImageViewVisibility(int visibility) {
		// Visibility changes only when the home interstitial is delayed and an overlay exists.
		boolean isCenter = (GameActHelper.delayShowHomeInterstital());
		if (isCenter && welcomeBgView != null) {
			welcomeBgView.setVisibility(visibility);
		}
	}

	public void removeWeclomeBg() {
		UserApp.LogD(TAG, "removeWeclomeBg");
		// Does nothing until app loading is complete.
		if (!BaseActivityHelper.getAppLoadingComplate()) {
			return;
		}
		// The overlay is faded and removed only while it is still attached to a parent view group.
		if (welcomeBgView != null && welcomeBgView.getParent() != null && welcomeBgView.getParent() instanceof ViewGroup) {
			if(AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
				// Startup time runs from addWelcomeImageView to here, e.g. added at 1000 ms and
				// removed at 4200 ms reports 3200.
				long duration = System.currentTimeMillis() - u3dStartDur;
				GameActHelper.onEventDuration("DBTPerformance", "qidongtime", (int) duration);
			}
			// A 100 ms fade; fillAfter keeps the view transparent until it is removed at 150 ms.
			AlphaAnimation animation = new AlphaAnimation(1, 0);// 定义自动消失的渐变动画
			animation.setDuration(100);
			animation.setFillAfter(true);
			welcomeBgView.startAnimation(animation);
			// Captures the current overlay so the delayed removal acts on this view even if
			// welcomeBgView is replaced meanwhile.
			final ImageView cover = welcomeBgView;
			// A Handler built with no arguments uses the calling thread's Looper, so this must run
			// on a thread that has one, such as the main thread.
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// The parent is checked again because the view may have been removed during
					// the 150 ms delay; a view added meanwhile stays.
					if (cover.getParent() != null && cover.getParent() instanceof ViewGroup) {
						((ViewGroup) cover.getParent()).removeView(cover);
						UserApp.LogD(TAG, "removeWeclomeBg2");
					}
				}
			};
			handler.postDelayed(runnable, 150);
		}
	}

    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {

        @Override
        public void onKeyboardShow(int height) {
            UserApp.LogD("DBT-KeyboardHelper", "虚拟按键显示了:" + height);
            // Only a shown keyboard's height is passed to the game; hiding it is logged only.
            GameActHelper.setKeyBoardHeight(height);
        }

        @Override
        public void onKeyboardHide(int height) {
            UserApp.LogD("DBT-KeyboardHelper", "虚拟按键隐藏了:" + height);
        }
    };
}
