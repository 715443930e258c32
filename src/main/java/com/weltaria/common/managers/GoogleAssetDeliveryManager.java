/*
 * Contract for asking for a named asset module to be downloaded and for looking up a path for that
 * same module name.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface GoogleAssetDeliveryManager {
    String TAG = "DBT-GoogleAssetDeliveryManager";


    void downloadGoogleAsset(String moduleName);

    String getGoogleAssetPath(String moduleName);
}
