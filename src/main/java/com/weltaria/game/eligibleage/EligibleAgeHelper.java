package com.weltaria.game.eligibleage;

import android.app.Activity;
import android.app.AlertDialog;

import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.game.GameActHelper;

/**
 * The game's age-rating notice and its limit for minors.
 */
public class EligibleAgeHelper {

    public static void showEligibleAgeAlert(Activity activity) {
        // Must run on the UI thread with a live activity; OK only closes the notice.
        new AlertDialog.Builder(activity).setMessage(GameActHelper.getShiLingTiShiStatic())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The per-game setting UnderAgeLimitLevel; 0 means no limit.
     */
    public static int getUnderAgeLimitLevel() {
        // 0, no limit, is also the value when the setting is absent.
        return AdsPayConstantReader.getAdsInt("UnderAgeLimitLevel", 0);
    }
}
