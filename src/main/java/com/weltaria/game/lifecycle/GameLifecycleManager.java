package com.weltaria.game.lifecycle;

import android.app.Activity;

import com.weltaria.common.utils.LogUtil;

/**
 * The game activity's lifecycle, for the game's modules; this build has none, so it is logged.
 */
public class GameLifecycleManager {
    /**
     * Log tag of these lifecycle lines.
     */
    private static final String TAG = "DBT-GameLifecycle";
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final GameLifecycleManager instance = new GameLifecycleManager();

    public static GameLifecycleManager getInstance() {
        return instance;
    }

    /**
     * Only logs the activity's simple class name.
     */
    public void onCreate(Activity activity) {
        LogUtil.logDebug(TAG, "create " + activity.getClass().getSimpleName());
    }

    public void onResume() {
        LogUtil.logDebug(TAG, "resume");
    }

    public void onPause() {
        LogUtil.logDebug(TAG, "pause");
    }
}
