/*
 * Mutable record of a country's display name, short code and numeric id; the constructor leaves
 * alias and sortIndex at their defaults.
 */
package com.weltaria.common.utils;

public class CountryInfo {
    public String name;
    public String countryCode;
    public String alias;
    public int id;
    public int sortIndex;

    public CountryInfo(String name, String countryCode, int id) {
        this.name = name;
        this.id = id;
        this.countryCode = countryCode;
    }
}
