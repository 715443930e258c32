/*
 * Contract to register a listener and to trigger named events.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface FIAMManager {
    String TAG = "DBT-FIAMManager";
    void registerFIAMListener();

    void triggerEvent(String event);
}
