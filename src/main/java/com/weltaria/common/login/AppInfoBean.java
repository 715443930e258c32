/*
 * Holds one snapshot of app and device identity as strings, thirteen fields in all.
 * BaseLoginManager.init creates it once and fills every field from helper lookups. toString prints
 * all of them in declaration order.
 */
package com.weltaria.common.login;

public class AppInfoBean {
    /**
     * Every field starts as an empty string, so a bean that was never filled prints empty quotes
     * rather than null. BaseLoginManager.init sets this field to the package name, the same value
     * it gives pkg.
     */
    private String dbtId = "";//包名，
    private String pkg = "";//包名
    /**
     * Filled from BaseActivityHelper.getInstallVersion, while appVer comes from the current
     * version name.
     */
    private String fstInstVer = "";//首个安装版本号
    private String appVer = "";//当前安装版本号
    private String chnl = "";
    private String oriChnl = "";
    private String adrId = "";
    private String deviceId = "";
    private String imei = "";
    /**
     * Kept as text because init passes SDK_INT through String.valueOf, so API level 28 is stored
     * as "28".
     */
    private String osVer = "";//Build.VERSION.SDK_INT
    private String brand = "";//android.os.Build.BRAND
    private String deviceModel = "";
    private String lang = "";

    public String getDbtId() {
        return dbtId;
    }

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getFstInstVer() {
        return fstInstVer;
    }

    public void setFstInstVer(String fstInstVer) {
        this.fstInstVer = fstInstVer;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getChnl() {
        return chnl;
    }

    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public String getOriChnl() {
        return oriChnl;
    }

    public void setOriChnl(String oriChnl) {
        this.oriChnl = oriChnl;
    }

    public String getAdrId() {
        return adrId;
    }

    public void setAdrId(String adrId) {
        this.adrId = adrId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and a new field shows up in this output only if it
        // is added here by hand.
        return "AppInfoBean{" +
                "dbtId='" + dbtId + '\'' +
                ", pkg='" + pkg + '\'' +
                ", fstInstVer='" + fstInstVer + '\'' +
                ", appVer='" + appVer + '\'' +
                ", chnl='" + chnl + '\'' +
                ", oriChnl='" + oriChnl + '\'' +
                ", adrId='" + adrId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", imei='" + imei + '\'' +
                ", osVer='" + osVer + '\'' +
                ", brand='" + brand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
