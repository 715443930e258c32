/*
 * Holds shared key strings, action names, language codes and flags as public static fields. It
 * also holds two parallel arrays of 31 entries that pair app-market package names with channel
 * keywords by index. For example, index 9 pairs "com.huawei.appmarket" with "huawei", so an entry
 * added or removed in one array needs the same change at the same position in the other. The final
 * arrays can still have their elements changed at run time.
 */
package com.weltaria.common;

/**
 * Static final fields with literal values are compile-time constants that Java copies into each
 * class reading them, so changing one needs those classes recompiled. appType, enabled and the
 * array contents are read at run time instead.
 */
public class AppConstants {
	// === 系统信息标识 ===
	public static final String CLIENT_IMEI = "clientimei";
	public static final String CLIENT_IMSI = "clientimsi";
	public static final String CLIENT_INFO = "clientinfo";
	public static final String APP_SHOW_IMAGE = "app_show.png";

	// === 用户信息键 ===
	public static final String LAST_USER_NAME = "lastUserName";
	public static final String LAST_PASSWORD = "lastPassword";
	public static final String USER_SESSION_ID = "usessionid";

	public static final int DEFAULT_CODE = 0x77;

	/**
	 * Being a compile-time false constant, any if (DEBUG) block in a reader is dropped by the
	 * compiler.
	 */
	public static final boolean DEBUG = false;

	// === 页面动作名 ===
	public static final String GUIDE_ACTIVITY = "com.weltaria.app.guide";
	public static final String MAIN_ACTIVITY = "com.weltaria.app.main";
	public static final String FEEDBACK_ACTIVITY = "com.weltaria.app.feedback";
	public static final String ABOUT_ACTIVITY = "com.weltaria.app.about";
	public static final String HELP_ACTIVITY = "com.weltaria.app.help";
	public static final String PREFERENCES_ACTIVITY = "com.weltaria.app.preferences";
	public static final String POLICY_ACTIVITY = "com.weltaria.app.policy";
	public static final String LOGIN_ACTIVITY = "com.weltaria.app.login";
	public static final String REG_ACTIVITY = "com.weltaria.app.reg";
	public static final String WEB_ACTIVITY = "com.weltaria.app.web";
	public static final String EXIT_ACTIVITY = "com.weltaria.app.exit";

	// === 语言代码 ===
	public static final String LANG_CN = "zh_CN";
	public static final String LANG_TW = "zh_TW";

	// === 字符串常量 ===
	public static final String EMPTY_STRING = "";
	public static final String HELP_PAGE = "help";
	public static final String POLICY_PAGE = "policy";

	// === 版本相关 ===
	public static final String LAST_USE_VERSION_KEY = "LAST_USE_VERSION";
	public static final String DATA_VERSION = "dataver";
	public static final String CLIENT_VERSION = "clientver";

	// === 客户端类型ID ===
	public static final String CLIENT_TYPE = "clienttype";
	public static final String CLIENT_ID = "clientid";
	public static final String CLIENT_MAC = "clientmac";
	public static final String CLIENT_CPU = "clientcpu";

	// === 应用类型 ===
	public static AppType appType = AppType.COCOS_GAME_APP;

	/**
	 * Public, non-final and false until some code sets it.
	 */
	public static boolean enabled = false;
	
	// === 应用市场包名 ==
	public final static String[] BLOCKED_MARKET_PACKAGES = {
			"app.aligame.cn", "cn.goapk.market", "com.baidu.appsearch",
			"com.aspire.mm", "com.egame", "com.infinit.wostore.ui",
			"com.gionee.aora.market", "com.android.vending", "com.hiapk.marketpho",
			"com.huawei.appmarket", "com.qiyi.video", "com.lenovo.leos.appstore",
			"com.letv.app.appstore", "com.market2345", "com.qihoo.appstore",
			"com.m4399.gamecenter", "com.meizu.store", "com.mumayi.market.ui",
			"cn.ninegame.gamemanager.yz", "com.oppo.market", "com.sec.android.app.samsungapps",
			"com.sogou.androidtool", "com.tencent.android.qqdownloader", "com.bbk.appstore",
			"com.wandoujia.phoenix2",  "com.xiaomi.market", "com.yingyonghui.market",
			"com.joinme.maindaemon","com.amazon.venezia","com.xmcy.hykb","com.taptap"
	};
	
	// === 与上面包名一一对应的渠道名 ===
	public static final String[] CHANNEL_KEYWORDS = {
			"ali", "anzhi", "baidu", "yidong", "tianyi", "liantong", "jinli",
			"google", "anzhuo", "huawei", "iqiyi", "lianxiang", "letv",
			"2345", "360", "4399", "meizu", "mumayi", "jiuyou",
			"oppo", "samsung", "sougou", "tencent", "vivo", "wandoujia",
			"xiaomi", "yingyonghui", "zte","amazon","hykb","tap"
	};

}
