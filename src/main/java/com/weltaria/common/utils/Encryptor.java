package com.weltaria.common.utils;

import com.weltaria.common.UserAppEnv;

/**
 * Encodes a request payload into the ENCODE_DATA field: the native cipher (jniCall "3"), then the
 * transport encoding, as the pay requests do.
 */
public class Encryptor {
    public static String encrypt(String data) {
        // The native call must return a String, or the cast throws.
        return ValueUtil.encode((String) UserAppEnv.getAppEnv().jniCall("3", data));
    }
}
