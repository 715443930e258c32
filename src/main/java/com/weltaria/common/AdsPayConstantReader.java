/*
 * Reads named constants either through the SDK's DBTConstantReader or, for other app types, by
 * reflection from public static fields of two fixed classes. Each getter checks
 * UserAppHelper.getAppType() against AppType.SDK at call time to pick the source. On the
 * reflection path, any failure is caught, logged and answered with the caller's default, and the
 * pay getter also shows a warning toast. Failures include a missing class, a missing or non-static
 * field, or a wrong type.
 */
package com.weltaria.common;

import com.dbtsdk.common.DBTConstantReader;
import com.weltaria.common.utils.ToastUtils;

import java.util.Locale;

public class AdsPayConstantReader {
    static String adsConstantClass  = "com.weltaria.ad.AdsConstant";
    static String payConstantClass  = "com.weltaria.ad.PayConstant";

    public static boolean getAdsBoolean(String key, boolean defaultValue){
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            return DBTConstantReader.getAdsContantValueBool(key, defaultValue);
        }
        try {
            // For a static field the argument to get is ignored. A field that exists but holds
            // null is returned as null, not replaced by the default.
            Class<?> clazz = Class.forName(adsConstantClass);
            return (Boolean)clazz.getField(key).get(clazz);
        }catch (Exception e){
            UserAppHelper.LogD(AdsPayConstantReader.class.getName(), String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", key));
        }
        return defaultValue;
    }

    public static String getAdsString(String key, String defaultValue){
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            return DBTConstantReader.getAdsContantValueString(key, defaultValue);
        }
        try {
            Class<?> clazz = Class.forName(adsConstantClass);
            return (String)clazz.getField(key).get(clazz);
        }catch (Exception e){
            UserAppHelper.LogD(AdsPayConstantReader.class.getName(), String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", key));
        }
        return defaultValue;
    }

    public static int getAdsInt(String key, int defaultValue){
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            return DBTConstantReader.getAdsContantValueInt(key, defaultValue);
        }
        try {
            Class<?> clazz = Class.forName(adsConstantClass);
            // The (int) cast unboxes an Integer, so a field of another type throws
            // ClassCastException and the default is returned.
            return (int)clazz.getField(key).get(clazz);
        }catch (Exception e){
            UserAppHelper.LogD(AdsPayConstantReader.class.getName(), String.format(Locale.ENGLISH, "AdsConstant不存在%s变量", key));
        }
        return defaultValue;
    }

    public static String getPayString(String key, String defaultValue, String defaultValue2){
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            // In SDK mode defaultValue is the lookup argument and key is not used. defaultValue2
            // matters only on the reflection path.
            return DBTConstantReader.getValue(defaultValue);
        }
        try {
            Class<?> clazz = Class.forName(payConstantClass);
            return (String)clazz.getField(key).get(clazz);
        }catch (Exception e){
            // The toast and log name defaultValue2, which is also what this method returns after a
            // failure.
            ToastUtils.getInstance().showToast(String.format(Locale.ENGLISH, "警告，PayConstant不存在%s变量，此包不能发布！！！", defaultValue2));
            UserAppHelper.LogD(AdsPayConstantReader.class.getName(), String.format(Locale.ENGLISH, "PayConstant不存在%s变量", defaultValue2));
        }
        return defaultValue2;
    }
}
