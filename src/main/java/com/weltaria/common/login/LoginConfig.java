/*
 * Groups per-platform login credentials, each a PlatformConfig id/key pair with a forceLogin flag,
 * plus a selected platform string. Convenience accessors such as getWxAppId read and write through
 * the stored PlatformConfig objects. getPlatformConfig maps a platform string to one of them.
 */
package com.weltaria.common.login;

public class LoginConfig {
    /**
     * These start null. The wx, qq and twitter convenience accessors and toString dereference
     * them, so the matching setter must run first or they throw NullPointerException.
     */
    private PlatformConfig wxConfig;
    private PlatformConfig qqConfig;
    private PlatformConfig twitterConfig;
    private PlatformConfig otherConfig;
    private PlatformConfig defaultConfig;

    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDefaultConfig(PlatformConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }


    public PlatformConfig getDefaultConfig() {
        return defaultConfig;
    }


    public PlatformConfig getWxConfig() {
        return wxConfig;
    }

    public PlatformConfig getQqConfig() {
        return qqConfig;
    }

    public PlatformConfig getTwitterConfig() {
        return twitterConfig;
    }

    public PlatformConfig getOtherConfig() {
        return otherConfig;
    }

    public void setWxConfig(PlatformConfig wxConfig) {
        this.wxConfig = wxConfig;
    }

    public void setQqConfig(PlatformConfig qqConfig) {
        this.qqConfig = qqConfig;
    }

    public void setTwitterConfig(PlatformConfig twitterConfig) {
        this.twitterConfig = twitterConfig;
    }

    //wx
    public String getWxAppId() {
        // Reads through the stored PlatformConfig, so a later setWxConfig with a new object
        // changes what this returns. The setters mutate that object, and any other holder of the
        // same object sees the change.
        return wxConfig.id;
    }

    public void setWxAppId(String id) {
        wxConfig.id = id;
    }

    public String getWxAppSecret() {
        return wxConfig.key;
    }

    public void setWxAppSecret(String key) {
        wxConfig.key = key;
    }

    //qq
    public String getQqAppId() {
        return qqConfig.id;
    }

    public void setQqAppId(String id) {
        qqConfig.id = id;
    }

    public String getQqAppKey() {
        return qqConfig.key;
    }

    public void setQqAppKey(String key) {
        qqConfig.key = key;
    }

    //twitter
    public String getTwitterConsumerKey() {
        return twitterConfig.id;
    }

    public void setTwitterConsumerKey(String id) {
        twitterConfig.id = id;
    }

    public String getTwitterConsumerSecret() {
        return twitterConfig.key;
    }

    public void setTwitterConsumerSecret(String key) {
        twitterConfig.key = key;
    }

    /**
     * Only "wx" and "qq" have their own branch. Any other value, including "twitter" and null,
     * falls back to defaultConfig, so getPlatformConfig("twitter") returns defaultConfig even when
     * twitterConfig is set. The match is case-sensitive, so "WX" also goes to the default.
     */
    public PlatformConfig getPlatformConfig(String platform) {
        if ("wx".equals(platform)) {
            return getWxConfig();
        } else if ("qq".equals(platform)) {
            return getQqConfig();
        }
        return getDefaultConfig();
    }

    @Override
    public String toString() {
        // Prints the wx, qq and twitter pairs and the platform only; defaultConfig is left out.
        return "LoginConfigBean{" +
                "wx_appId='" + wxConfig.id + '\'' +
                ", wx_appSecret='" + wxConfig.key + '\'' +
                ", qq_appId='" + qqConfig.id + '\'' +
                ", qq_appKey='" + qqConfig.key + '\'' +
                ", twitter_consumer_key='" + twitterConfig.id + '\'' +
                ", twitter_consumer_secret='" + twitterConfig.key + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }


    /**
     * One platform's credentials. The no-argument form leaves id and key as empty strings and
     * forceLogin false.
     */
    public static class PlatformConfig {
        private String id = "";
        private String key = "";

        private boolean forceLogin = false;

        public PlatformConfig() {
        }

        public PlatformConfig(String id, String key, boolean forceLogin) {
            this.id = id;
            this.key = key;
            this.forceLogin = forceLogin;
        }

        /**
         * Same as the three-argument constructor with forceLogin false.
         */
        public PlatformConfig(String id, String key) {
            this(id, key, false);
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isForceLogin() {
            return forceLogin;
        }

        public void setForceLogin(boolean forceLogin) {
            this.forceLogin = forceLogin;
        }

        @Override
        public String toString() {
            return "PlatformConfigBean{" +
                    "id='" + id + '\'' +
                    ", key='" + key + '\'' +
                    ", forceLogin=" + forceLogin +
                    '}';
        }
    }

}
