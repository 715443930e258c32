/*
 * Contract for login, score lookup, score rule and score exchange calls that answer through
 * IHongBaoCallback, plus two show actions and an int query, hongBaoNeedOtherLogin.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

/**
 * 积分系统
 */
@Keep
public interface HongBaoManager {
    String TAG="DBT-HongBaoManager";
    void login(IHongBaoCallback<String> callback);

    void thirdUserLogin(IHongBaoCallback<String> callback);
    void getUserScore(IHongBaoCallback<String> callback);

    void getScoreRule(final String scoreCode, IHongBaoCallback<String> callback);

    void exchangeScore(final String scoreCode, final int scoreTimes, String taskId, IHongBaoCallback<Integer> callback);

    void showWithDraw();

    void showInvitation();

    int hongBaoNeedOtherLogin();

}
