/*
 * Holds login credentials for wx, qq and twitter, each as a PlatformConfigBean with an id, a key
 * and a force-login flag. They can be reached as nested objects or through flat getters and
 * setters that read and write those nested fields directly. The flat names map wx appId/appSecret,
 * qq appId/appKey and twitter consumer key/secret onto id/key, and getPlatform(String) picks one
 * of the three by name.
 */
package com.weltaria.common.managers;

public class LoginConfigBean {
    private PlatformConfigBean wx = new PlatformConfigBean("", "");
    private PlatformConfigBean qq = new PlatformConfigBean("", "");
    private PlatformConfigBean twitter = new PlatformConfigBean("", "");
    /**
     * No method here assigns it, so getPlatform() returns this initial null and toString prints
     * platform='null'.
     */
    private PlatformConfigBean platform = null;

    public PlatformConfigBean getWx() {
        return wx;
    }

    public PlatformConfigBean getQq() {
        return qq;
    }

    public PlatformConfigBean getTwitter() {
        return twitter;
    }

    public PlatformConfigBean getPlatform() {
        return platform;
    }

    /**
     * Replaces the whole object, so flat values set earlier through setWx_appId or setWx_appSecret
     * are lost. Passing null makes the flat wx accessors throw NullPointerException; setQq and
     * setTwitter behave the same way.
     */
    public void setWx(PlatformConfigBean wx) {
        this.wx = wx;
    }

    public void setQq(PlatformConfigBean qq) {
        this.qq = qq;
    }

    public void setTwitter(PlatformConfigBean twitter) {
        this.twitter = twitter;
    }

    public String getWx_appId() {
        return wx.id;
    }

    /**
     * Writes into the current wx object in place. The defaults start with an empty id and key, so
     * unset values read back as empty strings, not null.
     */
    public void setWx_appId(String wx_appId) {
        this.wx.id = wx_appId;
    }

    public String getWx_appSecret() {
        return wx.key;
    }

    public void setWx_appSecret(String wx_appSecret) {
        this.wx.key = wx_appSecret;
    }

    public String getQq_appId() {
        return qq.id;
    }

    public void setQq_appId(String qq_appId) {
        this.qq.id = qq_appId;
    }

    public String getQq_appKey() {
        return qq.key;
    }

    public void setQq_appKey(String qq_appKey) {
        this.qq.key = qq_appKey;
    }

    public String getTwitter_consumer_key() {
        return twitter.id;
    }

    public void setTwitter_consumer_key(String twitter_consumer_key) {
        this.twitter.id = twitter_consumer_key;
    }

    public String getTwitter_consumer_secret() {
        return twitter.key;
    }

    public void setTwitter_consumer_secret(String twitter_consumer_secret) {
        this.twitter.key = twitter_consumer_secret;
    }

    /**
     * Matches "wx", then "qq", exactly and case-sensitively; any other value, including null,
     * returns the twitter config. Example: "QQ" returns twitter.
     */
    public PlatformConfigBean getPlatform(String p) {
        return "wx".equals(p) ? getWx() : "qq".equals(p) ? getQq() : getTwitter();
    }

    @Override
    public String toString() {
        // Lists the id and key of the three platforms but not their forceLogin flags.
        return "LoginConfigBean{" +
                "wx_appId='" + wx.id + '\'' +
                ", wx_appSecret='" + wx.key + '\'' +
                ", qq_appId='" + qq.id + '\'' +
                ", qq_appKey='" + qq.key + '\'' +
                ", twitter_consumer_key='" + twitter.id + '\'' +
                ", twitter_consumer_secret='" + twitter.key + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }

    /**
     * Credentials for one platform; the outer class reads and writes id and key directly,
     * bypassing these getters.
     */
    public static class PlatformConfigBean {
        private String id;
        private String key;
        private boolean forceLogin;  //是否强制登录

        /**
         * The two-argument form leaves forceLogin false.
         */
        public PlatformConfigBean(String id,String key){
            this(id,key,false);
        }
        public PlatformConfigBean(String id, String key,boolean forceLogin) {
            this.id = id;
            this.key = key;
            this.forceLogin=forceLogin;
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
                    ", forceLogin=" +forceLogin+
                    '}';
        }
    }
}
