package com.weltaria.common.pick;

/**
 * The answer of a camera or album permission request.
 */
public interface PermissionCallback {
    /**
     * granted is false when any permission was refused or the request was cancelled.
     */
    void onPermissionResult(boolean granted);
}
