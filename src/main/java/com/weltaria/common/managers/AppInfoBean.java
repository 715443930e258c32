/*
 * Holds thirteen string fields as a plain mutable bean with a getter and setter for each and a
 * one-line toString for logging. Every field starts as the empty string. No member checks, trims
 * or links one field to another, so callers may fill the fields in any order and leave any of them
 * unset.
 */
package com.weltaria.common.managers;

public class AppInfoBean {
    //应用id
    private String dbtId = "";
    //包名
    private String pkg = "";
    //首次安装版本号
    private String fstInstVer = "";
    //当前版本号
    private String appVer = "";
    //渠道号
    private String chnl = "";
    //原渠道号
    private String oriChnl = "";
    //android id
    private String adrId = "";
    //device_id
    private String deviceId = "";
    //IMEI
    private String imei = "";
    //系统版本
    private String osVer = "";
    //品牌
    private String brand = "";
    //机型
    private String deviceModel = "";
    //语言
    private String lang = "";


    /**
     * Getters return the field as stored, so a field that no setter has touched reads as the empty
     * string, not null.
     */
    public String getDbtId() {
        return dbtId;
    }

    /**
     * Setters store the argument without validation, so null is accepted and later read back as
     * null; this holds for every setter below.
     */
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
        // Each value follows its field name in single quotes, e.g. pkg set to a.b renders as
        // pkg='a.b'. A null field renders as pkg='null', because string concatenation turns null
        // into the text null.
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
