package com.weltaria.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.R;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.BuglyManager;
import com.weltaria.common.managers.DBTClient;
import com.wedobest.feedback.FeedbackHelper;

import java.util.List;

/**
 * 市场相关选项。
 */
public class MarketUtils {

    /**
     * Uses the app's own package name and passes bPrompt as true. A missing channel store is
     * therefore reported as a caught exception, and on EMUI ROMs the feedback screen opens instead
     * of a store.
     */
    public static boolean openMarketForChannel(final Context f_context) {
        String pubChannelApp = CommonUtil.getChannelApp();
        String packageName = UserAppHelper.getAppPkgName(f_context);
        return openMarket(f_context, packageName, pubChannelApp, true);
    }

    /**
     * Passes bPrompt as false. A missing channel store is then neither reported nor redirected to
     * feedback, and the code goes straight to the unrestricted market intent.
     */
    public static boolean openMarketNoPrompt(final Context f_context,
                                             String packageName, String pubChannelApp) {
        return openMarket(f_context, packageName, pubChannelApp, false);
    }

    /**
     * 跳转到评分页面，然后进入到应用详情页面
     */
    public static boolean openMarketFromActivity(final Activity actContext) {
        // Falls back to the top activity when the argument is null, because startActivityForResult
        // needs an Activity. With neither available it returns false and shows nothing.
        Activity aContext = actContext;
        if (aContext == null) {
            aContext = UserAppHelper.getTopAct();
        }
        if (aContext == null)
            return false;

        boolean bRet = true;
        boolean isPub = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Unlike openMarket, the package id here always comes from the current application rather
        // than from a parameter.
        intent.setData(Uri.parse("market://details?id="
                + UserAppHelper.curApp().getPackageName()));

        String pubChannelApp = CommonUtil.getChannelApp();
        if (pubChannelApp != null
                && UserAppHelper.checkInstallPkg(aContext, pubChannelApp)) {
            intent.setPackage(pubChannelApp);
            isPub = true;
        }

        try {
            // Request code 119 must match the check in onMarketResult, or the COMMENT preference
            // is never written.
            aContext.startActivityForResult(intent, 119);
            UserAppHelper.LogD("好评1启动");
        } catch (Exception e) {
            // Only an intent restricted to the channel store gets the two fallbacks. An
            // unrestricted intent has already failed for every handler, so the hint is shown at
            // once.
            if (isPub) {
                boolean findmarket = false;
                try {
                    final PackageManager packageManager = aContext
                            .getPackageManager();
                    final PackageInfo packageInfo = packageManager
                            .getPackageInfo(pubChannelApp, 0);
                    final Intent resolveIntent = new Intent(Intent.ACTION_MAIN,
                            null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageInfo.packageName);
                    final List<ResolveInfo> resolveinfoList = packageManager
                            .queryIntentActivities(resolveIntent, 0);
                    // If the store has no launcher activity, next() on the empty list throws
                    // NoSuchElementException. The catch below then leaves findmarket false, and
                    // the third attempt runs.
                    final ResolveInfo resolveinfo = resolveinfoList.iterator()
                            .next();
                    if (resolveinfo != null) {
                        final String packageName = resolveinfo.activityInfo.packageName;
                        final String className = resolveinfo.activityInfo.name;
                        final Intent mainIntent = new Intent(
                                Intent.ACTION_MAIN);
                        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mainIntent.setComponent(new ComponentName(packageName,
                                className));
                        // Opens the store's launcher activity rather than the details page, still
                        // under request code 119.
                        aContext.startActivityForResult(mainIntent, 119);
                        UserAppHelper.LogD("好评2启动");
                        findmarket = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (!findmarket) {
                    try {
                        intent.setPackage(null);
                        aContext.startActivityForResult(intent, 119);
                        UserAppHelper.LogD("好评3启动");
                    } catch (Exception exx) {
                        exx.printStackTrace();
                        UserAppHelper.showToastInThread(UserAppHelper.curApp(),
                                aContext.getString(R.string.no_market_hint),
                                true);
                        bRet = false;
                    }
                }
            } else {
                e.printStackTrace();
                UserAppHelper.showToastInThread(UserAppHelper.curApp(),
                        aContext.getString(R.string.no_market_hint),
                        true);
                bRet = false;
            }
        }
        return bRet;
    }

    public static boolean onMarketResult(int requestCode, int resultCode,
                                         Intent data) {
        if (119 == requestCode) {
            // The value is stored only while COMMENT is unset or empty, so the first value stays
            // and later results never overwrite it. True is returned for any result with code 119,
            // whatever resultCode is, so a cancelled store visit also counts.
            String existvalue = UserAppHelper.getSharePrefParamValue("COMMENT", "");
            if (existvalue == null || "".equals(existvalue)) {
                UserAppHelper.setSharePrefParamValue("COMMENT", ValueUtil.getMarkValue());
            }
            return true;
        }
        return false;
    }


    public static boolean openMarket(final Context f_context, String packageName, String pubChannelApp, boolean bPrompt) {
        // Turns interstitials off before any attempt, including attempts that later fail; this
        // method does not turn them back on.
        UserAppHelper.setAllowShowInter(false);// 在其他应用市场时，不弹插屏
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because f_context may be a non-Activity Context such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        boolean isPub = false;
        boolean isInstallPubChannelApp = UserAppHelper.checkInstallPkg(f_context, pubChannelApp);
        UserAppHelper.LogD("即将跳转市场：pubChannelApp："
                + pubChannelApp + ", is install:" + isInstallPubChannelApp + ", 当前设备系统：" + OSUtils.getRomType().ordinal());
        if (pubChannelApp != null && isInstallPubChannelApp) {
            intent.setPackage(pubChannelApp);
            isPub = true;
        } else {
            isPub = false;
            UserAppHelper.LogD("即将跳转市场：原渠道不存在");
            if (bPrompt) {
                //日志统计，找不到渠道
                DBTClient.getManager(BuglyManager.class).postCatchedException(new Throwable("跳转评价时，安装渠道非当前市场渠道"));
                // With bPrompt set on an EMUI ROM, the method returns true after opening feedback,
                // and no market intent is started.
                if (OSUtils.getRomType().ordinal() == OSUtils.ROM.EMUI.ordinal()) {
                    BaseActivityHelper.showFeedback(f_context);
                    return true;
                }
            }
        }

        boolean bRet = true;
        try {
            f_context.startActivity(intent);
            UserAppHelper.LogD("好评1启动");
        } catch (Exception e) {
            if (!isPub) {
                e.printStackTrace();
                UserAppHelper.showMessage(f_context, f_context.getString(R.string.hint),
                        f_context.getString(R.string.no_market_hint));
                bRet = false;
            } else {
                // 非存储市场，或者不存在该市场
                boolean bApp = UserAppHelper.getInstance().doOpenApp(
                        pubChannelApp);
                // doOpenApp launches the channel store app itself. If it reports false, the intent
                // is retried below with no package restriction.
                if (bApp) {
                    UserAppHelper.LogD("好评2启动");
                } else {
                    intent.setPackage(null);
                    try {
                        f_context.startActivity(intent);
                        UserAppHelper.LogD("好评3启动");
                    } catch (Exception exx) {
                        exx.printStackTrace();
                        UserAppHelper.showMessage(f_context, f_context.getString(R.string.hint),
                                f_context.getString(R.string.no_market_hint));
                        // False comes back only after the unrestricted retry has also thrown.
                        bRet = false;
                    }
                }
            }
        }
        return bRet;
    }


    /**
     * 打开反馈页面
     */
    public static void showFeedback(Context context) {
        // Goes straight to FeedbackHelper, not through BaseActivityHelper.showFeedback, which
        // openMarket uses.
        FeedbackHelper.show(context);
    }
}
