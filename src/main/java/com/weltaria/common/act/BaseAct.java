/*
 * A base Activity that restores shared app info from UserAppHelper when the activity is recreated
 * and saves it again in onStop. onCreate runs initControls, which calls the overridable
 * setContentView hook and then builds a BaseActivityHelper. onResume forwards to UserAppHelper and
 * BaseActivityHelper, and calls onStartRun while bStarted is still false. getResources pins the
 * font scale so that system font size settings do not resize the layout.
 */
package com.weltaria.common.act;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

public class BaseAct extends Activity {

    protected BaseActivityHelper baseHelper = null;
    protected boolean bStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated, so app info is restored before
        // super.onCreate and before initControls runs.
        if (savedInstanceState != null) {
            UserAppHelper.getInstance().restoreAppInfo();
        }
        super.onCreate(savedInstanceState);

        initControls();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // On recreation this is the second restore: onCreate has already called restoreAppInfo
        // once for the same bundle.
        UserAppHelper.getInstance().restoreAppInfo();
    }

    protected void setContentView() {
    }

    /**
     * The layout hook runs before the helper is created, so BaseActivityHelper.init receives an
     * activity whose content view a subclass has already set.
     */
    protected void initControls() {
        setContentView();
        initBaseActivityHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserAppHelper.getInstance().onResume(this);

        BaseActivityHelper.onResume(this);

        // bStarted starts false and only onStartRun sets it, so onStartRun runs on the first
        // resume. A subclass override that skips super would run on every resume.
        if (!bStarted) {
            onStartRun();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        BaseActivityHelper.onPause(this);
    }

    @Override
    protected void onStop() {
        // App info is saved before super.onStop, so it is stored before the activity can be killed
        // in the background.
        UserAppHelper.getInstance().saveAppInfo();

        super.onStop();
    }

    public void onStartRun() {
        bStarted = true;
    }

    public void finishAct() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public BaseActivityHelper getBaseHelper() {
        return baseHelper;
    }

    public void initBaseActivityHelper() {
        baseHelper = new BaseActivityHelper();
        baseHelper.init(BaseAct.this);
    }

    /**
     * 固定字体缩放为1，避免系统字体大小影响界面
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // When the system font scale is, for example, 1.3, it is set to 1 and resources come from
        // a new configuration context. scaledDensity is set equal to density, so sp sizes match dp
        // sizes.
        if (res != null && config.fontScale != 1) {
            config.fontScale = 1;
            res = createConfigurationContext(config).getResources();
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return res;
    }

}
