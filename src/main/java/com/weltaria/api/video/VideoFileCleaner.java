/*
 * Deletes the file if it exists; if that fails, the JVM is asked to delete it at exit.
 */
package com.weltaria.api.video;

import java.io.File;

/**
 * Removes a cached video file.
 */
public class VideoFileCleaner {
    public static void deleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }
}
