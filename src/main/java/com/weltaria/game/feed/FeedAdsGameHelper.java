/*
 * Forwards feed and big-ad requests to the AdsManager singleton and supplies the main activity
 * from UserApp.curApp() where a call needs it. canLoadAdsDataStatic and removeAdsStatic turn slot
 * 99 into 98 before forwarding, while initFeedAdsStatic and addAdsViewStatic pass the slot
 * unchanged.
 */
package com.weltaria.game.feed;

import android.support.annotation.Keep;
import android.view.ViewGroup;

import com.weltaria.common.UserApp;
import com.weltaria.game.GameActHelper;

@Keep
public class FeedAdsGameHelper {

    public static void initFeedAdsStatic(int adsType, int where){
        AdsManager.getInstance().initFeedAds(UserApp.curApp().getMainAct(), adsType, where);
    }

    /**
     * For example, where = 99 is queried as 98 and any other value as given, and AdsManager's
     * answer is returned unchanged.
     */
    public static int canLoadAdsDataStatic(int adsType, int where){

        if(where == 99){
            where = 98;
        }
        return AdsManager.getInstance().canLoadAdsData(UserApp.curApp().getMainAct(), adsType, where);
    }

    public static void initGameOverBigAdsStatic() {

        UserApp.LogD("Feed", "initGameOverBigAdsStatic "+"初始化豆腐块广告位、大图广告位");

        AdsManager.getInstance().requestBigAds(UserApp.curApp().getMainAct(), false, false);

    }

    public static void requestGameOverBigAdsStatic() {

        UserApp.LogD("Feed", "requestBigAdsStatic "+"初始化豆腐块广告位、大图广告位");

        // Both request flags follow GameActHelper.realTimeShowBigAds(), whereas
        // initGameOverBigAdsStatic passes false for both.
        boolean requestNative = GameActHelper.realTimeShowBigAds();

        AdsManager.getInstance().requestBigAds(UserApp.curApp().getMainAct(), requestNative, requestNative);

    }

    public static void removeAdsStatic(int adType, int where, ViewGroup adsLayout){

        if(where == 99){

            where = 98;
        }

        AdsManager.getInstance().removeAds(adType, where, adsLayout);

    }

    public static void addAdsViewStatic(int adsType, int where, final ViewGroup layout, final AdsLoadCallback adLoadCallback, AdsConfig adsViewData){

        AdsManager.getInstance().addAdsView(UserApp.curApp().getMainAct(), adsType, where,layout, adLoadCallback, adsViewData);

    }

}
