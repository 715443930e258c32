/*
 * Contract for a single init step that is given both a Context and an Intent; implementations log
 * under TAG.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface ShortcutManager {

    final String TAG = "DBT-ShortcutManager";

    void init(Context context, Intent intent);

}
