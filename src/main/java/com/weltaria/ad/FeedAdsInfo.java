package com.weltaria.ad;

/**
 * A feed ad handed to the game layer; index is its slot for trackFeedAds.
 */
public class FeedAdsInfo {
    /**
     * Public and never set here, so index reads 0 until assigned.
     */
    public int index;
    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
