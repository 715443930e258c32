package com.weltaria.common.dialog;

/**
 * Told whether the player confirmed the exit or stayed.
 */
public interface ExitDialogListener {
    /**
     * Called after the stay button has dismissed the dialog.
     */
    void onCancel();

    void onExit();
}
