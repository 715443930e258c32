/*
 * Lays out a feed ad inside the game view and reports its load result to the game. The widget is a
 * FrameLayout with two TextView children: picture, which is added first, and footer, which is
 * added second. setRect and setViewColor take the part name from the game and act only on the
 * three names they match. loadAds asks AdsManagerTemplate for one ad, fills both texts on success
 * and reports with viewTag either way. adIndex holds the state that the success callback and
 * destroy share, so a close is tracked only for an ad whose show was tracked.
 */
package com.weltaria.game.feed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.FeedAdsInfo;

import java.util.List;

/**
 * A feed ad placed in the Cocos game view: its root, picture and footer parts are put where the
 * game says, the ad's title goes in the picture part, and the action in the footer. The game is
 * told through Cocos2dxAdsViewHelper.nativeExecuteLoadAdsCallback whether the ad loaded.
 */
public class AdsWidgetView extends FrameLayout {
    private final Activity activity;
    private final int viewTag;
    private final TextView picture;
    private final TextView footer;
    /**
     * -1 means no shown ad. The success callback sets it, and destroy puts it back to -1, so each
     * shown ad is tracked as closed at most once.
     */
    private int adIndex = -1;

    public AdsWidgetView(Activity activity, int viewTag) {
        super(activity);
        this.activity = activity;
        this.viewTag = viewTag;
        picture = new TextView(activity);
        footer = new TextView(activity);
        footer.setBackgroundColor(Color.DKGRAY);
        footer.setTextColor(Color.WHITE);
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // footer is added after picture, so where the two rects overlap, footer draws on top.
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A root rect sets this widget's own size and margins in its parent. Picture and footer rects
     * place a child inside the widget, so their offsets count from the widget's corner. Any other
     * name is ignored.
     */
    public void setRect(AdsRect rect) {
        if (Cocos2dxAdsViewHelper.VNRoot.equals(rect.viewName)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width, rect.height);
            params.leftMargin = rect.offsetX;
            params.topMargin = rect.offsetY;
            setLayoutParams(params);
        } else if (Cocos2dxAdsViewHelper.VNPicture.equals(rect.viewName)) {
            place(picture, rect);
        } else if (Cocos2dxAdsViewHelper.VNFooter.equals(rect.viewName)) {
            place(footer, rect);
        }
    }

    /**
     * The rect's size becomes the child's size, and its offsets become left and top margins. For
     * example, offsets 10 and 20 with a size of 300 by 150 give a 300×150 child whose corner is at
     * (10, 20) in the widget.
     */
    private static void place(TextView view, AdsRect rect) {
        LayoutParams params = new LayoutParams(rect.width, rect.height);
        params.leftMargin = rect.offsetX;
        params.topMargin = rect.offsetY;
        view.setLayoutParams(params);
    }

    public void setViewColor(String viewName, int color) {
        if (Cocos2dxAdsViewHelper.VCTitle.equals(viewName)) {
            picture.setTextColor(color);
        } else if (Cocos2dxAdsViewHelper.VCAction.equals(viewName)) {
            footer.setTextColor(color);
        } else if (Cocos2dxAdsViewHelper.VBCAction.equals(viewName)) {
            footer.setBackgroundColor(color);
        }
    }

    public void loadAds(int adsType, int pos) {
        // The placement key is built from both arguments: adsType 1 and pos 1 give "feed_1:1". The
        // count argument 1 requests a single ad.
        AdsManagerTemplate.getInstance().requestFeedAds(activity, "feed_" + adsType + ":" + pos, 1, new AdsManagerTemplate.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdFail(String msg, int code) {
                Cocos2dxAdsViewHelper.nativeExecuteLoadAdsCallback(viewTag, false);
            }

            @Override
            public void onRequestFeedAdSuccess(String msg, List<FeedAdsInfo> listAds) {
                // Only the first ad in the list is used.
                FeedAdsInfo ad = listAds.get(0);
                adIndex = ad.index;
                picture.setText(String.valueOf(ad.getContent()));
                footer.setText(android.R.string.ok);
                // The show is tracked before the game is told about the success.
                AdsManagerTemplate.getInstance().trackFeedAds(AdsManagerTemplate.TrackType.TRACK_SHOW, adIndex, AdsWidgetView.this);
                Cocos2dxAdsViewHelper.nativeExecuteLoadAdsCallback(viewTag, true);
            }
        });
    }

    /**
     * Does nothing if no ad was shown or it was already closed, so repeated calls are harmless.
     */
    public void destroy() {
        if (adIndex >= 0) {
            AdsManagerTemplate.getInstance().trackFeedAds(AdsManagerTemplate.TrackType.TRACK_CLOSE, adIndex, this);
            adIndex = -1;
        }
    }
}
