package com.weltaria.common.utils;

import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.NewGDPRManager;
import com.weltaria.common.UserAppHelper;

/**
 * Which consent rules apply: the domestic privacy step (ads key AppLocation 0) or the EEA's GDPR.
 */
public class FeatureSwitch {

    public static boolean isPrivacyRequired() {
        // A missing AppLocation counts as 0, so the privacy step is required.
        return AdsPayConstantReader.getAdsInt("AppLocation", 0) == 0;
    }

    public static boolean isEeaUser() {
        // An unknown location counts as EEA.
        return DBTClient.getManager(NewGDPRManager.class).locationInEeaOrUnknown();
    }

    /**
     * Whether statistics are to be limited: an EEA user who has not allowed data collection.
     */
    public static boolean isEnabled() {
        return isEeaUser() && !DBTClient.getManager(NewGDPRManager.class).canCollectDataInEEA(UserAppHelper.curApp());
    }
}
