/*
 * Stores and reads identifiers and keys in SharedPreferences through SharedPreferencesUtil, each
 * under a fixed key. It also reads one app key from the manifest meta-data and caches it. Most
 * getters and setters catch exceptions, log them through LogUtil and fall back to "", 0 or false.
 * registerToutiaoIfNeeded checks the stored flag, calls ToutiaoAnalyticsManager.setRegister, and
 * only then stores the flag, so later calls do nothing. The lazily created singleton is needed
 * only for getUmengAppKey, the one instance method, and its cache is static.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.ToutiaoAnalyticsManager;

public class UnionIdUtils {
	public static final String LOG_TAG = "DBT-UnionIdUtils";
	private static final String BUGLY_KEY_NAME = "DBT_BUGLYKEY";
	private static final String UMENG_KEY_NAME = "DBT_UMENGKEY";
	private static final String TOUTIAO_NAME_KEY = "DBT_TOUTIAONAME";
    private static final String TOUTIAO_ID_KEY = "DBT_TOUTIAOID";
    private static final String TOUTIAO_REGISTER_KEY = "DBT_TOUTIAOREGISTER";


	private static final String DEVICE_ID_KEY = "DBT_DEVICEID";

	private static final String UNION_ID_KEY = "DBT_ID";
	private static UnionIdUtils instance = null;

	private UnionIdUtils() {
	}

	public String getUmengAppKey() {
		// While the cache is empty, every call reads the manifest again, so a missing key costs a
		// PackageManager lookup each time. If the application has no meta-data, metaData is null,
		// and the resulting NullPointerException is posted to BuglyManager while "" is returned.
		if(TextUtils.isEmpty(cachedUmengAppKey)){
			try {
				PackageManager packageManager = UserAppHelper.curApp().getPackageManager();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
				cachedUmengAppKey = ValueUtil.getString(applicationInfo.metaData.get("UMENG_APPKEY"));
			} catch (Throwable e) {
				DBTClient.getManager(BuglyManager.class).postCatchedException(e);
			}
		}
		return cachedUmengAppKey;
	}

	/**
	 * Static, so every caller shares one cache even though an instance method reads it.
	 */
	private static String cachedUmengAppKey = "";

	public static UnionIdUtils getInstance() {
		if (instance == null) {
			instance = new UnionIdUtils();
		}
		return instance;
	}

	public static void setUnionId(Context ctx, String id) {
        try {
            SharedPreferencesUtil.getInstance().setString(ctx, UNION_ID_KEY, id);
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
        }
    }

	public static String getUnionId(Context ctx) {
		try {
            return SharedPreferencesUtil.getInstance().getString(ctx, UNION_ID_KEY, "");
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
            return "";
        }
	}

	/**
	 * This getter and the three below it have no try/catch, so exceptions from
	 * SharedPreferencesUtil reach the caller; their default is "".
	 */
	public static String getAppsflyerId(Context ctx){
		return SharedPreferencesUtil.getInstance().getString(ctx, "APPSFLY_ID", "");
	}

	public static String getAfMediaSource(Context ctx){
		return SharedPreferencesUtil.getInstance().getString(ctx, "AF_MEDIA_SOURCE", "");
	}

	public static String getAfCampaign(Context ctx){
		return SharedPreferencesUtil.getInstance().getString(ctx, "AF_CAMPAIGN", "");
	}

	public static String getAfSiteId(Context ctx){
		return SharedPreferencesUtil.getInstance().getString(ctx, "AF_SITE_ID", "");
	}

	/**
	 * Returns 0 when nothing is stored or the read fails.
	 */
	public static int getToutiaoId(Context ctx) {
		try {
            return SharedPreferencesUtil.getInstance().getInt(ctx, TOUTIAO_ID_KEY, 0);
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
            return 0;
        }
	}

    /**
     * 是否已经注册今日头条
     */
    public static boolean isToutiaoRegistered(Context ctx) {
        try {
            return SharedPreferencesUtil.getInstance().getBoolean(ctx, TOUTIAO_REGISTER_KEY, false);
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
            return false;
        }
    }

	public static String getToutiaoName(Context ctx) {
		try {
            return SharedPreferencesUtil.getInstance().getString(ctx, TOUTIAO_NAME_KEY, "");
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
            return "";
        }
	}

	public static String getBuglyKey(Context ctx){
		try {
			return SharedPreferencesUtil.getInstance().getString(ctx, BUGLY_KEY_NAME, "");
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
			return "";
		}
	}

	public static String getUmengKey(Context ctx){
		try {
			return SharedPreferencesUtil.getInstance().getString(ctx, UMENG_KEY_NAME, "");
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
			return "";
		}
	}


	public static void setToutiaoId(Context ctx, String toutiaoId){
		try {
			// Integer.valueOf throws NumberFormatException for null or non-numeric input such as
			// "abc". The exception is caught and logged, and the stored id is left unchanged.
			SharedPreferencesUtil.getInstance().setInt(ctx, TOUTIAO_ID_KEY, Integer.valueOf(toutiaoId));
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
		}
	}

	public static void setToutiaoName(Context ctx, String toutiaoName){
		try {
			SharedPreferencesUtil.getInstance().setString(ctx, TOUTIAO_NAME_KEY, toutiaoName);
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
		}
	}

    /**
     * 注册今日头条（如果还未注册）
     */
    public static void registerToutiaoIfNeeded(Context context) {
        // The flag is saved only after setRegister returns. If setRegister throws, the flag stays
        // false and the next call tries again.
        if (!isToutiaoRegistered(context)) {
            DBTClient.getManager(ToutiaoAnalyticsManager.class).setRegister("DBT", true);
            setToutiaoRegistered(context, true);
        }
    }

    public static void setToutiaoRegistered(Context ctx, boolean registered) {
        try {
            // Passing false clears the flag, so the next registerToutiaoIfNeeded call registers
            // again.
            SharedPreferencesUtil.getInstance().setBoolean(ctx, TOUTIAO_REGISTER_KEY, registered);
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e.getMessage());
        }
    }

    public static void setBuglyKey(Context ctx, String buglykey){
		try {
			SharedPreferencesUtil.getInstance().setString(ctx, BUGLY_KEY_NAME, buglykey);
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
		}
	}

	public static void setUmengKey(Context ctx, String umengKey){
		try {
			SharedPreferencesUtil.getInstance().setString(ctx, UMENG_KEY_NAME, umengKey);
		} catch (Exception e) {
			LogUtil.logError(LOG_TAG, e.getMessage());
		}
	}
}
