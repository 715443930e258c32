package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

/**
 * Kept so the implementation can be found by name at runtime.
 */
@Keep
public interface PrivacyManager {
    String TAG = "DBT-PrivacyManager";

    /**
     * 弹出隐私政策
     *
     * @param context context
     * @param delegate 回调 即PrivacyDelegate 注释见下
     */
    void showPrivacy(Context context, PrivacyDelegate delegate);

    /**
     * 是否已经同意隐私政策
     * @return true 是，false 不是。
     */
    boolean isAgreePrivacy();

    /**
     * These three adjust the frequency control behind Callback_Frequency_Control.
     */
    void emptyPermissionFrequencyControl();

    void resetPermissionFrequencyControlStartTime();

    void enablePermissionAlert();
}
