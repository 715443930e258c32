/*
 * No-op NewGDPRManager with fixed answers: not in the EEA, audience not matched, no dialog showing
 * and not yet agreed. Its EEA data checks allow collection and use, and the state code is 0. The
 * last three methods return without logging; the rest log under the interface's TAG.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class NewGDPRManagerTest implements NewGDPRManager {

    @Override
    public void init(Context context) {
        LogUtil.log(TAG, "Test init");
    }

    @Override
    public boolean locationInEeaOrUnknown() {
        LogUtil.log(TAG, "Test locationInEeaOrUnknown");
        return false;
    }

    @Override
    public boolean isSatisfiedGDPREngagement() {
        LogUtil.log(TAG, "Test isSatisfiedGDPREngagement");
        return false;
    }

    @Override
    public void showGDPRInLauncher(Context context, NewGDPRDelegate gdprDelegate) {
        LogUtil.log(TAG, "Test showGDPRInLuncher");
        if (gdprDelegate != null) {
            // The delegate still gets result -1, callback type 1 and a fixed message, so a launch
            // flow waiting on it can continue. A null delegate is skipped.
            gdprDelegate.onComplete(-1, 1,"默认不需要GDPR");
        }
    }

    @Override
    public boolean isShowingGDPRDialog() {
        LogUtil.log(TAG, "Test isShowGDPRDialog");
        return false;
    }

    @Override
    public void showGDPRInApp(Context context, int delegateType, String text, NewGDPRDelegate delegate) {
        // The delegate is never called here, so a caller waiting on it gets no answer.
        LogUtil.log(TAG, "Test showGDPRInApp");
    }

    @Override
    public boolean isAlreadyAgreedGDPR() {
        LogUtil.log(TAG, "Test isAgreePrivacy");
        return false;
    }

    @Override
    public boolean canCollectDataInEEA(Context context) {
        return true;
    }

    @Override
    public boolean canUsePrivacyDataInEEA(Context context) {
        return true;
    }

    @Override
    public int getGDPRStateCode(Context context) {
        return 0;
    }
}
