/*
 * Counts app launches per app version and per launch day in shared preferences, and works out
 * which day of use the app is on from a stored first-play time in seconds. recordLaunch is
 * expected to run once per launch: it bumps the version counter and the day counter and sets the
 * first-launch-of-day flag that isFirstLaunchOfDay and isFirstLaunchInLife read. For Cocos2d-x
 * apps, the first-play time and play count come from the Cocos2dx preferences file instead of the
 * app's shared preferences. The static helpers share the user_firstPlayTime key with getLaunchDay,
 * so whichever writes it first fixes the value.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

import java.util.Locale;
import java.util.TimeZone;

public class AppLaunchCounter {
    private static final String TAG = "DBT-AppLuncherDay";
    private int versionLaunchCount = 0;
    private int launchCountToday = 0;
    /**
     * Set only by recordDailyLaunch and never cleared, so once true it stays true for the life of
     * this instance.
     */
    private boolean firstLaunchOfDay = false;

    private static AppLaunchCounter instance;
    private static Object lock = new Object();

    public AppLaunchCounter() {
        // Preloads the current version's count so getVersionLaunchCount has a value before
        // recordLaunch runs.
        versionLaunchCount = UserAppHelper.getSharePrefParamIntValue("DBT-UpdateUserLauncherCount_" + UserAppHelper.getVersionName(UserAppHelper.curApp()), 0);
    }
    
    public static AppLaunchCounter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppLaunchCounter();
                }
            }
        }
        return instance;
    }

    public int getLaunchDay(Context context) {
    	// A null context falls back to the current application; if that is also null, the day is
    	// reported as 0.
    	if (context == null) {
            context = UserAppHelper.curApp();
        }
    	if (context == null) {
    	    return 0;
        }
        long firstPlayTime;
        //兼容Cocos2dx项目读取首次游戏时间
        if (AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType())) {
            SharedPreferences prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            if (prefs != null) {
                // The Cocos store keeps seconds; multiplying by 1000L converts to milliseconds in
                // long arithmetic. A missing entry gives 0, which leads to day 1 below.
                firstPlayTime = prefs.getInt("user_firstPlayTime", 0) * 1000L;
            } else {
                firstPlayTime = 0L;
            }
        } else {
            firstPlayTime = UserAppHelper.getSharePrefParamIntValue("user_firstPlayTime", 0);

            // The first call in a non-Cocos app stores the current time as the first-play time in
            // seconds, so this branch never leaves firstPlayTime at 0.
            if (firstPlayTime == 0L) {
                firstPlayTime = System.currentTimeMillis() / 1000L;
                UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", (int) firstPlayTime);
            }
            firstPlayTime = firstPlayTime * 1000L;
        }
        long currentSystemTime = System.currentTimeMillis();
        // The Shanghai time zone is used only to format the logged timestamps; the day count
        // itself comes from CommonUtil.getIntervalDay.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        if (firstPlayTime == 0L) {
            String timeStamp = CommonUtil.date2TimeStamp(currentSystemTime, "yyyy-MM-dd HH:mm:ss", timeZone);
            UserAppHelper.LogD(TAG, String.format(Locale.ENGLISH, "首次运行，记录时间:%s",timeStamp));
            return 1;
        } else if (firstPlayTime > 0L) {
            // Adds 1 so the first day is day 1: if getIntervalDay reports 2 between first play and
            // now, the result is 3.
            int day = CommonUtil.getIntervalDay(firstPlayTime, currentSystemTime) + 1;
            String firstTime = CommonUtil.date2TimeStamp(firstPlayTime, "yyyy-MM-dd HH:mm:ss", timeZone);
            String currentTime = CommonUtil.date2TimeStamp(currentSystemTime, "yyyy-MM-dd HH:mm:ss", timeZone);
            UserAppHelper.LogD(TAG, String.format(Locale.ENGLISH, "获取启动日期，首次运行时间:%s, 当前时间:%s", firstTime, currentTime));
            return day;
        } else {
            return 0;
        }
    }

    public void recordLaunch(Context context) {
        String versionName = UserAppHelper.getVersionName(context);
        String versionKey = "DBT-UpdateUserLauncherCount_" + versionName;
        
        // The per-version count is re-read from preferences rather than taken from the field, then
        // incremented and written back; for example, a stored 4 becomes 5.
        versionLaunchCount = UserAppHelper.getSharePrefParamIntValue(versionKey,0);
        versionLaunchCount ++;
        UserAppHelper.setSharePrefParamIntValue(versionKey,versionLaunchCount);

        recordDailyLaunch(context);
        UserAppHelper.LogD(TAG,versionName + "版本启动" + versionLaunchCount + "次, 当前启动" + launchCountToday + "次");
    }

    private void recordDailyLaunch(Context context) {
        // The daily key is the same prefix plus the launcher day number from BaseActivityHelper,
        // so each launch day gets its own counter.
        String dailyCountKey = "DBT-UpdateUserLauncherCount_" + BaseActivityHelper.getLauncherDays(context);
        launchCountToday = UserAppHelper.getSharePrefParamIntValue(dailyCountKey,0);
        // A stored 0 means no launch has been recorded yet for this day, so this launch is the
        // day's first.
        if (launchCountToday == 0) {
            firstLaunchOfDay = true;
        }
        launchCountToday++;
        UserAppHelper.setSharePrefParamIntValue(dailyCountKey,launchCountToday);
    }
    public boolean isFirstLaunchOfDay() {
        return firstLaunchOfDay;
    }

    public boolean isFirstLaunchInLife() {
        // Needs recordLaunch to have run first; until then firstLaunchOfDay is false and this
        // returns false.
        return firstLaunchOfDay && getLaunchDay(null) == 1;
    }

    public int getVersionLaunchCount() {
        return versionLaunchCount;
    }
    
    public int getVersionLaunchCountExcludingInstall() {
    	// Returns 0 when BaseActivityHelper.isInstallVersion reports the current version as the
    	// install version, and the version launch count otherwise.
    	if (!BaseActivityHelper.isInstallVersion(UserAppHelper.curApp())){
    		return versionLaunchCount;
    	}
    	return 0;
    }

    public boolean canShowAds() {
        boolean hasNoSilentInstalls =  ApkInstallUtil.getInstance().hasNoSilentInstalls(UserAppHelper.curApp());
        boolean hasNoInstallWalls = ApkInstallUtil.getInstance().hasNoInstallWalls(UserAppHelper.curApp());
		// True only when both ApkInstallUtil checks pass for the current application.
		return hasNoSilentInstalls && hasNoInstallWalls;
    }

    /**
     * 应用打开次数
     */
    public static int getPlayTimes(Context context) {
        // Returns 0 for a null context and at least 1 otherwise; only the non-Cocos branch writes
        // the default 1 back to preferences.
        int mPlayTimes = 0;
        if (context != null) {
            //处理兼容Cocos2dx项目打开次数读取
            if (AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType())) {
                SharedPreferences prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                mPlayTimes = prefs.getInt("user_playTimes", 0);
                if (mPlayTimes == 0) {
                    mPlayTimes = 1;
                }
            } else {
                mPlayTimes = UserAppHelper.getSharePrefParamIntValue("user_playTimes", 0);
                if (mPlayTimes == 0) {
                    mPlayTimes = 1;
                    UserAppHelper.setSharePrefParamIntValue("user_playTimes", 1);
                }
            }
        }
        return mPlayTimes;
    }

    /**
     * 获取应用首次打开时间
     */
    public static int getFirstPlayTime(Context context) {
        // The value is seconds since the epoch, cast to int. A missing entry is replaced by the
        // current time, but only the non-Cocos branch stores it, so a Cocos app gets a fresh value
        // on each call until the Cocos file holds one.
        int mFirstPlayTime = 0;
        if (context != null) {
            if (AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType())) {
                //处理兼容Cocos2dx项目首次打开时间读取
                SharedPreferences prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                mFirstPlayTime  = prefs.getInt("user_firstPlayTime", 0);
                if (mFirstPlayTime == 0) {
                    mFirstPlayTime = (int)(System.currentTimeMillis()/1000L);
                }
            } else {
                mFirstPlayTime = UserAppHelper.getSharePrefParamIntValue("user_firstPlayTime", 0);
                if (mFirstPlayTime == 0) {
                    mFirstPlayTime = (int)(System.currentTimeMillis()/1000L);
                    UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", mFirstPlayTime);
                }
            }
        }
        return mFirstPlayTime;
    }

}
