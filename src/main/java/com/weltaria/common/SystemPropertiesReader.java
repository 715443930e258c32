/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The first call of
 * either getter runs initMethods, which caches the class and its get(String) and
 * getInt(String,int) methods in static fields for later calls. Failures are printed and turned
 * into null for strings or the caller's default for ints. getSdkVersion and getCpuId build on
 * these two getters.
 */
package com.weltaria.common;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    private static final String TAG = "DBT-UserSystemProperties";

    private static Class<?> systemPropertiesClass;

    private static Method getMethod;

    private static Method getIntMethod;

    /**
     * 通过反射获取属性字符串
     *
     * @param property key
     * @return 字符串
     */
    public static String getProperty(String property) {
        String info = null;
        try {
            initMethods();
            info = (String) getMethod.invoke(systemPropertiesClass, property);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 通过反射读取属性值int
     *
     * @param property key
     * @param defaultValue 默认值
     * @return int
     */
    public static int getPropertyInt(String property, int defaultValue) {
        int value = defaultValue;
        try {
            initMethods();
            value = (Integer) getIntMethod.invoke(systemPropertiesClass, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getSdkVersion() {
        return getPropertyInt("ro.build.version.sdk", -1);
    }

    public static String getCpuId() {
        String cpuId = SystemPropertiesReader.getProperty("ro.hardware.cpuid");
        // Null and the two placeholder literals all become an empty string, so callers never
        // receive null.
        return cpuId == null || "0000000000000000".equals(cpuId)
            || "0".equals(cpuId) ? "" : cpuId;
    }

    private static void initMethods() {
        try {
            // The class is assigned first, so if a method lookup then fails, later calls skip this
            // block. Their invoke then throws inside the caller's try, and the caller returns its
            // fallback.
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] { String.class });
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", new Class[] {
                    String.class, Integer.TYPE
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
