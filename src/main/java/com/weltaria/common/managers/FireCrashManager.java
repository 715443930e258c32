/*
 * Contract to initialise from a Context and to report a Throwable.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface FireCrashManager {
    String TAG = "DBT-FireCrashManager";
    void init(Context context);

    void logException(Throwable e);
}
