/*
 * Holds the one application object for the process and offers a large set of static helpers, most
 * of which forward directly to utility singletons for logging, toasts, dialogs, shared
 * preferences, device info, channels, versions, global params and activity tracking, usually
 * passing curApp() as the context. init must run before any helper that relies on curApp(),
 * because until then the stored application is null. Apart from forwarding, the class keeps its
 * own state: an exit flag, a one-way loading flag, a map of launch tasks whose completion can
 * persist in shared preferences, and a one-shot restore flag for global params. doAppExit clears
 * the saved global params, reports close events, marks the app as exited, kills every running
 * process named exactly like the package, and then exits.
 */
package com.weltaria.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Keep;

import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.UpdateManager;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.StatisticsUtils;
import com.weltaria.common.utils.ThreadUtils;
import com.weltaria.common.utils.ToastUtils;
import com.weltaria.common.utils.UnionIdUtils;
import com.weltaria.common.utils.VersionUtils;
import com.weltaria.common.utils.ActivityTracker;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.FileProviderUtil;
import com.weltaria.common.utils.GlobalParamManager;
import com.weltaria.common.utils.ApkInstallUtil;
import com.weltaria.common.utils.DialogUtil;
import com.wedobest.common.statistic.EventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 应用级别的信息
 */
@Keep
public class UserAppHelper implements MarkerInterface{
	/**
	 * Lazily created shared instance; it is only built through getInstance.
	 */
	private static UserAppHelper instance = null;
	/**
	 * Set only by init. While it is null, isAppExited reports true and every helper that passes
	 * curApp() hands the utilities a null context.
	 */
	private Application app = null;
	/**
	 * Static exit flag. doAppExit sets it to true before any process is killed, and onAppStart
	 * sets it back to false.
	 */
	protected static boolean appExited = false;
	/**
	 * One-way flag: setAppLoadingComplate sets it, and nothing in this class clears it.
	 */
	private static boolean appLoadingComplate = false;
	private       boolean initSDKResult        = false;
	public static boolean create;
	/**
	 * Launch task names mapped to their completion flag. registerLauncherTask fills it,
	 * notifyComplateLauncherTask marks entries done, and checkAllTaskComplate reads it. It is a
	 * plain HashMap with no locking.
	 */
	private Map<String, Boolean> taskMap = new HashMap<String, Boolean>();
	/**
	 * Makes restoreAppInfo run its restore at most once for this instance, because nothing here
	 * resets the flag.
	 */
	protected boolean isRestored = false;
	private static Object lock = new Object();
	public static final String TAG = "DBT-UserAppHelper";
	public static String  g_dbt_devceid;
	/**
	 * Fully qualified class name of the activity most recently passed to onResume; it stays empty
	 * until the first call.
	 */
	public static String lastActName = "";

