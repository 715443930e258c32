package com.weltaria.common.ct;

import android.content.Context;

import com.weltaria.common.UserAppHelper;

/**
 * Resource ids of the app looked up by name; 0 when there is no such resource.
 */
public class CtUrlHelper {

    public static int getIdByName(String type, String name) {
        Context context = UserAppHelper.curApp();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * For a URL of the form "res://type/name".
     */
    public static int getAndroidResourceIdOfURL(String url) {
        String prefix = "res://";
        if (url == null || !url.startsWith(prefix) || url.indexOf('/', prefix.length()) < 0) {
            return 0;
        }
        String path = url.substring(prefix.length());
        int slash = path.indexOf('/');
        return getIdByName(path.substring(0, slash), path.substring(slash + 1));
    }
}
