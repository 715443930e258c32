/*
 * An AppCompat main activity that, on create, registers itself with UserApp, triggers an update
 * check and may show a rating prompt. The prompt counts launches in shared preferences and appears
 * at most once per day after every third launch. It stops once it has been counted three times,
 * and it is only counted after the comment screen has returned once. Finishing this activity also
 * exits the app through UserApp.
 */
package com.weltaria.common.act;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.interior.R;
import com.weltaria.common.utils.ValueUtil;

import java.util.Date;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActAppCompat extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startApp always returns true in this class, so this early return only has an effect for
        // subclass overrides that return false.
        if (!startApp())
            return;
    }

    protected boolean startApp() {
        UserApp.curApp().onAppStart();

        UserApp.curApp().setMainAct(this);

        // 检查更新
        BaseActivityHelper.checkUpdate(this);

        showReputationPrompt();

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing the main activity also exits the whole app, after the activity's own finish.
        UserApp.curApp().doAppExit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// 提示好评 //////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    protected static final int MAX_REQ_TIMES = 3;
    protected static final int MAX_REPUTATION_TIMES = 3;
    /**
     * Nothing in this class sets this to true, so both the prompt and the done_comment recording
     * stay off unless it is changed elsewhere.
     */
    protected boolean reputationEnabled = false;
    /**
     * -1 marks each counter as not yet loaded; on first use it is read from shared preferences and
     * then kept in memory.
     */
    private int reputationReqTimes = -1;                // 刷新界面次数
    private int reputationTimes = -1;                   // 提示好评次数
    private long reputationTime = -1;                   // 上次好评提示时间
    private Dialog reputationDialog = null;


    private void showReputationPrompt() {
        if (!reputationEnabled)
            return;

        if (reputationReqTimes < 0)
            reputationReqTimes = Integer.parseInt(UserApp.curApp().getSharePrefParamValue("reputation_req_times", "0"));

        // The launch counter is incremented and saved on every call. With MAX_REQ_TIMES 3,
        // launches that reach counts 1 and 2 return here, and the third goes on to the checks
        // below.
        reputationReqTimes++;
        UserApp.curApp().setSharePrefParamValue("reputation_req_times", ValueUtil.toStringValue(reputationReqTimes));

        if (reputationReqTimes < MAX_REQ_TIMES)
            return;

        if (reputationTimes < 0)
            reputationTimes = Integer.parseInt(UserApp.curApp().getSharePrefParamValue("reputation_times", "0"));

        // Once three prompts have been counted, no further prompts are shown.
        if (reputationTimes >= MAX_REPUTATION_TIMES)
            return;

        if (reputationTime < 0)
            reputationTime = Long.parseLong(UserApp.curApp().getSharePrefParamValue("reputation_time", "0"));

        long t = new Date().getTime();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in an int. On the first prompt
        // reputationTime is 0, so any current time passes this check.
        if (t > reputationTime + 24 * 60 * 60 * 1000) {
            // The dialog is built once per activity instance and reused for later prompts.
            if (reputationDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View v = View.inflate(this, R.layout.dialog_reputation, null);
                builder.setIcon(android.R.drawable.ic_dialog_info).setView(v).setCancelable(false);
                reputationDialog = builder.create();
            }

            reputationDialog.show();

            reputationTime = t;
            UserApp.curApp().setSharePrefParamValue("reputation_time", ValueUtil.toStringValue(reputationTime));

            // 完成评论次数只统计一次
            if ("1".equals(UserApp.curApp().getSharePrefParamValue("done_comment", "0"))) {
                reputationTimes++;
                UserApp.curApp().setSharePrefParamValue("reputation_times", ValueUtil.toStringValue(reputationTimes));
            }

            // Resetting the launch counter means the next prompt needs three more launches as well
            // as one more day.
            reputationReqTimes = 0;
            UserApp.curApp().setSharePrefParamValue("reputation_req_times", ValueUtil.toStringValue(reputationReqTimes));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reputationEnabled) {
            // Request code 119 marks the result of the comment screen; the flag is written under
            // the key "done_comment", which the rating prompt reads.
            if (119 == requestCode) {
                UserApp.curApp().setSharePrefParamValue("done_comment", "1");
            }
        }
        // The result code is not checked, so any return carrying request code 119 sets the flag.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The clicked view's id selects the action: the yes button opens the comment screen for a
     * result, and any other view only dismisses. reputationDialog must already exist, which means
     * the prompt has been shown.
     */
    public void clickReputation(View view) {
        if (view.getId() == R.id.btn_reputation_yes) {
            reputationDialog.dismiss();
            BaseActivityHelper.showCommentForResult(this);
        } else {
            reputationDialog.dismiss();
        }
    }

}
