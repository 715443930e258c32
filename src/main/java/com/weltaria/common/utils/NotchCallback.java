/*
 * Single-method callback through which NotchInScreenHelper delivers the detected cutout height in
 * pixels.
 */
package com.weltaria.common.utils;

public interface NotchCallback {
    void onNotchHeight(int height);
}
