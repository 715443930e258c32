package com.weltaria.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;

import com.weltaria.common.UserAppHelper;

import java.io.File;
import java.io.InputStream;

/**
 * File URIs through DBTFileProvider, whose authority in the manifest is the package name plus
 * ".fileprovider", and storage space checks.
 */
public class FileProviderUtil {

    public static String getAuthority(Context context) {
        // Must equal the provider authority in the manifest, or getUriForFile throws.
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUri(Context context, File file) {
        // Throws IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space in MB on external storage.
     */
    public static int getSDAvailableSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Free space in MB at the path, 0 when it cannot be read.
     */
    public static int getAvailableSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            // Whole MB, rounded down: 3 GB free gives 3072.
            return (int) (stat.getAvailableBytes() / (1024 * 1024));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The folder that game resources are kept in: the app's external files folder, or its files
     * folder when there is no external storage.
     */
    public static String getGameSourcePath() {
        Context context = UserAppHelper.curApp();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean assetExists(Context context, String fileName) {
        // The stream is opened only to test that the asset exists, and is closed at once.
        try (InputStream in = context.getAssets().open(fileName)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
