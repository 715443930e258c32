/*
 * Contract for showing a certification page and a pay-limit dialog from a Context, with one
 * variant reporting to a CertificationResultCallback, plus manual setting of underage limit
 * values.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface CertificationManager {
    String TAG = "DBT-CertificationManager";

    /**
     * 展示实名认证页面
     */
    void startCheck(Context context);

    /**
     * 展示实名认证页面并回调结果
     */
    void startCheckForResult(Context context,boolean isCompliance, CertificationResultCallback callback);


    /**
     * 展示限制支付弹窗
     */
    void showLimitPayDialog(Context context);

    /**
     * 从限制支付窗口点击进入
     */
    void startCheckFromPayLimit(Context context);

    /**
     * 代码上设置未成年限制信息
     */
    void setManualUnderageLimitInfo(boolean isUnderage, boolean isLimited, int limitTime);
}
