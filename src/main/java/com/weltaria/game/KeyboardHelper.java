/*
 * Watches global layout of the activity's window and turns changes in its visible frame into show
 * and hide calls on one listener, passing the covered height. start registers the watch and
 * release removes it.
 */
package com.weltaria.game;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, and its height: the part of the window that the
 * visible frame loses, counted as a keyboard when it is over a quarter of the window.
 */
public class KeyboardHelper {
    public interface KeyboardStatusListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    private final View decorView;
    private KeyboardStatusListener listener;
    /**
     * Holds 0 while the keyboard is hidden; otherwise the last height reported to onKeyboardShow.
     */
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int covered = decorView.getHeight() - visible.bottom;
            // With a 2000-pixel window, a visible bottom of 1200 covers 800, which is over 500, so
            // it counts as shown; a bottom of 1900 covers 100 and counts as hidden.
            boolean shown = covered > decorView.getHeight() / 4;
            // A changed height while shown is reported again as a show, so 800 then 700 gives two
            // onKeyboardShow calls, and a later hide passes 700.
            if (shown && covered != keyboardHeight) {
                keyboardHeight = covered;
                if (listener != null) {
                    listener.onKeyboardShow(covered);
                }
            } else if (!shown && keyboardHeight > 0) {
                int height = keyboardHeight;
                keyboardHeight = 0;
                if (listener != null) {
                    listener.onKeyboardHide(height);
                }
            }
        }
    };

    public KeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
    }

    public void start() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void release() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyboardStatusChangeListener(KeyboardStatusListener listener) {
        this.listener = listener;
    }
}
