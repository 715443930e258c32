/*
 * Asks the player, through the system dialog, to turn Bluetooth on, and logs the answer once the
 * activity hands the result back.
 */
package com.weltaria.game;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.weltaria.common.utils.LogUtil;

/**
 * Bluetooth for games played with a Bluetooth device: asks the player to turn Bluetooth on.
 */
public class BluetoothLibrary {
    private static final int REQUEST_ENABLE = 9931;
    private static final BluetoothLibrary instance = new BluetoothLibrary();

    public static BluetoothLibrary getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter means the device has no Bluetooth, and an adapter that is already on needs no
        // request.
        if (adapter != null && !adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE);
        }
    }

    /**
     * The host activity must forward its results here; only REQUEST_ENABLE's code is acted on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE) {
            LogUtil.logDebug("DBT-Bluetooth", "bluetooth " + (resultCode == Activity.RESULT_OK ? "on" : "still off"));
        }
    }

    public void disconnect() {
        LogUtil.logDebug("DBT-Bluetooth", "disconnect");
    }
}
