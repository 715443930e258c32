package com.weltaria.common.utils;

/**
 * A task of the app that was cancelled.
 */
public class AppRuntimeCancelException extends AppRuntimeException {
    public AppRuntimeCancelException(String message) {
        super(message);
    }
}
