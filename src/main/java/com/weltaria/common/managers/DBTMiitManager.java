/*
 * Contract to initialise ids from a Context and read back an OAID string.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface DBTMiitManager {
    String TAG = "DBT-MiitManager";

    void initIds(Context context);

    String getOAID();
}
