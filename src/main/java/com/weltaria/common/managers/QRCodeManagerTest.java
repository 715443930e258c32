/*
 * QRCodeManager that only logs under the interface's TAG and returns null in place of a bitmap,
 * the same result callers get from a failed encode in QRCodeManagerImp.
 */
package com.weltaria.common.managers;

import android.graphics.Bitmap;

import com.weltaria.common.utils.LogUtil;

public class QRCodeManagerTest implements QRCodeManager{

    @Override
    public Bitmap Create2DCode(String content, int size) {
        LogUtil.log(TAG, "Test Create2DCode");
        return null;
    }
}
