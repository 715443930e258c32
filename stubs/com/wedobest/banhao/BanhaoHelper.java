package com.wedobest.banhao;

import android.content.Context;

/**
 * Stand-in for the maker's licence-number SDK, which cannot be had: there is no licence text here,
 * so it answers "".
 */
public class BanhaoHelper {
    public static String getBanhaoText(Context context) {
        return "";
    }
}
