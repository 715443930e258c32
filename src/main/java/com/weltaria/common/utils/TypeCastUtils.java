/*
 * Unchecked generic casts from Object to common map and list shapes, with the compiler warnings
 * suppressed in one place. Generics are erased at run time, so each cast checks only that the
 * object is a Map or a List. A wrong key or element type shows up later as a ClassCastException
 * where a value is read, and a null argument comes back as null.
 */
package com.weltaria.common.utils;

import java.util.List;
import java.util.Map;

/**
 * Type Cast 工具类
 */
public class TypeCastUtils {

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asStringObjectMap(Object obj) {
        return (Map<String, Object>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static Map<String, Integer> asStringIntegerMap(Object obj) {
        return (Map<String, Integer>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static Map<String, String> asStringStringMap(Object obj) {
        return (Map<String, String>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static List<Map<String, Object>> asListOfObjectMaps(Object obj) {
        return (List<Map<String, Object>>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static List<Map<String, String>> asListOfStringMaps(Object obj) {
        return (List<Map<String, String>>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static List<Map<?, ?>> asListOfWildcardMaps(Object obj) {
        return (List<Map<?, ?>>) obj;
    }

    @SuppressWarnings({ "unchecked" })
    public static List<String> asStringList(Object obj) {
        return (List<String>) obj;
    }

}
