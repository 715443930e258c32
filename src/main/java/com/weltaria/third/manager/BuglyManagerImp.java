/*
 * Sets up Bugly crash reporting and adds device and game state to each crash report. initBugly
 * caches device data, registers a crash callback, tries an optional static tinker hook by
 * reflection, then initialises Bugly and uses the device id as user id. Game code adds timestamped
 * extras through setExceptionExtrasFromGameStatic; the crash callback merges them into the report
 * and then clears them, so each extra accompanies at most one crash.
 */
package com.weltaria.third.manager;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.ApkInstallUtil;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.StatisticsUtils;
import com.weltaria.common.utils.ToastUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.wedobest.common.statistic.GameStateHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class BuglyManagerImp implements BuglyManager {
    /**
     * Game code writes this map while the crash callback copies and clears it, possibly on another
     * thread; ConcurrentHashMap allows both without locking.
     */
    private ConcurrentHashMap<String, String> gameExceptionExtrasMap = new ConcurrentHashMap<>();
    private String mDeviceId;
    private String mSysLanguage;
    private String mCountryCode;
    private String mInstallVer;
    private String mInstallTime;
    private String mNetwork;

    public BuglyManagerImp() {
    }

    /**
     * The values are captured once, so later changes such as a new network type do not reach crash
     * reports. A null context leaves every field unset.
     */
    private void initUserData(Context context) {
        if (context == null) {
            return;
        }
        mDeviceId = DeviceInfoUtil.getDeviceId();
        mSysLanguage = DeviceInfoUtil.getLocaleString(context);
        mCountryCode = DeviceInfoUtil.getCountryCode(context);
        mInstallVer = ApkInstallUtil.getInstance().getInstallVersion(context);
        mInstallTime = formatTimeToAsia(ApkInstallUtil.getInstance().getFirstInstallTime(context));
        mNetwork = NetworkUtil.getNetworkType(context);
    }

    @Override
    public void initBugly(Context context, String appId) {
        // A null or empty appId skips all setup and only shows a long toast.
        if (!TextUtils.isEmpty(appId)) {
            initUserData(context);
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(ChannelUtil.getInstance().getChannel());
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // The crash is first counted as a statistics event, then the extras are built.
                    onNewEventCrash(crashType, errorType, errorMessage, errorStack);
                    ConcurrentHashMap<String, String> extraMap = new ConcurrentHashMap<>();
                    extraMap.put("sys_language", mSysLanguage);
                    extraMap.put("country", mCountryCode);
                    extraMap.put("install_ver", mInstallVer);
                    extraMap.put("install_time", mInstallTime);
                    extraMap.put("network", mNetwork);
                    extraMap.put("game_name", GameStateHelper.getInstance().getGameName());
                    extraMap.put("mode_name", GameStateHelper.getInstance().getModeName());
                    extraMap.put("mode_level", String.valueOf(GameStateHelper.getInstance().getModeLevel()));
                    // Game extras are added after the fixed keys, so one named like "network"
                    // replaces the cached value.
                    extraMap.putAll(gameExceptionExtrasMap);
                    LogUtil.log("CrashReport", extraMap.toString());
                    // The map is cleared only after its entries have been copied into the report.
                    gameExceptionExtrasMap.clear();
                    return extraMap;
                }
            });

            try {
                // If the class or its static tinkerSetting(Context) is absent, or the call throws,
                // the exception is logged and Bugly still initialises.
                Class<?> cls = Class.forName("com.weltaria.third.manager.BuglyManager");
                Method method = cls.getMethod("tinkerSetting",Context.class);
                method.invoke(null,new Object[]{context});
            }catch (Exception e){
                LogUtil.log("DBT-BuglyManager", "initBuglyStatic 没有导入TinkerSDK");
            }

            // The strategy carries the channel and the crash callback; the debug flag comes from
            // the app helper.
            Bugly.init(context, appId, UserAppHelper.isDebugVersion(), strategy);

            // The user id is set only after Bugly.init.
            CrashReport.setUserId(mDeviceId);
            LogUtil.log("DBT-BuglyManager","初始化Bugly,BuglyID："+appId+", 用户ID："+mDeviceId);
        }else{
            ToastUtils.getInstance().showToastLong(context,"注意！！！！！未填写BuglyId！！！！");
        }
    }

    /**
     * 上传捕获的异常
     */
    @Override
    public void postCatchedException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * 异常中传入游戏的各种状态便于定位原因
     */
    @Override
    public void setExceptionExtrasFromGameStatic(String key, String value) {
        long timeMillis = System.currentTimeMillis();
        // For example key "level" with value "3" is stored as the formatted current time, then
        // ":3"; a later call with the same key overwrites it.
        gameExceptionExtrasMap.put(key, formatTimeToAsia(timeMillis) + ":" + value);
    }

    private String formatTimeToAsia(long timeMillis) {
        // The install time and every extra's timestamp use this one pattern and the fixed
        // Asia/Shanghai zone.
        return CommonUtil.date2TimeStamp(timeMillis, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Shanghai"));
    }

    private void onNewEventCrash(int crashType, String errorType, String errorMessage, String errorStack) {
        // 记录崩溃次数
        HashMap<String, Object> maps = new HashMap<>();
        // Only the numeric crash type goes into the app_exception event.
        maps.put("exception_type", crashType);
        StatisticsUtils.logEventMap("app_exception", maps);
    }

}
