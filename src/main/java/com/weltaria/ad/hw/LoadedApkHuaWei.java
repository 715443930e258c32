package com.weltaria.ad.hw;

import android.app.Application;
import android.os.Build;

import com.weltaria.common.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Huawei limits how many broadcast receivers an app may register unless the app is on the
 * whitelist of its LoadedApk's receiver-resource object; on Huawei phones this adds the app to it.
 * Anywhere else, or when the fields are not there, it does nothing.
 */
public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Application application) {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            // getField finds only public fields, so this depends on mLoadedApk being public.
            Field loadedApkField = Application.class.getField("mLoadedApk");
            Object loadedApk = loadedApkField.get(application);
            // getDeclaredField searches only this runtime class, not its superclasses.
            Field receiverField = loadedApk.getClass().getDeclaredField("mReceiverResource");
            receiverField.setAccessible(true);
            Object receiverResource = receiverField.get(loadedApk);
            Field whiteListField = receiverResource.getClass().getDeclaredField("mWhiteList");
            whiteListField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<String> whiteList = (List<String>) whiteListField.get(receiverResource);
            whiteList.add(application.getPackageName());
        } catch (Throwable t) {
            LogUtil.logDebugDev("Huawei receiver whitelist not changed: " + t);
        }
    }
}
