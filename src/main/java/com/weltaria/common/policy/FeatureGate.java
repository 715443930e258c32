/*
 * Reports whether the policy switch is on, and opens the privacy policy or the terms of service in
 * WebviewAct. Each page gets an online and an offline URL, passed as the extras onlineUrl and
 * offlineUrl.
 */
package com.weltaria.common.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltaria.ad.AdsManagerTemplateBase;
import com.weltaria.common.WebviewAct;
import com.weltaria.game.GameActHelper;

/**
 * The privacy policy and terms of service: whether the game shows them (the ads switch
 * AppSwitchTypePolicy), and their pages in WebviewAct.
 */
public class FeatureGate {

    public static boolean isPolicyEnabled(Context context) {
        return AdsManagerTemplateBase.getAppSwitch(AdsManagerTemplateBase.AppSwitchType.POLICY);
    }

    public static void gotoPrivacyPolicyStatic(Activity activity) {
        // The privacy page gets both the online URL from GameActHelper and the static offline URL.
        open(activity, GameActHelper.getPolicyUrl(activity), GameActHelper.getPrivacyPolicyUrlStatic());
    }

    public static void gotoTermsServiceStatic(Activity activity) {
        // No online URL is given for the terms, so only the offline one is passed.
        open(activity, "", GameActHelper.getTermsServiceUrlStatic());
    }

    private static void open(Activity activity, String onlineUrl, String offlineUrl) {
        Intent intent = new Intent(activity, WebviewAct.class);
        intent.putExtra("onlineUrl", onlineUrl);
        intent.putExtra("offlineUrl", offlineUrl);
        activity.startActivity(intent);
    }
}
