/*
 * Contract to check and handle message data given as a Bundle or as an untyped Object.
 */
package com.weltaria.common.managers;

import android.os.Bundle;
import android.support.annotation.Keep;

@Keep
public interface FCMManager {
    String TAG = "DBT-FCMManager";

    boolean isValidFCMBundle(Bundle bundle);

    void receiveMessageFromBundle(Bundle bundle);

    void receiveMessageFromRemoteMessage(Object object);
}
