/*
 * Implements the sync contract with no storage. Each call logs with a "test-" prefix and answers
 * its callback at once, without a null check. Login returns code 3 and no user, and upload and
 * download return status 0 with empty strings.
 */
package com.weltaria.common.login;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class SyncInfoManagerTest implements SyncInfoManager {

    @Override
    public void login(ISyncInfoLoginCallback syncInfoLoginCallback) {
        log("login");
        syncInfoLoginCallback.onSuccess(3, null);
    }

    @Override
    public void uploadInfo(String appData, String firstSetData, ISyncInfoCallback callback) {
        log("uploadInfo");
        callback.onSuccess(0, "", "");
    }

    @Override
    public void downloadInfo(String key, ISyncInfoCallback callback) {
        log("downloadInfo");
        callback.onSuccess(0, "", "");
    }

    private void log(String msg) {
        LogUtil.log(TAG, "test-" + msg);
    }

    @Override
    public int getLoginState() {
        return 3;
    }
}
