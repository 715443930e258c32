/*
 * No-op GoogleGameServiceManager: every method only logs its own name through log, and the two
 * queries return fixed values, so game code can run with no game service behind it.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Intent;

import com.weltaria.common.utils.LogUtil;

public class GoogleGameServiceManagerTest implements GoogleGameServiceManager {

    @Override
    public void init(Activity activity) {
        log("init");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public int getAccountStatus() {
        log("getAccountStatus");
        // Status 0 and the empty user info below are constants; signIn changes nothing, so these
        // answers stay the same for the whole session.
        return 0;
    }

    @Override
    public String getUserInfo() {
        log("getUserInfo");
        return "";
    }

    @Override
    public void signIn() {
        log("signIn");
    }

    @Override
    public void signOut() {
        log("signOut");
    }

    @Override
    public void updateScore(String rankLevel, int score) {
        log("updateScore");
    }

    @Override
    public void showLeaderboards(String param, int callbackId) {
        log("showLeaderboards");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    /**
     * Logs under the interface's TAG with a lowercase "test " prefix.
     */
    private void log(String msg){
        LogUtil.log(GoogleGameServiceManager.TAG, "test " + msg);
    }
}
