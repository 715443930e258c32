/*
 * Contract for syncing app data: a login step, upload of two data strings, download by key, and a
 * numeric login state. Results arrive through callbacks.
 */
package com.weltaria.common.login;

import android.support.annotation.Keep;

@Keep
public interface SyncInfoManager {
    public static final String TAG = "DBT-SyncInfoManager";

    public void login(ISyncInfoLoginCallback syncInfoLoginCallback) ;

    public void uploadInfo(String appData, String firstSetData, ISyncInfoCallback callback);

    public void downloadInfo(String key, ISyncInfoCallback callback);

    public int getLoginState();
}
