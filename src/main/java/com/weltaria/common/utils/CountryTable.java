/*
 * Maps a short lowercase code to a fixed numeric id by scanning a static table; unknown codes map
 * to 999.
 */
package com.weltaria.common.utils;

public class CountryTable {

    private static CountryInfo[] COUNTRIES = new CountryInfo[]{
            new CountryInfo("中国大陆","cn", 100),
            new CountryInfo("中国港澳台","tw", 101),
            new CountryInfo("日本","ja", 102),
            new CountryInfo("美国","us", 103),
            new CountryInfo("印度","in", 104),
            new CountryInfo("巴西","br", 105),
            new CountryInfo("墨西哥","mx", 106),
            new CountryInfo("韩国","kr", 107),
            new CountryInfo("法国","fr", 108),
            new CountryInfo("菲律宾","ph", 109),
            new CountryInfo("塞内加尔","sn", 110),
            new CountryInfo("委内瑞拉","ve", 111),
            new CountryInfo("阿根廷","ar", 112),
            new CountryInfo("喀麦隆","cm", 113),
            new CountryInfo("西班牙","es", 114),
            new CountryInfo("加拿大","ca", 115),
            new CountryInfo("德国","de", 116),
            new CountryInfo("英国","gb", 117),
            new CountryInfo("意大利","it", 118),
            new CountryInfo("其他","ot", 999)
    };

    /**
     * Matching uses exact, case-sensitive equals on the stored code, so "CN" or null returns 999,
     * and so does "ot". The scan stops at the first matching entry.
     */
    public static int getCountryId(String code){
        int id = 999;
        for (CountryInfo info : COUNTRIES) {
            if (info.countryCode.equals(code)){
                id = info.id;
                break;
            }
        }
        return id;
    }
}
