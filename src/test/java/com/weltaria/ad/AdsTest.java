/*
 * Each test starts from a game activity opened by the @Before method. It then drives
 * GameActHelper, the ads helpers or the pay task, and checks the results in Robolectric's log or
 * in the view tree. engineCall and await run the main looper in 10 ms steps and fail after 15
 * seconds. The pay test also uses the BACKEND server and temporarily changes
 * ServerConfig.serverUrl.
 */
package com.weltaria.ad;

import static com.weltaria.AppTestRunner.BACKEND;
import static com.weltaria.AppTestRunner.await;
import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.weltaria.AppTestRunner;
import com.weltaria.api.utils.CustomWebView;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.config.server.ServerConfig;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.feed.Cocos2dxAdsViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class AdsTest {
    private AppTestRunner.EngineAct game;

    @Before
    public void openGame() {
        // openGame clears the recorded hook calls before it builds a new activity, so calls from
        // an earlier test do not carry over.
        game = AppTestRunner.openGame();
    }

    @Test
    public void rewardedVideoRewardsTheGame() {
        // The video status must read 2 before the show call, or the test fails before anything is
        // shown.
        assertEquals(2, GameActHelper.getVideoStatus());
        GameActHelper.showVideoAd(1);
        engineCall("afterVideo 1");
    }

    @Test
    public void interstitialIsShownThenClosedAndCountedOnce() {
        GameActHelper.showInterstitialExc("pause");
        // Each engineCall scans the whole log on its own, so these two waits prove that both calls
        // happened but not in which order.
        engineCall("interstitialResultCallback 1");
        engineCall("interstitialCloseCallback");
        // Each event line must appear exactly once under DBT-EventReporter, so a double report
        // gives a count of 2 and fails.
        for (String event : new String[]{"event Insertads pause_all", "event Insertads pause_select"}) {
            assertEquals(event, 1, ShadowLog.getLogsForTag("DBT-EventReporter").stream().filter(l -> l.msg.equals(event)).count());
        }
    }

    @Test
    public void feedWidgetLoadsAndTellsTheGame() {
        int tag = Cocos2dxAdsViewHelper.createAdsWidget();
        Cocos2dxAdsViewHelper.showAds(tag, 1, 1);
        // The tag returned by createAdsWidget becomes part of the expected text. For example, tag
        // 3 expects "executeLoadAdsCallback 3 1".
        engineCall("executeLoadAdsCallback " + tag + " 1");
    }

    @Test
    public void bannerIsShownAfterASecondAndHidden() {
        // Hiding first means a banner left from the launch cannot satisfy the check. The one
        // second of looper time lets the delayed show run.
        GameActHelper.hideBanner();
        GameActHelper.showBanner(1, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("DBT-JhAds").stream().anyMatch(l -> l.msg.equals("banner shown at 1")));
    }

    @Test
    public void aSecondWelcomeCoverStaysWhileTheFirstIsTakenAway() {
        BaseActivityHelper.setAppLoadingComplate();
        ViewGroup content = game.findViewById(android.R.id.content);
        AdsManager ads = (AdsManager) AdsManagerTemplate.getInstance();
        // The same check runs for both ways of adding a welcome cover. After each add, the cover
        // is taken as the content view's last child. After 200 ms, the first cover must be
        // detached while the second stays attached.
        for (Runnable add : new Runnable[]{() -> ads.addWelcomeImageView(game), game::addWelcomeImageView}) {
            add.run();
            View first = content.getChildAt(content.getChildCount() - 1);
            add.run();
            View second = content.getChildAt(content.getChildCount() - 1);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertNull(first.getParent());
            assertNotNull(second.getParent());
        }
    }

    @Test
    public void interstitialsWaitTheFirstDaysAfterTheBuild() throws PackageManager.NameNotFoundException {
        // Edits the meta-data that Robolectric holds for the package, so the app reads a build
        // time two days back. For example, a current time of 1,000,000 s minus 172,800 s (2 × 24 ×
        // 3600) gives "827200".
        android.os.Bundle meta = shadowOf(game.getPackageManager())
                .getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
        meta.putString("APP_VER_TYPE", "FIRST_INTERAD");
        meta.putString("BUILD_TIME", String.valueOf(System.currentTimeMillis() / 1000 - 2 * 24 * 3600));
        // Blanks the stored FIRST_INI_AD_TIME so that a value left from another test cannot decide
        // the result.
        UserApp.curApp().setSharePrefParamValue(AdsManagerTemplateBase.FIRST_INI_AD_TIME, "");
        assertTrue(AdsManagerTemplateBase.isNoInterstitial());
    }

    @Test
    public void paymentQueryIsRetriedAfterANetworkError() {
        PayManagerTemplate.newOrderInfoByGameStatic("com.youxi.mmgarden.15coin", "ext");
        // The text after "startNewOrderCallback 0 " is trimmed and used as the order number.
        String orderNo = engineCall("startNewOrderCallback 0 ").substring("startNewOrderCallback 0 ".length()).trim();
        // Marks the order in BACKEND with platStatus "1". The retried query is expected to report
        // success for this order.
        BACKEND.order(orderNo).put("platStatus", "1");
        List<String> answers = new CopyOnWriteArrayList<>();
        PaymentQueryIn in = new PaymentQueryIn();
        in.setOrderNos(orderNo);
        String server = ServerConfig.serverUrl;
        // The original URL is saved before the change. Port 1 on localhost is closed, so the first
        // query fails. Debug logging is turned on for the wait on PaymentQueryTask's log line.
        ServerConfig.serverUrl = "http://localhost:1";
        LogUtil.setDebugEnabled(true);
        try {
            new PaymentQueryTask(game, new PaymentQueryCallback() {
                public void onResultSuccess(String orderID, String platOrderID) {
                    answers.add("success " + orderID);
                }

                public void onResultFail(String orderID, String msg) {
                    answers.add("fail " + orderID);
                }

                public void onResultError(String msg) {
                    answers.add("error");
                }
            }).execute(in);
            await("failed first query", () -> ShadowLog.getLogsForTag(PaymentQueryTask.TAG).stream()
                    .anyMatch(l -> l.msg.equals("请求订单状态失败了开始重试")));
        } finally {
            // The real URL is restored only after the failure is logged and before the retry runs,
            // which lets the retry reach BACKEND. If it were restored later, the retry would fail
            // as well.
            ServerConfig.serverUrl = server;
            LogUtil.setDebugEnabled(false);
        }
        await("retried query", () -> !answers.isEmpty());
        // The first answer must be the success. A fail or error from the first attempt would be
        // recorded ahead of it.
        assertEquals("success " + orderNo, answers.get(0));
    }

    @Test
    public void adPagesLoadNoPlainHttpIntoSecurePages() {
        // CustomWebView's settings must never allow plain http content inside https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, new CustomWebView(game).getSettings().getMixedContentMode());
    }
}
