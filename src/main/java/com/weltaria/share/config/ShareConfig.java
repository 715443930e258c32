package com.weltaria.share.config;

/**
 * The share texts and links that the share server configures; each getter falls back to the
 * given default.
 */
public interface ShareConfig {
    String getShareUrl(String defaultValue);

    String getGameDesc(String defaultValue);

    String getFriendRoomUrl(String defaultValue);

    String getFriendRoomDesc(String defaultValue);

    /**
     * The getters take a default, so a caller gets a value even where the server set none.
     */
    void initConfig();
}
