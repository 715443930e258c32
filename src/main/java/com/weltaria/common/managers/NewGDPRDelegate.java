package com.weltaria.common.managers;

import android.support.annotation.Keep;

/**
 * Kept so implementations calling back across module boundaries keep this name.
 */
@Keep
public interface NewGDPRDelegate {

    /**
     * @param result  GDPR回调结果
     * @param callbackType GDPR回调类型
     * @param resultMsg GDPR回调结果信息
     */
    void onComplete(int result, int callbackType, String resultMsg);
}
