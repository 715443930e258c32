/*
 * Orders Map elements by the value each holds under one key. Both values may be lowercased, and
 * both are passed through ValueUtil.normalize. Two Strings are compared with a Chinese-locale
 * Collator, and blank Strings come first. Other values go through Comparable, and nulls come
 * first. Descending order flips the sign. The static sort only sorts a list when every element is
 * a Map.
 */
package com.weltaria.common.utils;

import android.support.annotation.Keep;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Map 排序
 */
@Keep
public class MapComparator implements Comparator {
    private String key; //map的key
    private boolean ignoreCase; //是否忽略大小写,只针对String类型         
    private boolean ascending; //是否升序 

    /**
     * 构造函数
     *
     * @param key       排序依据的key
     * @param ascending 是否升序
     */
    public MapComparator(String key, boolean ignoreCase, boolean ascending) {
        this.key = key;
        this.ignoreCase = ignoreCase;
        this.ascending = ascending;
    }

    /**
     * 比较方法
     */
    @SuppressWarnings("unchecked")
    public int compare(Object m1, Object m2) {
        int result;
        Object v1 = ((Map) m1).get(key);
        Object v2 = ((Map) m2).get(key);

        //忽略大小写
        if (ignoreCase && (v1 instanceof String) && (v2 instanceof String)) {
            // Only applies when both values are Strings. It uses the default locale.
            v1 = ((String) v1).toLowerCase();
            v2 = ((String) v2).toLowerCase();
        }

        // If normalization throws, both values keep their earlier form and the comparison goes on.
        try {
            v1 = ValueUtil.normalize(v1);
            v2 = ValueUtil.normalize(v2);
        } catch (Exception e) {
        }

        // 中文排序器
        Comparator collator = Collator.getInstance(Locale.CHINA);
        try {
            // Empty or whitespace-only Strings sort before any other String, and two of them count
            // as equal. For example, "" against "a" gives -1.
            if ((v1 instanceof String) && (v2 instanceof String)) {
                //空值排在前面，两个空值相等
                if (v1 == null || ((String) v1).trim().equals("")) {
                    result = ((String) v2).trim().equals("") ? 0 : -1;
                } else if (v2 == null || ((String) v2).trim().equals("")) {
                    result = 1;
                } else {
                    // 根据拼音比较两个字符串
                    result = collator.compare(v1, v2);
                }
            } else {
                if (v1 != null) {
                    if (v2 != null) {
                        // Non-String values must be mutually Comparable; a ClassCastException from
                        // mixed types is caught below.
                        result = ((Comparable) v1).compareTo(v2);
                    } else {
                        result = 1;
                    }
                } else {
                    if (v2 != null) {
                        result = -1;
                    } else {
                        result = 0; //都等于空
                    }
                }
            }
        } catch (RuntimeException ex) {
            System.out.println("排序错误 [" + v1 + "] and [" + v2 + "]:" + ex.getMessage());
            // Returns 0 before the direction flip, so the pair is treated as equal in either
            // order.
            return 0;
        }
        if (!ascending) {
            // Reverses the order; for example, -1 becomes 1 when sorting descending.
            result = -1 * result;
        }
        return result;
    }

    /**
     * 排序方法
     *
     * @param list      数据列表
     * @param key       要排序关键字
     * @param ignoreCase 是否忽略大小写         
     * @param ascending 是否升序
     */
    public static void sort(List list, String key, boolean ignoreCase, boolean ascending) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A single non-Map element ends the method and leaves the list unsorted.
                if (!(list.get(i) instanceof Map)) {
                    return;
                }
            }
            //调用排序方法     
            Collections.sort(list, new MapComparator(key, ignoreCase, ascending));
        }
    }
}
