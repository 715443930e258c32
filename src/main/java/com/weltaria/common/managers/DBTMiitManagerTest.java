/*
 * Default DBTMiitManager that DBTClient.getManager builds when none is registered; both methods
 * log.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class DBTMiitManagerTest implements DBTMiitManager {
    @Override
    public void initIds(Context context) {
        LogUtil.log(TAG,"Test initIds");
    }

    @Override
    public String getOAID() {
        LogUtil.log(TAG, "Test getOAID");
        // Returns null, not the empty string, so callers must null-check the OAID.
        return null;
    }
}
