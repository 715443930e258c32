package com.weltaria.common.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.QRCodeManager;
import com.weltaria.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders a QR code of the text as a PNG of the asked size in the cache folder; its path, or ""
 * when it cannot be made.
 */
public class QrCodeHelper {

    public static String createQrCode(Context context, String text, int width, int height) {
        try {
            // The code is made square at the shorter side, then stretched to width x height.
            Bitmap code = DBTClient.getManager(QRCodeManager.class).Create2DCode(text, Math.min(width, height));
            if (code == null) {
                return "";
            }
            // No filtering, so the scaled modules keep hard edges.
            Bitmap image = Bitmap.createScaledBitmap(code, width, height, false);
            // Named by text hash and size: the same text and size reuse one file, overwriting it.
            File file = new File(context.getCacheDir(), "qrcode_" + Integer.toHexString(text.hashCode()) + "_" + width + "x" + height + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a null text, gives "" instead of a path.
            LogUtil.logErrorDev("qr code not made: " + e);
            return "";
        }
    }

    /**
     * The mode is not used: every code is rendered the same way.
     */
    public static String createQrCode(Context context, String text, int width, int height, int mode) {
        return createQrCode(context, text, width, height);
    }
}
