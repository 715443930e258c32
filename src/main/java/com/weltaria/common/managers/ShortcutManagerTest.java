/*
 * No-op ShortcutManager: init ignores the Context and the Intent and only writes "test init" under
 * the interface TAG.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class ShortcutManagerTest implements ShortcutManager {
    @Override
    public void init(Context context, Intent intent) {
        log("init");
    }

    private void log(String message){
        LogUtil.log(TAG,"test "+message);
    }
}
