package com.weltaria.common.utils;

import android.util.Base64;

import com.weltaria.common.newstatistic.utils.ValueConverter;

import java.nio.charset.StandardCharsets;

/**
 * Value conversions with defaults, on top of ValueConverter.
 */
public class ValueUtil {

    public static int toInt(Object value, int def) {
        return ValueConverter.toInt(value, def);
    }

    public static long toLong(Object value, long def) {
        return ValueConverter.toLong(value, def);
    }

    public static int parseInt(String value, int def) {
        // Same conversion as toInt; the String is passed as an Object.
        return ValueConverter.toInt(value, def);
    }

    public static long parseLong(String value, long def) {
        return ValueConverter.toLong(value, def);
    }

    /**
     * Only "true" or "false", in any case, count; anything else gives the default.
     */
    public static boolean parseBoolean(String value, boolean def) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }

    public static boolean getBoolean(Object value, boolean def) {
        // Goes through toString, so Boolean.TRUE gives true, while "1" or 1 give the default.
        return parseBoolean(value == null ? null : value.toString(), def);
    }

    /**
     * null gives "".
     */
    public static String getString(Object value) {
        // Unlike toStr, objectToString and the others, which give null for null.
        return ValueConverter.toText(value, "");
    }

    public static String asString(Object value) {
        return getString(value);
    }

    /**
     * null gives null.
     */
    public static String objectToString(Object value) {
        return ValueConverter.toText(value);
    }

    public static String toStr(Object value) {
        return ValueConverter.toText(value);
    }

    public static String toStringValue(Object value) {
        return ValueConverter.toText(value);
    }

    public static String valueToString(Object value) {
        return ValueConverter.toText(value);
    }

    public static int charToInt(char c) {
        // Character.digit gives -1 for a non-digit, e.g. '7' gives 7 and 'a' gives -1.
        return Character.digit(c, 10);
    }

    /**
     * A numeric String becomes a Number; anything else is returned unchanged.
     */
    public static Object normalize(Object value) {
        if (value instanceof String) {
            try {
                // A long is tried first, so a whole number keeps an integral type.
                return ValueConverter.NumberParser.parseLong((String) value);
            } catch (NumberFormatException e) {
                try {
                    return ValueConverter.NumberParser.parseDouble((String) value);
                } catch (NumberFormatException ignored) {
                    // A String that neither parser accepts comes back as the same object.
                    return value;
                }
            }
        }
        return value;
    }

    /**
     * The marker stored once the store page was opened for a rating.
     */
    public static String getMarkValue() {
        // The current time in milliseconds as a decimal string, so each call gives a new value.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Transport encoding of the ENCODE_DATA field: Base64 of the UTF-8 bytes.
     */
    public static String encode(String data) {
        if (data == null) {
            // null gives "" rather than the encoding of any text.
            return "";
        }
        // NO_WRAP leaves out line breaks so the value stays on one line, e.g. "ab" gives "YWI=".
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encodeParam(String data) {
        return encode(data);
    }
}
