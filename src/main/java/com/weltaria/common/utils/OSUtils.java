package com.weltaria.common.utils;

import android.text.TextUtils;

/**
 * The phone maker's Android flavour, told by its system property.
 */
public class OSUtils {
    public enum ROM {
        EMUI, OTHER
    }

    public static ROM getRomType() {
        // Any non-empty value counts as EMUI; null or "" gives OTHER.
        if (!TextUtils.isEmpty(SystemPropertiesUtil.getProperty("ro.build.version.emui"))) {
            return ROM.EMUI;
        }
        return ROM.OTHER;
    }
}
