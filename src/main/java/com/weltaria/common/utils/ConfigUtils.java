/*
 * Static accessors for configuration values: init loads ConfigStore, the plain getters read from
 * it, and getFireConfigValue reads through the FireconfigManager obtained from DBTClient. Every
 * getter catches any exception, prints its stack trace and returns the empty string it started
 * with, so callers never see a thrown error but cannot tell a failure from a missing value.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.config.ConfigStore;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FireconfigManager;

public class ConfigUtils {
    public static void init(Context context){
        ConfigStore.getInstance(context).load();
    }

    public static String getConfigValue(String key){
        String ret = "";
        try {
            ret = ConfigStore.getValue(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the key's value only when the version stored in ConfigStore and the running app's
     * version name are both non-empty and equal. For example, stored "1.2" against app "1.2"
     * returns the value, while "1.1" against "1.2" returns "".
     */
    public static String getConfigValueIfVersionMatch(String key){
        String ret = "";
        try {
            String cacheVersion = ConfigStore.getValue("");
            String appVersion = UserAppHelper.getVersionName(UserAppHelper.curApp());
            if (!TextUtils.isEmpty(cacheVersion) && !TextUtils.isEmpty(appVersion) ){
                if (appVersion.equals(cacheVersion)){
                    ret = ConfigStore.getValue(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The context is not used; this overload only delegates.
     */
    public static String getConfigValue(Context context, String key){
        return getConfigValue(key);
    }

    public static String getFireConfigValue(String key){
        String ret = "";
        try {
            ret = DBTClient.getManager(FireconfigManager.class).getFireConfigValue(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
