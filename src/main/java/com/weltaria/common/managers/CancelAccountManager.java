/*
 * Contract for querying and cancelling an account by udid, with outcomes reported through an
 * ICancelAccountCallback rather than returned.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface CancelAccountManager {
    String TAG = "DBT-CancelAccountManager";

    /**
     * 获取账号状态
     * @param udid   用户id
     */
    void getAccountStatus(String udid, ICancelAccountCallback callback);

    /**
     * 注销账号
     * @param udid      用户id
     */
    void cancelAccount(String udid, int reasonId, ICancelAccountCallback callback);

    void jumpToAppSetting(Context context);
}
