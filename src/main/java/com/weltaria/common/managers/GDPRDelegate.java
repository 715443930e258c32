package com.weltaria.common.managers;

/**
 * The answer of a GDPR dialog.
 */
public interface GDPRDelegate {
    /**
     * Gets the dialog's int result along with a message text.
     */
    void onComplete(int result, String msg);
}