	/**
	 * Double-checked lazy creation. The second null check inside the block stops two threads that
	 * both saw null from each building an instance. The monitor is the Class object returned by
	 * lock.getClass().
	 */
	public static UserAppHelper getInstance(){
		if(instance == null){
			synchronized (lock.getClass()) {
				if(instance == null){
					instance = new UserAppHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Must be called first. It stores the application that curApp() returns, then initializes
	 * LogUtil and ChannelUtil with it.
	 */
	public void init(Application application){
		app = application;
		LogUtil.init(app);
		ChannelUtil.getInstance().init(app);
	}

	/**
	 * Returns null until init has run.
	 */
	public static Application curApp(){
		return getInstance().app;
	}

	/**
	 * Returns the name of the AppType held in AppConstants.appType; getAppKey and getThreadPool
	 * pass this string on.
	 */
	public static String getAppType(){
		return AppConstants.appType.name;
	}

	public static void setAppType(AppType b1){
		AppConstants.appType = b1;
	}

	public void clearSaveAppInfo(){
		GlobalParamManager.getInstance().clear(curApp());
	}

	/**
	 * System.exit(0) ends the JVM, and the following call targets this process's own pid.
	 */
	public static void killProcess(){
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void setAppLoadingComplate(){
		appLoadingComplate = true;
	}

	public static boolean getAppLoadingComplate(){
		return appLoadingComplate;
	}

	/**
	 * Before init there is no application, so this reports exited. This is also why saveAppInfo
	 * saves nothing at that stage.
	 */
	public static boolean isAppExited() {
		if (curApp() == null) {
			return true;
		}else{
			return appExited;
		}
	}

	public void onAppStart(){
		appExited = false;
	}

	/**
	 * Runs in a fixed order: clear saved global params, send the close events, call
	 * StatisticsUtils.initAnalyticsSdk, set appExited, kill matching processes, then exit. Because
	 * appExited is set before the kill, any saveAppInfo call made in between skips saving.
	 */
	public void doAppExit() {
		LogD("app exit..");
		getInstance().clearSaveAppInfo();
		BaseActivityHelper.onEvent("app","app_close");
		BaseActivityHelper.onNewEvent("app_close");
		StatisticsUtils.initAnalyticsSdk(curApp());
		appExited = true;
		onKillProcess(curApp());
		System.exit(0);
	}

	/**
	 * Kills every running process whose name exactly equals the package name; names with an extra
	 * suffix do not match. It returns without killing anything when the context is null or the
	 * process list is null or empty, and it catches and prints any exception.
	 */
	public static void onKillProcess(Context mContext) {
		try {
			if(mContext == null)return;
			ActivityManager activityManager  =(ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = activityManager.getRunningAppProcesses();

			Iterator<ActivityManager.RunningAppProcessInfo> i = null;
			// The iterator stays null for both a null list and an empty list, so the single check
			// below handles both cases.
			if (runningAppProcessList != null&&!runningAppProcessList.isEmpty()) {
				i = runningAppProcessList.iterator();
			}

			if (i == null) {
				return;
			}

			// All matching pids are gathered first and killed afterwards, so no process is killed
			// while the system's list is still being iterated.
			List<Integer> pids = new ArrayList<Integer>();

			String packname = mContext.getPackageName();
			while (i.hasNext()) {
				ActivityManager.RunningAppProcessInfo runningAppProcessInfo = i.next();
				if (runningAppProcessInfo.processName.equals(packname)) {
					pids.add(runningAppProcessInfo.pid);
				}
			}

			for (int pid:pids) {
				// A pid of 0 is skipped rather than passed to killProcess.
				if (pid != 0) {
					LogUtil.d("DBT-BaseActivity","killProcess：" + pid);
					android.os.Process.killProcess(pid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With no registered tasks this returns true. Otherwise it returns false at the first entry
	 * whose value is null or false. Example: {a=true, b=false} returns false and logs b; which
	 * incomplete task gets logged depends on HashMap order.
	 */
	public boolean checkAllTaskComplate(){
		if(taskMap.size() == 0){
			LogD(TAG,"没有注册启动任务");
			return true;
		}else{
			for (Map.Entry<String, Boolean> entry : taskMap.entrySet()) {
				if(entry.getValue() == null || !entry.getValue()){
					if(entry.getKey()!= null)
						LogD(TAG,"启动任务未完成(taskName:"+entry.getKey()+")");
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * An every-launch task always starts incomplete. Any other task starts with the flag persisted
	 * under "dbt_launcher_task_" plus its name, defaulting to false. Example: a non-every-launch
	 * task "login" that was completed on an earlier launch reads true from
	 * "dbt_launcher_task_login", so checkAllTaskComplate does not wait for it. Registering the
	 * same name again overwrites its state.
	 */
	public void registerLauncherTask(String taskName,boolean isEveryLaunchTask){
		boolean isComplate = false;
		if(!isEveryLaunchTask) {
			isComplate = SharedPreferencesUtil.getInstance().getBoolean(curApp(), "dbt_launcher_task_" + taskName, false);
		}
		taskMap.put(taskName,isComplate);
		LogD(TAG,"注册启动任务(任务名称:"+taskName+",是否每次启动任务:"+isEveryLaunchTask+",是否完成:"+isComplate+")");
	}

	/**
	 * Does nothing if the task is already complete. Otherwise it marks the task true, adding it
	 * even if it was never registered. For non-every-launch tasks it also persists true, so later
	 * launches register the task as already done.
	 */
	public void notifyComplateLauncherTask(String taskName,boolean isEveryLaunchTask){
		// containsKey is checked first so that get never returns null here; every stored value
		// comes from a primitive boolean, so it cannot be null.
		if(taskMap.containsKey(taskName) && taskMap.get(taskName)){
			return;
		}
		taskMap.put(taskName, true);
		if(!isEveryLaunchTask) {
			SharedPreferencesUtil.getInstance().setBoolean(curApp(), "dbt_launcher_task_" + taskName, true);
		}
		LogD(TAG,"启动任务通知完成(任务名称:"+taskName+",是否每次启动任务:"+isEveryLaunchTask+")");
	}

	/**
	 * Reports AppConstants.enabled.
	 */
	public static boolean isDebugVersion(){
		return AppConstants.enabled;
	}

	/**
	 * Defaults to false; only setInitSDKResult changes it.
	 */
	public boolean isInitSDKResult() {
		return initSDKResult;
	}

	public void setInitSDKResult(boolean initSDKResult) {
		this.initSDKResult = initSDKResult;
	}


	@Deprecated
	public static void onAppError(String errorMsg) {
		BaseActivityHelper.reportError(curApp(),errorMsg);
	}

	public void onResume(Activity ac) {
		// A null activity leaves lastActName as it was.
		if(ac != null)
			lastActName = ac.getClass().getName();
	}

	/**
	 * Restores global params only on the first call. restoreGParamMap, by contrast, restores on
	 * every call.
	 */
	public void restoreAppInfo(){
		if(!isRestored) {
			GlobalParamManager.getInstance().restore(curApp());
			isRestored = true;
			LogD("还原应用信息了");
		}
	}

	public void saveAppInfo(){
		// Saves only while the app is not marked exited; before init isAppExited is true, so
		// nothing is saved.
		if(!isAppExited()) {
			GlobalParamManager.getInstance().save(curApp());
			LogD("保存应用信息了");
		}
	}

	public boolean isRestored() {
		return isRestored;
	}


	@Deprecated
	public static void setDebugMode(boolean bdebug){
		EventReporter.setDebug(bdebug);
	}

	public static void showUpdateDialog(Context activity){
		DBTClient.getManager(UpdateManager.class).showUpdateDialog(activity);
	}

	public static void setCertificationInfo(int certification){
		// Persists the certification value under "DBTCertificationInfo"; the getter returns -2
		// when the key has never been written.
		setSharePrefParamIntValue("DBTCertificationInfo", certification);
	}

	public static int getCertificationInfo(){
		return getSharePrefParamIntValue("DBTCertificationInfo",-2);
	}

	public static void setAppDebugStatic(int debug){
		// Stored under "dbt-game-debug", which the getter reads back with a default of 0.
		setSharePrefParamIntValue("dbt-game-debug", debug);
	}

	public static int getAppDebugStatic(){
		return getSharePrefParamIntValue("dbt-game-debug",0);
	}

	// log
	@Deprecated
	public static void LogI(String message) {
		// One-argument log helpers use TAG, and two-argument ones pass the caller's tag; every one
		// of them delegates to LogUtil at the matching level.
		LogUtil.i(TAG, message);
	}

	@Deprecated
	public static void LogI(String tag, String message) {
		LogUtil.i(tag, message);
	}

	@Deprecated
	public static void LogD(String message) {
		LogUtil.d(TAG, message);
	}

	@Deprecated
	public static void LogD(String tag, String message) {
		LogUtil.d(tag, message);
	}

	@Deprecated
	public static void LogE(String message) {
		LogUtil.e(TAG, message);
	}

	@Deprecated
	public static void LogE(String tag, String message) {
		LogUtil.e(tag, message);
	}

	@Deprecated
	public static boolean isShowLog() {
		return LogUtil.isShowLog();
	}

	// toast
	@Deprecated
	public static void showToast(Context context, String msg, int duration) {
		// Each toast helper forwards to the ToastUtils singleton. showToastEx passes its bDebug
		// flag to the three-argument showToast, and showToastInThread goes through
		// showToastOnUiThread.
		ToastUtils.getInstance().showToast(context, msg, duration);
	}

	@Deprecated
	public static void showToast(Context context, String msg) {
		ToastUtils.getInstance().showToast(context, msg);
	}

	@Deprecated
	public static void showToastEx(Context context, String msg, boolean bDebug) {
		ToastUtils.getInstance().showToast(context, msg, bDebug);
	}

	@Deprecated
	public static void showToast(String msg) {
		ToastUtils.getInstance().showToast(msg);
	}

	@Deprecated
	public static void showToastLong(Context context, String msg) {
		ToastUtils.getInstance().showToastLong(context, msg);
	}

	@Deprecated
	public static void showToastLong(String msg) {
		ToastUtils.getInstance().showToastLong(msg);
	}
	
	@Deprecated
	public static void showToastInThread(Context context, String msg, boolean active) {
		ToastUtils.getInstance().showToastOnUiThread(context, msg, active);
	}

	// dialog
	@Deprecated
	public static void showMessage(Context context, String title, String message) {
		// Both dialog helpers delegate to DialogUtil; showMessage2 passes the confirm text and
		// both listeners through unchanged.
		DialogUtil.getInstance().showMessage(context, title, message);
	}

	@Deprecated
	public static void showMessage2(Context context, String title, String message, String confirmButtonText, DialogInterface.OnClickListener confirmButtonListener, DialogInterface.OnClickListener cancelButtonListener) {
		DialogUtil.getInstance().showMessage(context, title, message, confirmButtonText, confirmButtonListener, cancelButtonListener);
	}

	// sp
	@Deprecated
	public static String getSharePrefParamValue(String key,String def){
		// Every shared-preference getter and setter uses curApp() as its context, so init must
		// have run, and each passes its default value straight to SharedPreferencesUtil.
		return SharedPreferencesUtil.getInstance().getString(curApp(),key,def);
	}

	@Deprecated
	public static int getSharePrefParamIntValue(String key,int def){
		return SharedPreferencesUtil.getInstance().getInt(curApp(),key,def);
	}

	@Deprecated
	public static boolean getSharePrefParamBooleanValue(String key,boolean def){
		return SharedPreferencesUtil.getInstance().getBoolean(curApp(),key,def);
	}

	@Deprecated
	public static void setSharePrefParamValue(String key,String value){
		SharedPreferencesUtil.getInstance().setString(curApp(), key, value);
	}

	@Deprecated
	public static void setSharePrefParamIntValue(String key,int value){
		SharedPreferencesUtil.getInstance().setInt(curApp(),key,value);
	}

	@Deprecated
	public static void setSharePrefParamBooleanValue(String key,boolean value){
		SharedPreferencesUtil.getInstance().setBoolean(curApp(),key,value);
	}
  
	@Deprecated
	public static String getDeviceId() {
		// Device-info helpers delegate to DeviceInfoUtil without any changes.
		return DeviceInfoUtil.getDeviceId();
	}

	@Deprecated
	public static String getDeviceId(boolean bStatic) {
		// bStatic is forwarded to getOrCreateDeviceId, which decides how the id is produced.
		return DeviceInfoUtil.getOrCreateDeviceId(bStatic);
	}

	@Deprecated
    public static String getUUID() {
		return DeviceInfoUtil.randomUuid();
    }
	
	/**
	 * 获取设备信息
	 */
	@Deprecated
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static String getPhoneInfo() {
		return DeviceInfoUtil.getDeviceInfo();
	}
	
	/**
	 * 获取build信息
	 */
	@Deprecated
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static String getPhoneInfo2() {
		return DeviceInfoUtil.getBuildInfo();
	}
	
	/**
	 * 获取ICCID
	 */
	@Deprecated
	public static String getICCID() {
		return DeviceInfoUtil.getSimSerial();
	}
	
	/**
	 * 获取MAC地址
	 */
	@Deprecated
	public static String getLocalMacAddress() {
		return DeviceInfoUtil.getMacAddress();
	}
	
	/**
	 * 获取MAC地址
	 */
	public static String getLocalMacAddress(Context ctx) {
		return DeviceInfoUtil.getLocalMacAddress(ctx);
	}
	
	/**
	 * 获取AndroidId
	 */
	@Deprecated
	public static String getAndroidId() {
		return DeviceInfoUtil.getAndroidId();
	}
	

	/**
	 * 获取CpuId
	 */
	@Deprecated
	public static String getCpuId() {
		// The CPU id helper returns DeviceInfoUtil.getSerial.
		return DeviceInfoUtil.getSerial();
	}
	

	/**
	 * 获取CpuAbi 
	 */
	@Deprecated
	public static String getCpuAbi() {
		return DeviceInfoUtil.getCpuAbi();
	}
	
	/**
	 * 获取IMEI
	 */
	@Deprecated
	public static String getIMEI(){
		return DeviceInfoUtil.getImei();
	}
	
	/**
	 * 获取IMSI
	 */
	@Deprecated
	public static String getIMSI(){
		return DeviceInfoUtil.getImsi();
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
	public static boolean isTabletDevice(Context c) {
		return DeviceInfoUtil.isTablet(c);
	}

	@Deprecated
	public static String getMode(){
		return DeviceInfoUtil.getBrandModel();
	}
	
	/**
	 * 是否是模拟器
	 */
	@Deprecated
	public boolean isEmulator(Context c) {
		// An instance method; the package-private isRunningInEmualtor below uses the narrower
		// isQemu check instead.
		return DeviceInfoUtil.isEmulator(c);
	}

	@Deprecated
	boolean isRunningInEmualtor()
	{
		return DeviceInfoUtil.isQemu();
	}
	
	
	@Deprecated
	public static String getAppChannel() {
		// getAppChannel and getAppChannelStatic both return ChannelUtil.getChannel, while the next
		// helper returns getChannelName.
		return  ChannelUtil.getInstance().getChannel();
	}

	@Deprecated
	public static String getUmengChannel() {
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
	public static void setAppChannelIdStatic(int appChannelId) {
		ChannelUtil.getInstance().setChannelId(appChannelId);
	}
	
	@Deprecated
	public static int getAppChannelIdStatic(){
		return ChannelUtil.getInstance().getChannelId();
	}

	public static String getUmengAppKey() {
		return UnionIdUtils.getInstance().getUmengAppKey();
	}

	@Deprecated
	public static boolean isForeignChannel(){
		// Reports ChannelUtil.isStoreChannel.
		return ChannelUtil.getInstance().isStoreChannel();
	}

	@Deprecated
	public static String getAndroidValue(String key){
		return CommonUtil.getAndroidValue(key);
	}

	@Deprecated
	public static String getProcessName(Context context, int pid) {
		return CommonUtil.getProcessName(context, pid);
	}

	@Deprecated
	public static String getAppSecret(Context context){
		return CommonUtil.getAppSecret(context);
	}
	
	@Deprecated
	public static String getAppName(Context context){
		return CommonUtil.getAppName(context);
	}

	@Deprecated
	public static String getAppPkgName(Context context){
		return CommonUtil.getAppPkgName(context);
	}

	@Deprecated
	public static String getAppRealPkgName(Context context){
		return CommonUtil.getAppRealPkgName(context);
	}
	
	@Deprecated
	public static String getAppVerType(){
		return CommonUtil.getAppVerType(curApp());
	}
	
    /**
     * 获取本地ip地址
     */
	@Deprecated
    public static String getLocalIpAddress() {
        return CommonUtil.getLocalIpAddress();
    }

	@Deprecated
    public static void setAllowShowInter(boolean bShow) {
		CommonUtil.setAllowShowInter(bShow);
    }

	@Deprecated
    public static boolean isAllowShowInter() {
		return CommonUtil.isAllowShowInter();
    }

	@Deprecated
    public boolean doOpenApp(String pkgName) {
		// doOpenApp returns the result of launching the package, while openApp makes the same call
		// and discards that result.
		return CommonUtil.doOpenApp(curApp(),pkgName);
    }

	@Deprecated
    public void openApp(String pkgName) {
		CommonUtil.doOpenApp(curApp(),pkgName);
    }
    
    @Deprecated
	public static boolean isFirstStartVer(final Context context){
        return CommonUtil.isFirstStartVer(context);
	}
	
	@Deprecated
	public static int getDesignMode(Context c){
		return CommonUtil.getDesignMode(c);
	}
	
	@Deprecated
	public static String getGameId(){
		return CommonUtil.getGameId(curApp());
	}

	@Deprecated
	public static boolean checkAppKey(Context context,String key){
		return CommonUtil.checkAppKey(context,key);
	}

	public static String getAppKey(Context context){
		// Looks up the key for the current app type name from getAppType.
		return CommonUtil.getAppKey(getAppType(),context);
	}


	@Deprecated
	public static ExecutorService getThreadPool() {
		// The executor comes from the ThreadUtils instance for the current app type name.
		return ThreadUtils.getInstance(getAppType()).getExecutor();
	}

	@Deprecated
	public void registerAppForeBackground(ActionListener actionListener) {
		// All activity-tracking helpers get the ActivityTracker through curApp(), so they depend
		// on init having run.
		ActivityTracker.getInstance(curApp()).addListener(actionListener);
	}

	@Deprecated
	public int getLastGoBackDu() {
		return ActivityTracker.getInstance(curApp()).getBackgroundDuration();
	}

	@Deprecated
	public static boolean isBackground() {
		return ActivityTracker.getInstance(curApp()).isInBackground();
	}

	@Deprecated
	public static Activity getTopAct(){
		return ActivityTracker.getInstance(curApp()).getTopActivity();
	}

	@Deprecated
	public static List<Activity> getActivitiesList(){
		return ActivityTracker.getInstance(curApp()).getActivities();
	}

	@Deprecated
	public static Uri getFileUri(Context context,File file){
		// Builds a file Uri through FileProviderUtil; the authority helper below returns the
		// authority string it uses.
		return FileProviderUtil.getUri(context,file);
	}
	
	@Deprecated
	public static String getDBTFileProviderAuthorities(Context context){
		return FileProviderUtil.getAuthority(context);
	}
	
	
	@Deprecated
	public static long getFirstInstallTime() {
		// The first-install and current-install times are read through ApkInstallUtil using
		// curApp().
		return ApkInstallUtil.getInstance().getFirstInstallTime(curApp());
	}

	@Deprecated
	public static long getCurrentInstallTime() {
		return ApkInstallUtil.getInstance().getCurrentInstallTime(curApp());
	}

	@Deprecated
	public static int installApk(Context context,File file){
		return ApkInstallUtil.getInstance().install(context,file);
	}

	@Deprecated
	public static boolean checkInstallPkg(Context context,String pkgName){
		return ApkInstallUtil.getInstance().checkInstalled(context,pkgName);
	}


	@Deprecated
	public static String getVersionName(Context context){
		// Returns the formatted version string; getVersionNameOrg returns the plain version name.
		return VersionUtils.getInstance().getFormattedVersion(context);
	}

	@Deprecated
	public static String getVersionNameOrg(Context context){
		return VersionUtils.getInstance().getVersionName(context);
	}

	@Deprecated
	public static int getVersionCode(Context context){
		return VersionUtils.getInstance().getVersionCode(context);
	}

	@Deprecated
	public static void setLastVer(Context context){
		VersionUtils.getInstance().saveLastUseVersion(context);
	}

	@Deprecated
	public static void setGlobeIntent(Intent act_intent){
		// Stores the launch Intent in GlobalParamManager; the String overload below stores a raw
		// string instead.
		GlobalParamManager.getInstance().setIntent(act_intent);
	}
	@Deprecated
	public static Map<String, Object> getUrlParams(String str_intent)
	{
		// Splits the string into a parameter map through GlobalParamManager.
		return GlobalParamManager.getInstance().getUrlParams(str_intent);
	}

	@Deprecated
	public static void setGlobeIntent(String str_intent){
		GlobalParamManager.getInstance().setGlobeIntent(str_intent);
	}
	
	@Deprecated
	public static String getGlobeIntent(){
		return GlobalParamManager.getInstance().getGlobeIntent();
	}

	@Deprecated
	public void initGlobalParams(){
		GlobalParamManager.getInstance().init();
	}

	@Deprecated
	public String getGParamValue(String s){
		return GlobalParamManager.getInstance().getParamValue(s);
	}

	@Deprecated
	public Object getGParamObject(String s){
		return GlobalParamManager.getInstance().getParamObject(s);
	}

	@Deprecated
	public void removeGParam(String s){
		GlobalParamManager.getInstance().removeParam(s);
	}

	@Deprecated
	public void setGParamValue(String s,Object obj){
		GlobalParamManager.getInstance().setParam(s,obj);
	}

	@Deprecated
	public Map<String, Object> getGParamMap(){
		return GlobalParamManager.getInstance().getParamMap();
	}

	@Deprecated
	public void saveGParamMap(){
		// Calls GlobalParamManager directly, so unlike saveAppInfo it saves even after the app has
		// been marked exited.
		GlobalParamManager.getInstance().save(curApp());
	}

	@Deprecated
	public void restoreGParamMap(){
		GlobalParamManager.getInstance().restore(curApp());
	}

	@Deprecated
	public void clearSaveGParamMap(){
		// Does the same clear as clearSaveAppInfo.
		GlobalParamManager.getInstance().clear(curApp());
	}


    /**
     * return the appsflyer device id
     */
	@Deprecated
    public static String getAppsflyerId(){
        // The attribution getters each read one value from UnionIdUtils with curApp() as context.
        return UnionIdUtils.getAppsflyerId(curApp());
    }

    /**
     * @return the appsflyer media source
     */
	@Deprecated
    public static String getAppsflyerMedia(){
        return UnionIdUtils.getAfMediaSource(curApp());
    }

    /**
     * return the appsflyer campaign
     */
	@Deprecated
    public static String getAppsflyerCamp(){
        return UnionIdUtils.getAfCampaign(curApp());
    }

    /**
     * return the appsflyer site id
     */
	@Deprecated
    public static String getAppsflyerSetid(){
        return UnionIdUtils.getAfSiteId(curApp());
    }


	@Deprecated
    public static String getInstallInfo(){
        return "";
    }

	@Deprecated
	public static String getPhoneNo() {
		return "";
	}

	@Deprecated
    public void findPassword(final Context context) {
    }

    @Deprecated
	private static int getToutiaoId(Context context){
		return UnionIdUtils.getToutiaoId(context);
    }

	@Deprecated
	private static boolean getToutiaoRegister(Context context){
		return UnionIdUtils.isToutiaoRegistered(context);
    }

	@Deprecated
	private static String getToutiaoName(Context context){
		return UnionIdUtils.getToutiaoName(context);
    }

	@Deprecated
	public static String getBuglyKey(Context context){
		// The key getters read from UnionIdUtils with the caller's context; the matching setters
		// near the end of the class write through it.
		return UnionIdUtils.getBuglyKey(context);
    }

	@Deprecated
	public static String getDBTUmengKey(Context context){
		return UnionIdUtils.getUmengKey(context);
    }

	@Deprecated
	private static void setToutiaoId(Context context,String id){
		UnionIdUtils.setToutiaoId(context,id);
    }

	@Deprecated
	private static void setToutiaoName(Context context,String name){
		UnionIdUtils.setToutiaoName(context, name);
    }

	@Deprecated
	private void toutiaoRegister(Context context) {
		UnionIdUtils.registerToutiaoIfNeeded(context);
    }

	@Deprecated
	private static void setToutiaoRegister(Context context,boolean register){
		UnionIdUtils.setToutiaoRegistered(context,register);
    }

	@Deprecated
	public static void setBuglyKey(Context context,String key){
		// Writes the key through UnionIdUtils with the caller's context.
		UnionIdUtils.setBuglyKey(context,key);
    }

	@Deprecated
	public static void setUmengKey(Context context,String key){
		UnionIdUtils.setUmengKey(context, key);
    }
}
