package com.wedobest.feedback;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the maker's feedback SDK, which cannot be had: it shows a plain "Feedback" dialog.
 */
public class FeedbackHelper {
    public static void show(Context context) {
        new AlertDialog.Builder(context).setTitle("Feedback").setPositiveButton(android.R.string.ok, null).show();
    }
}
