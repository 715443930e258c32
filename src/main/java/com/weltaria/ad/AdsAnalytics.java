/*
 * Records ad statistics events (load attempts, successful loads, no network, no permission, shows)
 * for banner, interstitial and native ads. Each public entry drops an empty identifier string and
 * then sends through the legacy path. That path emits one event per comma-separated identifier.
 * Load attempts, successful loads and shows also go through the new path, which emits a single
 * event named by ad type plus suffix. An "_olvn" tail on the identifiers is carried into legacy
 * labels but dropped by the new path.
 */
package com.weltaria.ad;

import android.content.Context;
import android.text.TextUtils;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.wedobest.common.statistic.StatisticHelper;

import java.util.HashMap;

public class AdsAnalytics {
	private static final String TAG = "DBTStatisticsAgent AdsAnalytics";
	
	private static final String BANNER_EVENT_ID = "Bannerads";
	private static final String INSERT_EVENT_ID = "Insertads";
	private static final String NATIVE_EVENT_ID = "NativeAds";
	
	/**
	 * These suffixes are added to the label in the legacy path and to the event id in the new
	 * path.
	 */
	private static final String EVENT_TYPE_ALL = "_all";
	private static final String EVENT_TYPE_SELECT = "_select";
	private static final String EVENT_TYPE_NONET = "_nonet";
	private static final String EVENT_TYPE_NONET_PERMISSION = "_nonet_permission";
	private static final String EVENT_TYPE_SHOW = "_show";
	

	/**
	 * 加载广告总次数统计
	 * @param type 广告类型
	 * @param gameIds 游戏统计广告的标识符
	 */
	public static void EventAdsAnalyticsAll(Context activity, AdsManagerTemplate.ADSTYPE type,String gameIds) {
		if(TextUtils.isEmpty(gameIds)){
			UserApp.LogD(TAG, "传入的游戏标识符为空");
			return;
		}
		
		allEventAdsAnalytics(activity, type, EVENT_TYPE_ALL,gameIds);
		allNewEventAdsAnalytics(activity, type, EVENT_TYPE_ALL,gameIds);
	}
	
	/**
	 * 成功加载广告总次数统计
	 * @param type 广告类型
	 * @param gameIds 游戏统计广告的标识符
	 */
	public static void EventAdsAnalyticsSelect(Context activity, AdsManagerTemplate.ADSTYPE type,String gameIds) {
		if(TextUtils.isEmpty(gameIds)){
			UserApp.LogD(TAG, "传入的游戏标识符为空");
			return;
		}
		
		allEventAdsAnalytics(activity, type, EVENT_TYPE_SELECT,gameIds);
		allNewEventAdsAnalytics(activity, type, EVENT_TYPE_SELECT,gameIds);
	}

	/**
	 * 无网络没加载
	 * @param type 广告类型
	 * @param gameIds 游戏统计广告的标识符
	 */
	public static void EventAdsAnalyticsNoNet(Context activity, AdsManagerTemplate.ADSTYPE type,String gameIds) {
		if(TextUtils.isEmpty(gameIds)){
			UserApp.LogD(TAG, "传入的游戏标识符为空");
			return;
		}
		
		allEventAdsAnalytics(activity, type, EVENT_TYPE_NONET,gameIds);
	}
	
	/**
	 * 无权限没加载
	 * @param type 广告类型
	 * @param gameIds 游戏统计广告的标识符
	 */
	public static void EventAdsAnalyticsNoNetPermission(Context activity, AdsManagerTemplate.ADSTYPE type,String gameIds) {
		if(TextUtils.isEmpty(gameIds)){
			UserApp.LogD(TAG, "传入的游戏标识符为空");
			return;
		}
		
		allEventAdsAnalytics(activity, type, EVENT_TYPE_NONET_PERMISSION,gameIds);
	}
	
