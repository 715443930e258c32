/*
 * Reads Android system properties through reflection on android.os.SystemProperties.
 * initReflection looks up the Class and its get and getInt Method handles while the class handle
 * is still null, and caches them in static fields. Each public reader calls initReflection first
 * and catches every failure, so getProperty returns null and getIntProperty returns its default
 * when a property cannot be read.
 */
package com.weltaria.common.utils;

import java.lang.reflect.Method;

/**
 * 通过反射调用获取系统相关参数值。
 */
public class SystemPropertiesUtil {
    private static final String LOG_TAG = "DBT-UserSystemProperties";

    private static Class<?> systemPropertiesClass;

    private static Method getMethod;

    private static Method getIntMethod;

    public static String getProperty(String key) {
        initReflection();

        String value = null;
        try {
            // get is static, so invoke ignores its receiver argument.
            value = (String) getMethod.invoke(systemPropertiesClass, new Object[] { key });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getIntProperty(String key, int defaultValue) {
        initReflection();

        int value = defaultValue;
        try {
            // The int default is autoboxed into the argument array, and the Integer that comes
            // back is unboxed.
            value = (Integer) getIntMethod.invoke(systemPropertiesClass, new Object[] { key,
                    defaultValue });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getSdkVersion() {
        // Returns -1 when the property cannot be read.
        return getIntProperty("ro.build.version.sdk", -1);
    }

    public static String getCpuId() {
        String cpuId = getProperty("ro.hardware.cpuid");
        // A null result, "0" and the sixteen-zero string all become "", so callers test for one
        // empty value only.
        if (cpuId == null || "0000000000000000".equals(cpuId) || "0".equals(cpuId)) {
            cpuId = "";
        }
        return cpuId;
    }

    private static void initReflection() {
        try {
            // The lookups happen only while the class handle is null; after that, each call
            // returns immediately.
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] {
                        String.class });
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", new Class[] {
                        String.class, Integer.TYPE });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
