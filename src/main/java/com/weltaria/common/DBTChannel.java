/*
 * Maps distribution channel codes, such as "huawei" or "360", to constants that also carry a
 * display name. Lookup by code is exact and case-sensitive. The code and name fields have setters,
 * so a setter call changes what every later lookup and comparison in the process sees.
 */
package com.weltaria.common;

import android.text.TextUtils;

public enum DBTChannel {
    HUAWEI("huawei", "华为"),
    XIAOMI("xiaomi", "小米"),
    OPPO("oppo", "oppo"),
    VIVO("vivo", "vivo"),
    MEIZU("meizu", "魅族"),
    LENOVO("lenovo", "联想"),
    JINLI("jinli", "金立"),
    LETV("letv", "乐视"),
    ZTE("zte", "中兴"),
    TENCENT("tencent", "应用宝"),
    BAIDU("baidu", "百度手机助手"),
    MARKET91("91", "91"),
    ANZHUO("anzhuo", "安卓"),
    IQIYI("iqiyi", "爱奇艺"),
    ALI("ali", "阿里"),
    WANDOUJIA("wandoujia", "豌豆荚"),
    UC("uc", "UC"),
    JIUYOU("jiuyou", "九游"),
    MARKET360("360", "360手机助手"),
    ANZHI("anzhi", "安智"),
    SOUGOU("sougou", "搜狗"),
    MUMAYI("muayi", "木蚂蚁"),
    MARKET2345("2345", "2345"),
    MARKET4399("4399", "4399"),
    yidong("yidong", "移动"),
    LIANTONG("liantong", "联通"),
    TIANYI("tianyi", "电信"),
    GOOGLE("google", "Google Play"),
    SAMSUNG("samsung", "Samsung"),
    AMAZON("amazon", "Amazon"),

    HYKB("hykb", "好游快爆"),
    TAP("tap", "TapTap"),
    ;

    private String channel;
    private String name;

    DBTChannel(String channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument exactly. Returns null when none match, including for a null argument.
     */
    static public DBTChannel getChannel(String name)
    {
        for (DBTChannel c : DBTChannel.values()) {
            if (c.channel.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Unlike AppType, the comparison is case-sensitive, so "Huawei" does not match HUAWEI; a null
     * or empty argument never matches.
     */
    public boolean equals(String appChannel)
    {
        if (TextUtils.isEmpty(appChannel))
            return false;
        if (this.channel.equals(appChannel))
            return true;
        return false;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Enum constants are shared singletons, so a new code here also changes the results of
     * getChannel(String) for all callers.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
