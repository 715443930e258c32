/*
 * Builds and shows an AlertDialog with a title, a message, a confirm button and an optional cancel
 * button, through one shared instance.
 */
package com.weltaria.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain message dialogs.
 */
public class DialogUtil {
    private static final DialogUtil instance = new DialogUtil();

    public static DialogUtil getInstance() {
        return instance;
    }

    public void showMessage(Context context, String title, String message) {
        // This shows only an OK button with no listener, which just closes the dialog.
        showMessage(context, title, message, null, null, null);
    }

    /**
     * buttonText names the confirm button ("OK" when null); the cancel button shows only with a
     * cancel listener.
     */
    public void showMessage(Context context, String title, String message, String buttonText,
                            DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText != null ? buttonText : context.getString(android.R.string.ok), confirmListener);
        if (cancelListener != null) {
            builder.setNegativeButton(android.R.string.cancel, cancelListener);
        }
        // Showing needs a context that can host a window, such as an activity.
        builder.show();
    }
}
