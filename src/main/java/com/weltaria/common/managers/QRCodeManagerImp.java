/*
 * Encodes text as a QR code with ZXing's MultiFormatWriter, then copies the bit matrix into an
 * ARGB pixel array and a Bitmap. Any failure gives null.
 */
package com.weltaria.common.managers;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class QRCodeManagerImp implements QRCodeManager{
    @Override
    public Bitmap Create2DCode(String content,int size) {
        try {
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, size, size);
            // Width and height are read from the matrix instead of reusing size, so the pixel
            // array and bitmap match what the encoder produced.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set cells become opaque black, while unset cells stay 0, which in
                        // ARGB_8888 is fully transparent rather than white. Example: with width
                        // 200, cell x 3, y 2 lands at index 2*200+3=403.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the rows are stored back to back in pixels.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Any exception from encoding or bitmap creation is printed and turned into a null
            // return, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

}
