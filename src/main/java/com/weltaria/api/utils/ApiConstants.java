/*
 * Shared constants for the ad API, grouped into nested classes: material types, ad types, tracking
 * and download event names, click-macro tokens, result codes and version values. Most are
 * compile-time constants, but CURRENT_MODE and SKIP_LABEL are mutable statics shared by every
 * reader in the process.
 */
package com.weltaria.api.utils;

public class ApiConstants {

	/**
	 * Four values stored as opaque literal text; nothing in this class reads or converts them.
	 */
	public static final String ENCODED_VALUE_A = "==wbk5yajFmc09iclZnclNVawF0ckF0LuNmL55WYtJXZoR3bn9GdukGchNHZh9yL6MHc0RHa";
	public static final String ENCODED_VALUE_C = "=8GZukGch9iclZnclNVawF0ckF0LuNmL55WYtJXZoR3bn9GdukGchNHZh9yL6MHc0RHa";
	public static final String ENCODED_VALUE_D = "==wbk5SawF2LyVmdyV2UpBXQzRWQv42Yuknbh1mclhGdvd2b05SawF2ckF2LvoDc0RHa";
	public static final String ENCODED_VALUE_E = "=8GZukGch9iclZnclNVawF0ckF0Lt92Yuknbh1mclhGdvd2b05SawF2ckF2LvoDc0RHa";

	public class MaterialType {
		public static final String HTML = "html";
		public static final String TXT = "txt";
		public static final String IMG = "img";
		public static final String IMG_TXT = "img_txt";
		public static final String VIDEO = "video";
	}

	/**
	 * These values equal the DOWNLOAD_* keys in AdKeys and the *_EVENT names in TrackEvent, so
	 * changing one set without the others breaks matches between them.
	 */
	public class DownloadEvent {
		public static final String DOWNLOAD_BEGIN = "download_begin";
		public static final String DOWNLOAD_ACCESS = "download_access";
		public static final String DOWNLOAD_INSTALL = "download_install";
		public static final String DOWNLOAD_OPEN = "download_open";
	}

	public static class StateCode {
		public static final int STATE_0 = 0;
		public static final int STATE_1 = 1;
		public static final int STATE_2 = 2;
		public static final int STATE_3 = 3;
	}

	public class AdType {
		public static final String BANNER = "ban";
		public static final String INTERSTITIAL = "itst";
		public static final String SPLASH = "splash";
		public static final String FEEDS = "feeds";
		public static final String VIDEO = "video";
	}

	public class TrackEvent {
		public static final String TRACK_REQUEST = "Track_request";
		/** 渲染*/
		public static final String TRACK_DRAW = "Track_draw";
		/** 曝光*/
		public static final String TRACK_SHOW = "Track_Show";
		/** DeepLink成功 */
		public static final String TRACK_DEEPLINK = "Track_deeplink";
		/** DeepLink失败 */
		public static final String TRACK_DEEPLINK_FAIL = "Track_deeplink_fail";
		/** 点击*/
		public static final String TRACK_CLICK = "Track_Click";
		/** 关闭*/
		public static final String TRACK_CLOSE = "Track_Colse";
		public static final String DOWNLOAD_BEGIN_EVENT = "download_begin";
		public static final String DOWNLOAD_FAIL = "download_fail";
		public static final String DOWNLOAD_ACCESS_EVENT = "download_access";
		public static final String DOWNLOAD_INSTALL_EVENT = "download_install";
		public static final String DOWNLOAD_OPEN_EVENT = "download_open";
	}

	/**
	 * Placeholders are matched as literal text, braces included, so any substitution must use
	 * these exact strings.
	 */
	public class DbtMacro {
		public static final String DBT_DOWN_X = "{DBT_DOWN_X}";
		public static final String DBT_DOWN_Y = "{DBT_DOWN_Y}";
		public static final String DBT_UP_X = "{DBT_UP_X}";
		public static final String DBT_UP_Y = "{DBT_UP_Y}";
		public static final String DBT_CLICK_ID = "{DBT_CLICK_ID}";
		public static final String DBT_R_DOWN_X = "{DBT_R_DOWN_X}";
		public static final String DBT_R_DOWN_Y = "{DBT_R_DOWN_Y}";
		public static final String DBT_R_UP_X = "{DBT_R_UP_X}";
		public static final String DBT_R_UP_Y = "{DBT_R_UP_Y}";
		public static final String DBT_PLAY_SEC = "{DBT_PLAY_SEC}";
	}

	public static final String TAG_API = "API";
	/**
	 * As a float, 5.7f is stored as the nearest float value and compares unequal to the double
	 * 5.7.
	 */
	public static final float VERSION_NUMBER = 5.7f;
	public static final int MIN_API_LEVEL = 21;
	public static final float DEFAULT_SCALE = 1.0f;

	public static final String UUID_KEY = "uuid";
	public static final String DB_VERSION_KEY = "DBVersion";

	public static final int RESULT_CODE_100 = 100;
	public static final int RESULT_CODE_101 = 101;
	public static final int RESULT_CODE_102 = 102;
	public static final int RESULT_CODE_103 = 103;
	public static final int RESULT_CODE_104 = 104;
	public static final int RESULT_CODE_105 = 105;
    public static final int RESULT_CODE_106 = 106;

	public static final int FLAG_ENABLED = 1;

	/**
	 * A boxed Double, so compare it with equals or unbox it; == against another Double object
	 * tests identity.
	 */
	public static final Double TWO_VALUE = 2.0;
	/**
	 * Non-final: any code can reassign it, and every reader in the process sees the change.
	 */
	public static int CURRENT_MODE = 1;
	/**
	 * Non-final label text; reassigning it changes the value for every later reader.
	 */
	public static String SKIP_LABEL = "跳过";
	public static final String STATUS_SUCCESS = "success";
	public static final String STATUS_FAILURE = "failure";
}
