/*
 * Chooses the permission-set provider by reflection on every getInstance call. It uses
 * ReplaceManager if that class loads and otherwise ReplaceManagerTest, calling the chosen class's
 * public static no-argument getInstance. If that reflective call fails, it falls back to a lazily
 * created plain template. The plain template's getPermissions returns phone state plus external
 * storage read and write. Callers such as PermissionNotice see only the set returned by
 * getPermissions.
 */
package com.weltaria.common.permission;

import android.Manifest;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

@Keep
public class ReplaceManagerTemplate {
    public final static String TAG = "ReplaceManagerTemplate";
    public final static String ReplaceManager = "com.weltaria.common.permission.ReplaceManager";
    public final static String ReplaceManagerTest = "com.weltaria.common.permission.ReplaceManagerTest";
    public static ReplaceManagerTemplate instance = null;
    /**
     * Holds the most recently chosen class name and is rewritten on every getInstance call.
     */
    public static String ReplaceClassName = ReplaceManager;
    public static ReplaceManagerTemplate getInstance() {
        boolean testReplaceManager = false;
        try {
            Class<?> replaceManagerClass = null;
            // Class.forName throws when the class is absent, and that exception sends control to
            // the catch that selects the test class.
            replaceManagerClass = Class.forName(ReplaceManager);
            if(replaceManagerClass != null){
                testReplaceManager = true;
            }
            if(testReplaceManager){
                ReplaceClassName = ReplaceManager;
                LogUtil.log(TAG, "ReplaceManager加载成功");
            }else {
                ReplaceClassName = ReplaceManagerTest;
            }

        }catch (Exception e){
            ReplaceClassName = ReplaceManagerTest;
        }
        try {
            Method method = null;
            Class<?> replaceManagerClass = null;
            replaceManagerClass = Class.forName(ReplaceClassName);
            method = replaceManagerClass.getMethod("getInstance");
            // The chosen class must declare a public static getInstance that returns a subclass of
            // this template, or the cast and call fail into the fallback below.
            return (ReplaceManagerTemplate)method.invoke(null);
        }catch (Exception e){
            e.printStackTrace();
            if(instance == null){
                synchronized(ReplaceManagerTemplate.class){
                    if(instance == null){
                        instance = new ReplaceManagerTemplate();
                    }
                }
            }
            return instance;
        }
    }

    public Set<String> getPermissions() {
        // A new mutable set is built on each call, so subclasses can add entries to the result of
        // super.getPermissions().
        Set<String> permissions = new HashSet<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions;
    }
}
