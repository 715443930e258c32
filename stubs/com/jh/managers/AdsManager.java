package com.jh.managers;

/**
 * Stand-in for the ad-mediation SDK's manager type (com.jh), which cannot be had.
 */
public class AdsManager {
}
