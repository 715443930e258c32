package com.weltaria.common.managers;

/**
 * The answer of a Facebook login.
 */
public interface FacebookLoginCallback {
    /**
     * Only errors come through here; there is no success method.
     */
    void onError(Exception e);
}
