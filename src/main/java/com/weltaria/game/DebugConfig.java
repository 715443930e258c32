package com.weltaria.game;

import android.content.Context;

import com.weltaria.common.BaseActivityHelper;

/**
 * Where the game's online resources come from.
 */
public class DebugConfig {
    private static final DebugConfig instance = new DebugConfig();

    public static DebugConfig getInstance() {
        return instance;
    }

    /**
     * The online parameter ZipDownLoadUrl; "" when it is not set.
     */
    public String getZipDownloadUrl(Context context) {
        // Read from the online config on each call; nothing is cached here.
        return BaseActivityHelper.getOnlineConfigParams(context, "ZipDownLoadUrl");
    }
}
