package com.jh.data;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for a native ad of the ad-mediation SDK (com.jh), which cannot be had: its content is a
 * plain title, and what happens to its view is logged under "DBT-JhAds".
 */
public class NativeAdData {
    private final String title;

    public NativeAdData(String title) {
        this.title = title;
    }

    public Object getContent() {
        return title;
    }

    public void attachAdView(View view) {
        Log.i("DBT-JhAds", "native shown " + title);
    }

    public void onRemoveAd(View view) {
        Log.i("DBT-JhAds", "native removed " + title);
    }

    public void onClickAd(View view) {
        Log.i("DBT-JhAds", "native clicked " + title);
    }
}
