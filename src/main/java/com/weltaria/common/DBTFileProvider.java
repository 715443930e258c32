/*
 * Extends the support-library FileProvider only to log creation, then leaves all setup to the
 * parent.
 */
package com.weltaria.common;

import android.support.v4.content.FileProvider;
import android.util.Log;

public class DBTFileProvider extends FileProvider {
    private static final String TAG = "DBT-" + DBTFileProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        Log.d(TAG, "onCreate");
        return super.onCreate();
    }
}
