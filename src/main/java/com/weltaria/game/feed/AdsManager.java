package com.weltaria.game.feed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.FeedAdsInfo;
import com.weltaria.game.UserGameHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's feed and big-image ads, on top of AdsManagerTemplate's feed ads: an ad is fetched
 * for a slot (ad type and position), kept until it is shown, and its view is added to and removed
 * from the game's layout.
 */
public class AdsManager {
    private static final int BIG_ADS_TYPE = 1;
    /**
     * The game-over big ad uses type 1 and position 98, the slot key "1:98".
     */
    private static final int BIG_ADS_WHERE = 98;
    private static final AdsManager instance = new AdsManager();
    /**
     * One fetched ad per slot; a newer fetch replaces one not shown yet.
     */
    private final Map<String, FeedAdsInfo> loaded = new HashMap<>();
    /**
     * The view on screen per slot, so removeAds can find it.
     */
    private final Map<String, TextView> shown = new HashMap<>();

    public static AdsManager getInstance() {
        return instance;
    }

    private static String slot(int adsType, int where) {
        // E.g. (1, 98) gives "1:98"; the colon keeps pairs like (1, 12) and (11, 2) apart.
        return adsType + ":" + where;
    }

    public void init(Context context) {
        // Forgets ads and views without taking views out of their layouts.
        loaded.clear();
        shown.clear();
    }

    /**
     * Preloads the game-over big ad.
     */
    public void loadAds(Context context, boolean isBackground, boolean notUsed) {
        // isBackground and notUsed are ignored.
        initFeedAds(context, BIG_ADS_TYPE, BIG_ADS_WHERE);
    }

    public void initFeedAds(Context context, int adsType, int where) {
        request(context, adsType, where, false);
    }

    /**
     * 1 when an ad can be loaded for the slot, 0 when not.
     */
    public int canLoadAdsData(Context context, int adsType, int where) {
        // 1 also when nothing is loaded but the template says a native ad can be shown.
        return loaded.containsKey(slot(adsType, where)) || AdsManagerTemplate.getInstance().canShowNative(context) ? 1 : 0;
    }

    /**
     * Fetches the game-over big ad and tells the game 1 (ready) or 0 (none).
     */
    public void requestBigAds(Context context, boolean realTime, boolean notUsed) {
        request(context, BIG_ADS_TYPE, BIG_ADS_WHERE, true);
    }

    private void request(Context context, final int adsType, final int where, final boolean tellGame) {
        // Asks for one ad under the id "feed_" plus the slot, e.g. "feed_1:98".
        AdsManagerTemplate.getInstance().requestFeedAds(context, "feed_" + slot(adsType, where), 1, new AdsManagerTemplate.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdFail(String msg, int code) {
                if (tellGame) {
                    // The game hears of failure only for the big-ad request; initFeedAds fails
                    // silently.
                    UserGameHelper.requestGameOverBigAdsCallback(0);
                }
            }

            @Override
            public void onRequestFeedAdSuccess(String msg, List<FeedAdsInfo> listAds) {
                // Only the first ad is kept; one was requested.
                loaded.put(slot(adsType, where), listAds.get(0));
                if (tellGame) {
                    UserGameHelper.requestGameOverBigAdsCallback(1);
                }
            }
        });
    }

    /**
     * Shows the slot's loaded ad in the layout; nothing when none is loaded.
     */
    public void addAdsView(Context context, int adsType, int where, ViewGroup layout, AdsLoadCallback callback, AdsConfig config) {
        // Taken out of the loaded map, so each ad is shown at most once; showing again needs a new
        // fetch.
        FeedAdsInfo ad = loaded.remove(slot(adsType, where));
        if (ad == null || layout == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(String.valueOf(ad.getContent()));
        // The ad index, read back by removeAds to report the close.
        view.setTag(ad.index);
        layout.addView(view);
        shown.put(slot(adsType, where), view);
        // Reported only after the view has been added to the layout.
        AdsManagerTemplate.getInstance().trackFeedAds(AdsManagerTemplate.TrackType.TRACK_SHOW, ad.index, view);
    }

    public void removeAds(int adsType, int where, ViewGroup layout) {
        TextView view = shown.remove(slot(adsType, where));
        if (view == null) {
            return;
        }
        // Without a layout, the view is not detached, but the close is still reported.
        if (layout != null) {
            layout.removeView(view);
        }
        AdsManagerTemplate.getInstance().trackFeedAds(AdsManagerTemplate.TrackType.TRACK_CLOSE, (Integer) view.getTag(), view);
    }
}
