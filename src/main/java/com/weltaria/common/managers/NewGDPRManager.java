package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

/**
 * Kept so the implementation can be found by name at runtime.
 */
@Keep
public interface NewGDPRManager {
    String TAG = "DBT-NewGDPRManager";

    void init(Context context);

    /**
     * 是否在欧盟地区或未知地区
     *
     * @return true 是，false 不是。
     */
    boolean locationInEeaOrUnknown();


    /**
     * 启动时弹出GDPR
     *
     * @param context activity
     * @param gdprDelegate 回调
     */
    void showGDPRInLauncher(Context context, NewGDPRDelegate gdprDelegate);

    /**
     * 是否正在显示GDPR弹窗
     */
    boolean isShowingGDPRDialog();

    /**
     *
     * @param delegateType 弹窗类型
     * @param text         对应的文案
     * @param delegate     Delegate
     */
    void showGDPRInApp(Context context, int delegateType, String text, NewGDPRDelegate delegate);

    /**
     * @return 是否已点击同意过GDPR
     */
    boolean isAlreadyAgreedGDPR();

    /**
     * 是否满足人群
     * @return true/false
     */
    boolean isSatisfiedGDPREngagement();

    /**
     * 查看用户在欧盟地区是否授权收集数据
     */
    boolean canCollectDataInEEA(Context context);

    /**
     * 查看用户在欧盟地区是否授权使用隐私数据
     * @return true/false
     */
    boolean canUsePrivacyDataInEEA(Context context);

    /**
     * GDPR地区状态码
     */
    int getGDPRStateCode(Context context);
}
