package com.weltaria.game.ads.streamer;

import com.weltaria.game.feed.Cocos2dxAdsViewHelper;

/**
 * Icon and streamer ads: each is a Cocos ad widget placed at the given rectangle; its id is the
 * widget's tag.
 */
public class StreamerAdManager {
    private static final StreamerAdManager instance = new StreamerAdManager();

    public static StreamerAdManager getInstance() {
        return instance;
    }

    public int loadAd(String adKey, int type, int x, int y, int width, int height) {
        // adKey is not used; the returned tag is the only handle removeAd accepts.
        int tag = Cocos2dxAdsViewHelper.createAdsWidget();
        Cocos2dxAdsViewHelper.setAdsWidgetRect(tag, x, y, width, height);
        Cocos2dxAdsViewHelper.showAds(tag, type, 0);
        return tag;
    }

    public void removeAd(String adKey, int index) {
        // index must be a tag that loadAd returned; adKey is not used.
        Cocos2dxAdsViewHelper.removeAdsWidget(index);
    }
}
