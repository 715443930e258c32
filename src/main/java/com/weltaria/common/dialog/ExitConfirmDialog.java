/*
 * Builds its whole UI in code in the constructor: a vertical layout holding the hint text and two
 * buttons, set as the dialog's content. Both listeners are optional and can be set any time before
 * a click, because the click handlers read the fields only when they fire.
 */
package com.weltaria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaria.common.R;

/**
 * Asks whether to leave the game: the exit button runs the positive listener and onExit, the
 * stay button dismisses the dialog and runs onCancel.
 */
public class ExitConfirmDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private ExitDialogListener dialogListener;

    public ExitConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        setTitle(R.string.quit);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(R.string.quit_hint);
        layout.addView(message);
        Button exit = new Button(context);
        exit.setText(R.string.yes);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button does not dismiss the dialog itself. The positive listener runs
                // first, then onExit, and the caller must close the dialog if it needs to.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                if (dialogListener != null) {
                    dialogListener.onExit();
                }
            }
        });
        layout.addView(exit);
        Button stay = new Button(context);
        stay.setText(R.string.no);
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onCancel, so the listener runs with the dialog already closed.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onCancel();
                }
            }
        });
        layout.addView(stay);
        setContentView(layout);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setDialogListener(ExitDialogListener listener) {
        this.dialogListener = listener;
    }
}
