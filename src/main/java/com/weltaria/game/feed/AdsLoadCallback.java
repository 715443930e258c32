package com.weltaria.game.feed;

/**
 * Told when a feed ad view has loaded; the game passes it with addAdsViewStatic.
 */
public interface AdsLoadCallback {
}
