/*
 * PrivacyManager that shows no UI: showPrivacy confirms at once through the delegate,
 * isAgreePrivacy answers true, and the frequency-control and alert calls only log. Two extra
 * public methods log through UserAppHelper.LogD instead of LogUtil.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtil;

@Keep
public class PrivacyManagerTest implements PrivacyManager {

    @Override
    public void showPrivacy(Context context, PrivacyDelegate delegate) {
        LogUtil.log(TAG, "Test showPrivacy");
        if (delegate != null) {
            // Callback_Confirm is reported synchronously, with the class's simple name as the
            // message, so the caller goes on as if the user agreed. A null delegate is skipped.
            delegate.onComplete(PrivacyDelegate.Callback_Confirm, PrivacyManagerTest.class.getSimpleName());
        }
    }

    @Override
    public boolean isAgreePrivacy() {
        LogUtil.log(TAG, "Test isAgreePrivacy");
        return true;
    }

    @Override
    public void emptyPermissionFrequencyControl() {
        LogUtil.log(TAG, "Test emptyPermissionFrequencyControl");
    }

    @Override
    public void resetPermissionFrequencyControlStartTime() {
        LogUtil.log(TAG, "Test resetPermissionFrequencyControlStartTime");
    }

    @Override
    public void enablePermissionAlert() {
        LogUtil.log(TAG, "Test enablePermissionAlert");
    }

    /**
     * Not declared by PrivacyManager, so this and gotoPrivacyPolicyStatic can only be called
     * through a PrivacyManagerTest reference; the activity is ignored.
     */
    public void gotoTermsServiceStatic(Activity activity) {
        UserAppHelper.LogD(PrivacyManager.TAG, "Test gotoTermsServiceStatic");
    }

    public void gotoPrivacyPolicyStatic(Activity activity) {
        UserAppHelper.LogD(PrivacyManager.TAG, "Test gotoPrivacyPolicyStatic");
    }
}
