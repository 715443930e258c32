/*
 * Describes one user with public fields defaulting to empty strings, zeros, type QQ and country
 * "CN". toString(Context) adds the app version, package name, a fixed platform "A" and the device
 * id, then renders everything as one string.
 */
package com.weltaria.common.login;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;

@Keep
public class UserInfo {
    public String userId = "";
    public String userName = "";
    public String password = "";
    public String nickName = "";
    public String icon = "";
    public String phone = "";
    public String email = "";
    public int age = 0;
    public int gender = 0;
    public UserType type = UserType.QQ;
    public String openId = "";
    public String unionId = "";
    public int qq_vipLevel = 0;
    public int qq_yellowVipLevel = 0;
    public String city = "";
    public String province = "";
    public String country = "CN";
    public Double lon = 0.0;
    public Double lat = 0.0;
    public String ext = "";

    public enum UserType {
        TOURIST, QQ, WECHAT, SINA, SDK, PHONE, APP, FACEBOOK, GOOGLE,LINE
    }

    public String toString(Context context) {
        // HashMap.toString gives "{key=value, ...}" in no fixed order and quotes nothing, so the
        // result is not JSON text.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userId", userId);
        jsonMap.put("userName", userName);
        jsonMap.put("password", password);
        jsonMap.put("nickName", nickName);
        jsonMap.put("icon", icon);
        jsonMap.put("phone", phone);
        jsonMap.put("age", age);
        jsonMap.put("gender", gender);
        jsonMap.put("email", email);

        // Stored as the enum ordinal (TOURIST 0, QQ 1, WECHAT 2 and so on), so reordering or
        // inserting UserType constants changes the number sent for existing users.
        jsonMap.put("type", type.ordinal());
        jsonMap.put("openId", openId);
        jsonMap.put("unionId", unionId);
        jsonMap.put("qq_vipLevel", qq_vipLevel);
        jsonMap.put("qq_yellowVipLevel", qq_yellowVipLevel);

        jsonMap.put("city", city);
        jsonMap.put("province", province);
        jsonMap.put("country", country);
        // lon and lat are boxed Doubles, and a null assigned to them prints as "null".
        jsonMap.put("lon", lon);
        jsonMap.put("lat", lat);

        jsonMap.put("app_version", VersionUtils.getInstance().getFormattedVersion(context));
        jsonMap.put("app_name", CommonUtil.getAppPkgName(context));
        jsonMap.put("plat", "A");
        jsonMap.put("ext", ext);
        String deviceId = DeviceInfoUtil.getOrCreateDeviceId(false);
        jsonMap.put("deviceId", deviceId == null ? "" : deviceId);
        return jsonMap.toString();
    }
}
