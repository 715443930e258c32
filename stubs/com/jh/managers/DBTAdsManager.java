package com.jh.managers;

/**
 * Stand-in for the ad-mediation SDK's DBT manager (com.jh), which cannot be had.
 */
public class DBTAdsManager extends AdsManager {
    private static final DBTAdsManager instance = new DBTAdsManager();

    public static DBTAdsManager getInstance() {
        return instance;
    }
}
