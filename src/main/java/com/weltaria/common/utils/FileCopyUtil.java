/*
 * Copies a file into the device's shared media storage and reports the outcome through
 * CopyCallback codes: 0 permission refused, 1 failure, 2 success. Below API 29 it copies into
 * DCIM/Camera with java.io streams once the storage permission is held. Without the permission it
 * keeps a PermissionRequester until the host activity forwards the result to
 * onRequestPermissionsResult. From API 29 it inserts an image row into MediaStore and streams the
 * bytes into the returned Uri. The singleton holds one pending requester at a time; a new request
 * replaces the old one.
 */
package com.weltaria.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.weltaria.common.permission.PermissionCallback;
import com.weltaria.common.permission.PermissionChecker;
import com.weltaria.common.permission.PermissionRequester;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtil {
    private static String TAG = "CopyFileUtil";
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile FileCopyUtil instance;
    /**
     * Set only while a permission request is pending. It keeps the Activity cast from the caller's
     * context reachable until a handled result clears it.
     */
    private PermissionRequester permissionRequest;

    private FileCopyUtil() {

    }

    public static FileCopyUtil getInstance() {
        if (instance == null) {
            synchronized (FileCopyUtil.class) {
                if (instance == null) {
                    instance = new FileCopyUtil();
                }
            }
        }
        return instance;
    }

    public PermissionRequester getPermissionRequest() {
        return permissionRequest;
    }

    /**
     * The host activity must forward its own permission results here, or the pending copy never
     * runs. The requester's boolean return decides whether this result belonged to it.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.logDebug(TAG, "requestPermissionsResult---" + "requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
        // A handled result releases the requester, and with it the activity.
        if (getPermissionRequest() != null && getPermissionRequest().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionRequest = null;
        }
    }

    /**
     * Codes passed by this class: 0 when permissions are refused, 1 when the copy fails, 2 when
     * the copy succeeds.
     */
    public interface CopyCallback {

        void onResult(int resultCode);
    }

    public void copyToSystemDcim(final Context context, final String filePath, final CopyCallback callback) {
        LogUtil.logDebug(TAG, "copy2SystemDCIM---" + "copyFile:" + filePath);
        // The leading slash is kept: "/x/y/b.jpg" gives "/b.jpg", which is appended straight after
        // "/Camera". On API 29+ it also becomes the display name, slash included. A path with no
        // "/" makes lastIndexOf return -1, and substring then throws.
        String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        // API level 29 is Android 10; from there the copy goes through MediaStore instead of a
        // direct file path.
        if (Build.VERSION.SDK_INT < 29) {
            LogUtil.logDebug(TAG, "copy2SystemDCIM---" + "10以下");
            //3、检查权限
            if (PermissionChecker.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //4、检查是否拥有所要的权限，是，直接复制。否，去请求权限
                LogUtil.logDebug(TAG, "copy2SystemDCIM---" + "hasPermission");
                File src = new File(filePath);
                // 要复制到的目标文件
                File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera" + fileName);
                copyFile(context, src, dst, false, callback);
            } else {
                // Reached only when the permission is missing. The context must then be an
                // Activity, or this cast throws ClassCastException.
                permissionRequest = new PermissionRequester((Activity) context, new PermissionCallback() {
                    @Override
                    public String[] getPermissions() {
                        return new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                    }

                    @Override
                    public void requestPermissionsSuccess() {
                        LogUtil.logDebug(TAG, "requestPermissionsSuccess");
                        File src = new File(filePath);
                        // 要复制到的目标文件
                        File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera" + fileName);
                        copyFile(context, src, dst, false, callback);
                    }

                    @Override
                    public void requestPermissionsFail() {
                        LogUtil.logDebug(TAG, "requestPermissionsFail");
                        callback.onResult(0);
                    }

                    @Override
                    public int getPermissionsRequestCode() {
                        // The request code the requester uses to recognise its own result when it
                        // comes back through onRequestPermissionsResult.
                        return 2333;
                    }
                });
                // The copy itself runs later, from requestPermissionsSuccess, after the activity
                // forwards the grant.
                getPermissionRequest().requestPermissions();
            }
        } else {
            LogUtil.logDebug(TAG, "copy2SystemDCIM---" + "10以上");
            try {
                // A missing or unreadable source throws FileNotFoundException here and reports 1
                // synchronously, before any MediaStore row is inserted.
                insertImageFromStream(context, new FileInputStream(filePath), fileName, callback);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                //复制失败
                callback.onResult(1);
            }
        }
    }

    /**
     * 1.使用 Context.getContentResolver() 来获取 ContentResolver 的实例。
     * 2.调用 insert() 方法在 images.media 目录下插入一张新图片。该方法会返回一个指向该图片的 url。
     * 3.通过该 url 开启输出流，将图片写入到 MediaStore 中。
     */

    private void insertImageFromStream(Context context, InputStream inputStream, String displayName, CopyCallback callback) {
        // Fails with 1 when no stream was given.
        if (inputStream == null) {
            //复制失败
            callback.onResult(1);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        // Q is API 29, the same threshold copyToSystemDcim checks. The row is placed under the
        // Pictures relative path, not under DCIM/Camera as on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + displayName);
        }
        ContentResolver contentResolver = context.getContentResolver();
        // insert returns null when the provider creates no row; writeStreamToUri then reports 1.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writeStreamToUri(context, uri, inputStream, callback);
    }

    /**
     * Copies in 1024-byte chunks and flushes after each chunk; a read of -1 ends the loop. Both
     * streams are closed and 2 is reported only after the whole input is written. Any exception on
     * the way reports 1.
     */
    private static void writeStreamToUri(Context context, Uri uri, InputStream inputStream, CopyCallback callback) {
        if (uri == null || inputStream == null) {
            //复制失败
            callback.onResult(1);
            return;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            OutputStream stream = contentResolver.openOutputStream(uri);
            byte[] bytes = new byte[1024];
            int len;
            do {
                len = inputStream.read(bytes);
                if (len != -1) {
                    stream.write(bytes, 0, len);
                    stream.flush();
                }
            } while (len != -1);
            inputStream.close();
            stream.close();
            // 复制成功
            callback.onResult(2);
        } catch (Exception e) {
            //复制失败
            callback.onResult(1);
            e.printStackTrace();
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath     File 原文件路径 如：c:/fqf.txt
     * @param newPath     File 复制后路径 如：f:/fqf.txt
     * @param deleteIfHas Boolean true:如果复制到的地方有相同文件名，先删除再复制。
     */
    public void copyFile(Context context, File oldPath, File newPath, Boolean deleteIfHas, CopyCallback callback) {
        // 假如源文件不存在
        if (!oldPath.exists()) {
            //复制失败
            LogUtil.logDebug(TAG, "copyfile---" + "!fromFile.exists");
            // This check and the next two report 1 before anything is opened or created: the
            // source is missing, not a regular file, or not readable.
            callback.onResult(1);
            return;
        }
        // 假如不是文件
        if (!oldPath.isFile()) {
            //复制失败
            LogUtil.logDebug(TAG, "copyfile---" + "!fromFile.isFile");
            callback.onResult(1);
            return;
        }
        if (!oldPath.canRead()) {
            //复制失败
            LogUtil.logDebug(TAG, "copyfile---" + "!fromFile.canRead");
            callback.onResult(1);
            return;
        }
        // 假如目标文件所在路径不存在，则新建路径
        if (!newPath.getParentFile().exists()) {
            // The mkdirs result is not checked. If it fails, opening the output below throws
            // FileNotFoundException, which reports 1.
            newPath.getParentFile().mkdirs();
        }
        // 假如目标文件存在
        if (newPath.exists() && deleteIfHas) {
            // 则把目标文件删除，再进行复制操作
            newPath.delete();
        }

        // Held outside the try so that both the copy and the closes sit in one block; the catches
        // only report 1 and log.
        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(oldPath);
            // FileOutputStream truncates an existing file, so even with deleteIfHas false an
            // existing target is overwritten.
            fosto = new FileOutputStream(newPath);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of file, which ends the loop; the stricter "> 0" test also
            // stops on a zero-length read.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();

            LogUtil.logDebug(TAG, "copy file success");
            // 复制成功
            callback.onResult(2);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            //复制失败
            callback.onResult(1);
        } catch (IOException e) {
            e.printStackTrace();
            //复制失败
            callback.onResult(1);
        }
        // Runs after both success and failure, and after the callback has already fired, so the
        // media index is asked to rescan the target path either way.
        MediaScannerConnection.scanFile(context, new String[]{newPath.getAbsolutePath()}, null, null);
    }
}
