package com.weltaria.common.feature;

import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.PrivacyManager;
import com.weltaria.common.utils.FeatureSwitch;

/**
 * Two gates: whether device ids may be read (no privacy step applies, or the user agreed to it),
 * and whether statistics start with the app rather than after the privacy step (armed by init).
 */
public class FeatureGate {
    /**
     * False until init, and nothing here sets it back.
     */
    private static boolean enabled;

    public static void init() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAllowed() {
        // When privacy is required, this reads false until the user agrees.
        return !FeatureSwitch.isPrivacyRequired() || DBTClient.getManager(PrivacyManager.class).isAgreePrivacy();
    }
}
