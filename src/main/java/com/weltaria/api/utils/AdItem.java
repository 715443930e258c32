package com.weltaria.api.utils;

/**
 * One ad of an ad response.
 */
public class AdItem {
}
