package com.weltaria.common.utils;

/**
 * An error of the app at run time.
 */
public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
