package com.weltaria.game.feed;

/**
 * How a feed ad view looks; the game passes it with addAdsViewStatic.
 */
public class AdsConfig {
}
