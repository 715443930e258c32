/*
 * Checks and requests the camera and storage permissions, starts the camera or the gallery, and
 * turns the returned image into a JPEG in the cache folder. Permission answers are passed on only
 * for request codes 9911 and 9912, so those are the codes to request with. The activity's
 * onActivityResult must be forwarded here, where REQUEST_CAMERA and REQUEST_ALBUM tell the two
 * sources apart. The camera writes into pick_photo.jpg, which onActivityResult reads back before
 * writing pick_result.jpg.
 */
package com.weltaria.common.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.weltaria.common.utils.FileProviderUtil;
import com.weltaria.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Camera and album permissions and picking a photo: "camera" takes one, anything else picks one
 * from the album. The result is saved in the cache folder, cut to the asked aspect if wanted.
 */
public class PickPermissionUtil {
    private static final String TAG = "DBT-PickPermissionUtil";
    /**
     * These are the request codes for startActivityForResult. onActivityResult ignores any other
     * code, so results meant for other screens pass through untouched.
     */
    private static final int REQUEST_CAMERA = 9921;
    private static final int REQUEST_ALBUM = 9922;

    public static boolean hasCameraPermission(Activity activity, int requestCode) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static boolean hasAlbumPermission(Activity activity, int requestCode) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAlbumPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if ((requestCode != 9911 && requestCode != 9912) || callback == null) {
            return;
        }
        // The result is granted only when at least one answer came back and each one is
        // PERMISSION_GRANTED. An empty array, as when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onPermissionResult(granted);
    }

    /**
     * The file name is fixed, so each camera shot overwrites the one before.
     */
    private static File photoFile(Activity activity) {
        return new File(activity.getCacheDir(), "pick_photo.jpg");
    }

    public static void pickPhoto(Activity activity, String source) {
        if ("camera".equals(source)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera app saves the full photo to this file through a
            // FileProvider URI, and the write grant lets it write there. The result is therefore
            // read from the file, not from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUri(activity, photoFile(activity)));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    /**
     * Saves the taken or picked image as "pick_result.jpg" in the cache folder, cut to
     * aspectX:aspectY around its centre when needCrop, and hands its path to the callback.
     */
    public static void onActivityResult(boolean needCrop, int aspectX, int aspectY, PickCallback callback, Activity activity,
                                        int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        try {
            // The camera result is read back from the file the camera was told to write. The album
            // result carries the URI of the picked image in the intent. A stream that
            // BitmapFactory cannot decode gives a null bitmap, which throws below and ends in the
            // catch.
            Uri source = requestCode == REQUEST_CAMERA ? Uri.fromFile(photoFile(activity)) : data.getData();
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (needCrop && aspectX > 0 && aspectY > 0) {
                // This takes the largest centred rectangle of the asked aspect. For a 4000x3000
                // photo at 16:9, width = min(4000, 3000*16/9 = 5333) = 4000 and height = 4000*9/16
                // = 2250, cut from (0, 375). At 1:1 it is 3000x3000, cut from (500, 0).
                int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
                int height = width * aspectY / aspectX;
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            // This name is fixed too, so the next pick overwrites the file at the path handed on.
            File result = new File(activity.getCacheDir(), "pick_result.jpg");
            try (FileOutputStream out = new FileOutputStream(result)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            callback.onImagePicked(result.getAbsolutePath());
        } catch (Exception e) {
            // Any failure is only logged, and the callback is then not called.
            LogUtil.logError(TAG, "picked image not saved: " + e);
        }
    }
}
