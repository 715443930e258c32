/*
 * Encrypts text to Base64 and decrypts it back with AES in CBC mode. Each call builds a fresh
 * cipher from the key and iv strings.
 */
package com.weltaria.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text. Key and iv are the UTF-8 bytes of the given strings,
 * zero-padded or cut to 16 bytes. A failure gives null.
 */
public class AesUtils {

    public static String encrypt(String data, String key, String iv) {
        try {
            // The text is encoded as UTF-8 before padding. A null argument throws, is caught and
            // gives null.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.logErrorDev("AES encrypt: " + e);
            return null;
        }
    }

    public static String decrypt(String data, String key, String iv) {
        try {
            // Input that is not valid Base64, or whose padding does not check out after
            // decryption, throws and gives null.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.logErrorDev("AES decrypt: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
        return cipher;
    }

    private static byte[] bytes16(String text) {
        // copyOf fills with zero bytes or cuts, so the key is always 16 bytes, which is AES-128. A
        // 3-byte key gets 13 zeros added, and a 20-byte key loses its last 4.
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }
}
