/*
 * Load callback: subclasses must implement onFailure, while both load hooks default to doing
 * nothing.
 */
package com.weltaria.api.utils;

import java.util.List;

public abstract class AdCallback {
    public void onAdLoaded(AdItem item) {
    }

    public void onAdsLoaded(List<AdItem> items) {
    }

    public abstract void onFailure(String msg);
}
