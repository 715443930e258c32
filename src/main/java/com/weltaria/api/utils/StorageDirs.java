package com.weltaria.api.utils;

import com.weltaria.common.UserAppHelper;

import java.io.File;

/**
 * Where downloaded ad files are kept.
 */
public class StorageDirs {
    public static String getRootDir() {
        // Under the cache dir, so Android may delete these files when storage runs low.
        return new File(UserAppHelper.curApp().getCacheDir(), "api_ads").getAbsolutePath();
    }
}
