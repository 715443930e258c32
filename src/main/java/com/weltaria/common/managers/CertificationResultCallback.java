package com.weltaria.common.managers;

/**
 * The answer of a real-name certification check.
 */
public interface CertificationResultCallback {
    /**
     * Both flags arrive in one call: the check's outcome and isOpen.
     */
    void onResult(boolean isCertificationSuccess, boolean isOpen);
}
