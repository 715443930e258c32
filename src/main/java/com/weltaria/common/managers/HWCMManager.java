/*
 * Contract for checking whether an Intent is valid for this handler and for taking a message from
 * either an Intent or an untyped remote message object.
 */
package com.weltaria.common.managers;

import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface HWCMManager {
    String TAG = "DBT-HWCMManager";

    boolean isValidHWCMIntent(Intent intent);

    void receiveMessageFromIntent(Intent intent);

    void receiveMessageFromRemoteMessage(Object object);
}
