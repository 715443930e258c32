/*
 * No-op HongBaoManager: every callback method logs its arguments and fails at once with code "-1"
 * and message "test". The show methods only log, and hongBaoNeedOtherLogin answers -1.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class HongBaoManagerTest implements HongBaoManager {
    @Override
    public void login(IHongBaoCallback<String> callback) {
        log("login");
        // The callback is used with no null check, so this method and the other callback methods
        // need a non-null callback. onFail runs synchronously, before the method returns.
        callback.onFail("-1", "test");
    }

    @Override
    public void thirdUserLogin(IHongBaoCallback<String> callback) {
        log("thirdUserLogin");
        callback.onFail("-1", "test");
    }

    @Override
    public void getUserScore(IHongBaoCallback<String> callback) {
        log("getUserScore");
        callback.onFail("-1", "test");
    }

    @Override
    public void getScoreRule(String scoreCode, IHongBaoCallback<String> callback) {
        log("getScoreRule---scoreCode:" + scoreCode);
        callback.onFail("-1", "test");
    }

    @Override
    public void exchangeScore(String scoreCode, int scoreTimes, String taskId, IHongBaoCallback<Integer> callback) {
        // All three arguments go into the log for tracing; the Integer result never arrives
        // because only onFail is called.
        log("exchangeScore---scoreCode:" + scoreCode + ",scoreTimes:" + scoreTimes + ",taskId:" + taskId);
        callback.onFail("-1", "test");
    }

    @Override
    public void showWithDraw() {
        log("showWithDraw");
    }

    /**
     * Adds the "Test " prefix and uses the interface's TAG.
     */
    private void log(String content){
        LogUtil.log(TAG, "Test " + content);
    }

    @Override
    public void showInvitation() {
        log("showInvitation");
    }

    @Override
    public int hongBaoNeedOtherLogin() {
        log("hongBaoNeedOtherLogin");
        return -1;
    }
}
