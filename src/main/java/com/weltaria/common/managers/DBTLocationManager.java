package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface DBTLocationManager {
    String TAG = "DBT-LocationManager";
    /**
     * Reported when no location SDK backs the request; the stub uses this code.
     */
    int FAIL_SDK = -1;
        /**
     * 定位授权失败
     */
    int FAIL_PERMISSION = -2;

    /**
     * GPS信号弱
     */
    int FAIL_GPS = -3;

    /**
     * 未知错误
     */
    int FAIL_UNKNOWN = -4;
    /**
     * Match it in onRequestPermissionsResult to pick out this manager's permission request.
     */
    public final static int PERMISSION_REQUEST_CODE = 781;

    /**
     * 获取经纬度信息
     */
    void getLocation(Activity context, DBTLocationCallback callback);

    /**
     * The activity's permission result must be forwarded here so the request started by
     * getLocation can finish.
     */
    void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults);
}
