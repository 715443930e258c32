package com.jh.adapters;

/**
 * Stand-in for an ad network adapter of the ad-mediation SDK (com.jh), which cannot be had; the
 * layer only names the class.
 */
public class VideoAdapter {
}
