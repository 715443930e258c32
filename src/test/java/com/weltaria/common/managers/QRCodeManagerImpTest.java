/*
 * Compares QRCodeManagerImp's bitmap pixel by pixel with ZXing's own QR matrix for the same text
 * and size, and checks that text the encoder rejects gives null. It runs under a plain Application
 * rather than the app's runner.
 */
package com.weltaria.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeManagerImpTest {

    @Test
    public void rendersEachModuleOfTheCodeAsABlackPixel() throws Exception {
        Bitmap bitmap = new QRCodeManagerImp().Create2DCode("https://weltaria.example/g?id=7", 120);
        BitMatrix expected = new MultiFormatWriter().encode("https://weltaria.example/g?id=7", BarcodeFormat.QR_CODE, 120, 120);
        assertEquals(120, bitmap.getWidth());
        // Every set module must be opaque black and every clear one fully transparent (0), not
        // white; the message names the first pixel that differs.
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                assertEquals("pixel " + x + "," + y, expected.get(x, y) ? 0xff000000 : 0, bitmap.getPixel(x, y));
            }
        }
    }

    @Test
    public void answersNullWhenTheTextCannotBeEncoded() {
        // Text the encoder cannot handle yields null from Create2DCode rather than an exception.
        assertNull(new QRCodeManagerImp().Create2DCode("", 120));
    }
}
