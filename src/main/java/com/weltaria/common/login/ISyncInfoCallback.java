/*
 * Receives the result of a sync upload or download as a status and two strings.
 */
package com.weltaria.common.login;

import android.support.annotation.Keep;

@Keep
public interface ISyncInfoCallback {

    public void onSuccess(int status, String appData, String firstSetData);
}
