/*
 * Maps each manager interface to one shared implementation, kept in a static map that is locked on
 * itself. registerManager builds a named class by reflection and stores it behind a dynamic proxy.
 * getManager returns the stored object, or else builds, caches and returns the class named after
 * the interface plus Test. Any caller that used getManager before registration keeps the object it
 * already received.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;
import android.util.Log;

import com.weltaria.common.utils.LogUtil;
import com.weltaria.share.ReflectProxyHandler;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Keep
public class DBTClient {
    public static final String TAG = "DBT-DBTClient";

    private static final Map<Class<?>, Object> managerCache = new HashMap<>();

    public static <T> T getManager(Class<T> clazz) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be interface");
        }

        synchronized (managerCache) {
            Object manager = managerCache.get(clazz);
            if (manager == null) {
                // 使用 clazz + "Test" 尝试创建一个默认实例
                manager = newInstance(clazz.getName() + "Test");
                Log.d(TAG,clazz.getName() + "的实现类还未注册或者没有被打入");
                if (manager == null) {
                    throw new IllegalArgumentException(clazz.getName() + " miss Test class");
                } else {
                    managerCache.put(clazz, manager);
                }
            }
            return (T) manager;
        }
    }

    /**
     * Replaces any earlier entry for clazz. The implementation is wrapped in a dynamic proxy
     * through ReflectProxyHandler. If className cannot be built, the old entry stays.
     */
    public static <T> void registerManager(Class<T> clazz, String className) {
        LogUtil.log(className + "正在注册");
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be interface");
        }

        synchronized (managerCache) {
            Object impl = newInstance(className);
            if (impl != null){
                Object manager = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz},
                        new ReflectProxyHandler(impl));
                managerCache.put(clazz, manager);
                Log.d(TAG,className + "注册成功");
            }else {
                Log.d(TAG,className + "没有配置");
            }
        }
    }

    public static <T> void unregisterManager(Class<T> clazz) {
        synchronized (managerCache) {
            // After removal, the next getManager for clazz falls back to the Test class.
            managerCache.remove(clazz);
        }
    }



    /**
     * Needs a public no-argument constructor. Any Exception, including one thrown by the
     * constructor, yields null, while Errors propagate.
     */
    private static Object newInstance(String className){
        try{
            Class<?> clazz = Class.forName(className);
            return clazz.getConstructor().newInstance();
        }catch (Exception e){
            Log.d(TAG,className + "没有配置 newInstance");
            return null;
        }
    }
}
