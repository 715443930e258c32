/*
 * Holds the application context in a static field and hands out a lazily created singleton whose
 * native methods call into loaded JNI libraries. initStaticLibrary must load those libraries
 * before any native method is used. Which libraries it loads depends on whether UserAppHelper
 * reports the SDK app type. getAppMain throws until appContext has been assigned.
 */
package com.weltaria.common;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.weltaria.common.utils.CommonUtil;

@Keep
public class UserAppEnv {
    public static final String TAG = "DBT-" + UserAppEnv.class.getSimpleName();
    public native String sendAndRecvByDbtClient(String registerid, String token, String msg, int timeout);
    public native boolean sendDataByDbtClient(String registerid, String token, String msg, int timeout);
    public native Object jniCall(String method, Object msg);
    /**
     * Must be assigned by the host before getAppMain or getAppEnv is called; nothing here sets it.
     */
    public static Context appContext = null;
    public static Context getAppMain() {
        if (appContext == null) {
            throw new RuntimeException("Dbt Application is Null");
        }
        return appContext;
    }
    static UserAppEnv appJni = null;
    /**
     * Synchronized so that concurrent first calls create a single shared instance; throws through
     * getAppMain if the context is unset.
     */
    public synchronized static UserAppEnv getAppEnv() {
        if (getAppMain() == null)
            return null;
        if (appJni == null) {
            appJni = new UserAppEnv();
        }
        return appJni;
    }
    public static void initStaticLibrary(Context ctx) {
        // SDK builds load c++_shared and then dbtsdk, and turn any link failure into a
        // RuntimeException.
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            try {
                CommonUtil.loadArmV7Library(ctx, "c++_shared");
                CommonUtil.loadArmV7Library(ctx, "dbtsdk");
            } catch (UnsatisfiedLinkError ex) {
                throw new RuntimeException("WARNING: Could not load library!");
            }
            return;
        }
        boolean b = false;
        try {
            b = CommonUtil.loadArmV7Library(ctx, "c++_shared");
        } catch (UnsatisfiedLinkError ex) {
            Log.w(TAG, "WARNING: Could not load c++_shared library!");
            ex.printStackTrace();
        }
        // Both a false return and a caught link error end here, because b stays false in either
        // case.
        if (!b) {
            throw new RuntimeException("ERROR: Could not load Cocos2dx Shared library!");
        }
        try {
            // Loaded only after c++_shared has succeeded; dbtclient comes before appJni.
            CommonUtil.loadArmV7Library(ctx, "dbtclient");
            CommonUtil.loadArmV7Library(ctx, "appJni");
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            throw new RuntimeException("WARNING: Could not load library!");
        }
    }

}
