/*
 * Contract for an SDK init plus two Boolean switches, one for fetching messages and one for their
 * display.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface HWIAMManager {
    String TAG = "DBT-HWIAMManager";

    void initSDK();

    void setFetchNMessageEnable(Boolean enable);

    void setDisplayEnable(Boolean enable);
}
