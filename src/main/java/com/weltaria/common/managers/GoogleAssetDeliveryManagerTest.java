/*
 * No-op GoogleAssetDeliveryManager that logs each call with its module name through the private
 * log helper and reports no asset path.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class GoogleAssetDeliveryManagerTest implements GoogleAssetDeliveryManager{

    @Override
    public void downloadGoogleAsset(String moduleName) {
        log("downloadGoogleAsset---moduleName:" + moduleName);
    }

    @Override
    public String getGoogleAssetPath(String moduleName) {
        log("getGoogleAssetPath---moduleName:" + moduleName);
        // Callers get an empty string, not null, when asking for a path.
        return "";
    }

    /**
     * Prefixes "Test " and logs under the interface's TAG, so both methods log under one tag.
     */
    private void log(String msg){
        LogUtil.log(GoogleAssetDeliveryManager.TAG, "Test " + msg);
    }
}
