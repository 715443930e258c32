/*
 * Contract for a game-services session tied to an activity: setup through init, forwarded resume
 * and activity results, sign-in and sign-out, account status and user info queries, score updates,
 * and leaderboard display keyed by a callback id.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface GoogleGameServiceManager {
    String TAG = "DBT-GameServiceManager";

    void init(Activity activity);

    void onResume();

    int getAccountStatus();

    String getUserInfo();

    void signIn();

    void signOut();

    void updateScore(String rankLevel, int score);

    void showLeaderboards(String param, int callbackId);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
