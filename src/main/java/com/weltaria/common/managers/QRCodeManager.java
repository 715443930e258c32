/*
 * Contract for turning text into a Bitmap code image of a requested size.
 */
package com.weltaria.common.managers;

import android.graphics.Bitmap;

public interface QRCodeManager {
    String TAG = "DBT-QRCodeManager";

    Bitmap Create2DCode(String content, int size);
}
