package com.weltaria.common.managers;

import android.support.annotation.Keep;

/**
 * Results are the three constants below; -1 means the dialog was held back by frequency control,
 * not refused.
 */
@Keep
public interface PrivacyDelegate {
    int Callback_Cancel = 0;
    int Callback_Confirm = 1;
    int Callback_Frequency_Control = -1;

    /**
     *
     * @param result 回调返回结果 ： Callback_Cancel:不同意隐私政策；Callback_Confirm:同意隐私政策； Callback_Frequency_Control : 频控未弹框
     * @param resultMsg 回调返回信息
     */
    void onComplete(int result, String resultMsg);
}