	/**
	 * 广告显示总次数统计
	 * @param type 广告类型
	 * @param gameIds 游戏统计广告的标识符
	 */
	public static void EventAdsAnalyticsShow(Context activity, AdsManagerTemplate.ADSTYPE type,String gameIds) {
		if(TextUtils.isEmpty(gameIds)){
			UserApp.LogD(TAG, "传入的游戏标识符为空");
			return;
		}
		
		allEventAdsAnalytics(activity, type, EVENT_TYPE_SHOW,gameIds);
		allNewEventAdsAnalytics(activity, type, EVENT_TYPE_SHOW,gameIds);
	}
	
	
	/**
	 * 全部的新的事件统计，只用第一个游戏标识符
	 * @param type 广告类型
	 * @param eventTypes 事件类型后缀
	 * @param gameIds 游戏统计广告的标识符
	 */
	private static void allNewEventAdsAnalytics(Context activity, AdsManagerTemplate.ADSTYPE type,String eventTypes, String gameIds){
		// Example: INSERT with "_show" gives "insert_show"; a type outside the three mapped ones
		// gives just the suffix.
		String eventIds = getNewEventId(type);
		eventIds += eventTypes;
		
		if(gameIds != null && gameIds.length() > 0) {
			// Only the first identifier before any "_olvn" part is kept, so "a,b_olvn3" becomes
			// "a".
			String[] olvnSplit = gameIds.split("_olvn");
			
			if(olvnSplit.length > 1) {
				gameIds = olvnSplit[0];
			}
			String[] split = gameIds.split(",");
			if(split.length > 0) {
				gameIds = split[0];
			}
		}

		HashMap<String, Object> des = new HashMap<String, Object>();
		// Only the identifiers "home" and "time" are sent as game_name; any other identifier is
		// replaced by the shared params from StatisticHelper and is not sent.
		if (gameIds != null && (gameIds.equals("home") || (gameIds.equals("time")))) {
			des.put("game_name", gameIds);
		} else {
			des = StatisticHelper.getInstance().getEventParams();
		}
		BaseActivityHelper.onNewEvent(eventIds,des);
	}
	
	
	/**
	 * Example: BANNER, "_all", "a,b_olvn3" sends ("Bannerads", "a_all_olvn3") and then
	 * ("Bannerads_a", "b_all_olvn3"). After the first item, the event id gets the first identifier
	 * appended.
	 */
	private static void allEventAdsAnalytics(Context activity, AdsManagerTemplate.ADSTYPE type,String eventTypes, String gameIds){
		UserApp.LogD(TAG,String.format("%s触发%s广告的%s统计",  gameIds,type.toString(), eventTypes));
		
		String olvn = "";
		// gameIds must be non-null here; the public entries ensure it is non-empty. Only the text
		// after the first "_olvn" is kept, so further "_olvn" parts are lost.
		String[] olvnSplit = gameIds.split("_olvn");
		
		if(olvnSplit.length > 1){
			olvn = "_olvn" + olvnSplit[1];
			gameIds = olvnSplit[0];
		}
		
		String[] split = gameIds.split(",");
		String firstItem = split[0];
		
		String eventIds = getEventId(type);
		for(int i = 0, length = split.length; i < length; i++ ){
			String labelId = split[i];
			
			if (i > 0) {
				eventIds = getEventId(type) + "_" + firstItem;
			}
			
			labelId += eventTypes;
			labelId += olvn;
			
			eventAdsAnalytics(activity, eventIds, labelId);
		}
	}
	
	private static void eventAdsAnalytics(Context activity,String eventIds,String labelID){
		if(TextUtils.isEmpty(labelID)){
			UserApp.LogD(TAG, "labelID为空");
			return;
		}
		
		BaseActivityHelper.onEvent(activity,eventIds, labelID);	
		UserApp.LogD(TAG, String.format("广告统计(%s, %s)", eventIds, labelID) );
	}

	private static String getEventId(AdsManagerTemplate.ADSTYPE type) {
		String eventIds = "";
		
		// Types are matched by ordinal, and any other type yields an empty id, so its extra items
		// are logged under "_" plus the first identifier.
		if(type.ordinal() == AdsManagerTemplate.ADSTYPE.BANNER.ordinal()){
			eventIds = BANNER_EVENT_ID;
		}else if(type.ordinal() == AdsManagerTemplate.ADSTYPE.INSERT.ordinal()){
			eventIds = INSERT_EVENT_ID;
		}else if(type.ordinal() == AdsManagerTemplate.ADSTYPE.NATIVE.ordinal()){
			eventIds = NATIVE_EVENT_ID;
		}
		return eventIds;
	}
	
	/**
	 * Names differ from the legacy ids, and NATIVE maps to "splash".
	 */
	private static String getNewEventId (AdsManagerTemplate.ADSTYPE type) {
		String eventIds = "";
		if(type.ordinal() == AdsManagerTemplate.ADSTYPE.BANNER.ordinal()){
			eventIds = "banner";
		}else if(type.ordinal() == AdsManagerTemplate.ADSTYPE.INSERT.ordinal()){
			eventIds = "insert";
		}else if(type.ordinal() == AdsManagerTemplate.ADSTYPE.NATIVE.ordinal()){
			eventIds = "splash";
		}
	   return eventIds;
	}
	
}
