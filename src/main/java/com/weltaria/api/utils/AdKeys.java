/*
 * String keys for ad fields and tracking events, loosely grouped into display options, tracking
 * fields, response metadata and text content. Several values double as event names, so they must
 * stay identical to the matching constants in ApiConstants.
 */
package com.weltaria.api.utils;

public class AdKeys {

	/**
	 * Keys are case-sensitive text, so casings such as Iconurl and LogoUrl must be used exactly as
	 * written.
	 */
	public static final String BG_COLOR_KEY = "bgcolor";//背景色
	public static final String ROTATE_KEY = "rotate";
	public static final String ICON_URL_KEY = "Iconurl";
	public static final String H5_DATA_KEY = "h5data";//HTML DATA
	public static final String COUNTDOWN_KEY = "countdown";//倒计时
	public static final String DBT_CHANGE_KEY = "DBTChange";
	public static final String CB_WIDTH_KEY = "cbw";
	public static final String CB_HEIGHT_KEY = "cbh";
	/**
	 * The value is dbug, so lookups must use that literal, not the constant's name.
	 */
	public static final String DEBUG_KEY = "dbug";//debug开关
	public static final String MUST_TRACK_ALL_KEY = "musttrackall";//是否必须上报所有TKU
	/**
	 * These four download keys carry the same text as ApiConstants.DownloadEvent and the
	 * TrackEvent *_EVENT values. A lookup keyed by one matches the other only while they stay
	 * equal.
	 */
	public static final String DOWNLOAD_TRACK_KEY = "download_track";
	public static final String DOWNLOAD_BEGIN_KEY = "download_begin";
	public static final String DOWNLOAD_ACCESS_KEY = "download_access";
	public static final String DOWNLOAD_INSTALL_KEY = "download_install";
	public static final String DOWNLOAD_OPEN_KEY = "download_open";

	public static final String IS_CC_KEY = "isCc";
	public static final String IS_SW_KEY = "isSW";
	public static final String IS_CST_KEY = "isCst";
	public static final String AD_ID_KEY = "adid";//ADID
	public static final String ADS_RELEASE_TIME_KEY = "adsReleaseTiem";//资源发布时间
	public static final String ADS_TIME_RANGE_KEY = "adsTimeRange";//资源有效区间
	public static final String ADS_CLOSE_TYPE_KEY = "adsCloseType";
	public static final String CLICK_REQ_NEXT_KEY = "clickReqNext";
	public static final String DL_KEY = "dl";
	/**
	 * These equal TrackEvent.TRACK_DRAW and TRACK_DEEPLINK in ApiConstants.
	 */
	public static final String TRACK_DRAW_EVENT = "Track_draw";
	public static final String TRACK_DEEPLINK_EVENT = "Track_deeplink";

	/**
	 * The short codes below are matched by exact value; the constant names add nothing beyond that
	 * text.
	 */
	public static final String TYPE_KEY = "type";//ADTYPE
	public static final String STK_KEY = "stk";
	public static final String FSTK_KEY = "fstk";
	public static final String EFSTK_KEY = "efstk";
	public static final String RPTK_KEY = "rptk";
	public static final String UMTK_KEY = "umtk";
	public static final String MTK_KEY = "mtk";
	public static final String PTK_KEY = "ptk";
	public static final String RSTK_KEY = "rstk";
	public static final String UPCTK_KEY = "upctk";
	public static final String DSTK_KEY = "dstk";
	public static final String DW_CONFIRM_KEY = "dwconfrim";
	public static final String CLICK_POS_TYPE_KEY = "click_pos_type";
	public static final String DL_PKG_KEY = "dlpkg";
	public static final String C_AD_KEY = "cAd";
	public static final String C_AD_RES_KEY = "cAdRes";
	public static final String OCCASION_KEY = "occasion";
	public static final String C_AD_TYPE_KEY = "cAdType";
	public static final String C_AD_HEIGHT_KEY = "cAdh";
	public static final String C_AD_WIDTH_KEY = "cAdw";
	public static final String HS_KEY = "hs";
	public static final String V_DTL_KEY = "vDtl";
	public static final String DELIVERY_KEY = "delivery";
	public static final String KEEP_KEY = "keep";
	public static final String FORMAT_KEY = "format";//文件格式
	public static final String V_DURA_KEY = "vDura";//播放时间
	public static final String VALID_TIME_KEY = "vaildTime";
	public static final String V_URL_KEY = "vUrl";//视频播放URL
	public static final String PGT_KEY = "pgt";
	public static final String PGTY_KEY = "pgty";
	public static final String PGTD_KEY = "pgtd";
	public static final String EVT_KEY = "evt";
	public static final String PBTK_KEY = "pbtk";
	public static final String PETK_KEY = "petk";
	public static final String PBKTK_KEY = "pbktk";
	public static final String LPCSTK_KEY = "lpcstk";
	public static final String LPCLTK_KEY = "lpcltk";

	public static final String LOGO_URL_KEY = "LogoUrl";
	public static final String STATUS_KEY = "status";
	public static final String ERROR_CODE_KEY = "errcode";
	public static final String MSG_KEY = "msg";
	public static final String ADS_INFO_KEY = "adsinfo";
	public static final String COUNT_KEY = "count";
	/**
	 * AD_TYPE_KEY (adtype) and TYPE_KEY (type) are separate keys, so using one in place of the
	 * other reads a different field.
	 */
	public static final String AD_TYPE_KEY = "adtype";
	public static final String URL_KEY = "url";
	public static final String SIZE_KEY = "size";
	/**
	 * The single letters w and h are distinct from the cbw/cbh and cAdw/cAdh pairs above.
	 */
	public static final String WIDTH_KEY = "w";
	public static final String HEIGHT_KEY = "h";
	public static final String ACTION_KEY = "action";
	public static final String ATT_KEY = "att";
	public static final String ATU_KEY = "atu";
	public static final String TRACKING_KEY = "tracking";//追踪数据
	public static final String TKT_KEY = "tkt";
	public static final String TKU_KEY = "tku";
	public static final String TRACK_TIME_KEY = "trackTime";
	/**
	 * These three hold the same text as TrackEvent.TRACK_SHOW, TRACK_CLICK and TRACK_CLOSE, letter
	 * order included, so the two sets interoperate only while identical.
	 */
	public static final String TRACK_SHOW_EVENT = "Track_Show";//追踪字段：曝光
	public static final String TRACK_CLICK_EVENT = "Track_Click";//同上：点击
	public static final String TRACK_CLOSE_EVENT = "Track_Colse";//同上：关闭
	public static final String TRACK_RESERVE_EVENT = "Track_reserve";
	public static final String TITLE_KEY = "title";//标题
	public static final String SUBHEAD_KEY = "subhead";//副标题
	public static final String TEXT_KEY = "text";//正文
}
