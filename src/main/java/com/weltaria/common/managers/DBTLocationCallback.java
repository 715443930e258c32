/*
 * Receives the result of a location lookup: place names, an id and coordinates on success, or an
 * error code on failure.
 */
package com.weltaria.common.managers;

public interface DBTLocationCallback {

    /**
     * 获取位置信息回调监听
     */
    void onGetLocation(String country, String province, String city, String cityid, double latitude, double longitude);

    /**
     * 获取失败回调监听
     * @param errorCode 错误码
     */
    void onFailLocation(int errorCode);
}
