package com.weltaria.common.pick;

/**
 * Receives the path of the picked image.
 */
public interface PickCallback {
    /**
     * path is absolute, in the cache folder, and the same file every time.
     */
    void onImagePicked(String path);
}
