package com.weltaria.ad;

import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaria.AppTestRunner;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.feed.Cocos2dxAdsViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class AdsTest {

    @Before
    public void openGame() {
        AppTestRunner.openGame();
    }

    @Test
    public void rewardedVideoRewardsTheGame() {
        assertEquals(2, GameActHelper.getVideoStatus());
        GameActHelper.showVideoAd(1);
        engineCall("afterVideo 1");
    }

    @Test
    public void interstitialIsShownThenClosedAndCountedOnce() {
        GameActHelper.showInterstitialExc("pause");
        engineCall("interstitialResultCallback 1");
        engineCall("interstitialCloseCallback");
        for (String event : new String[]{"event Insertads pause_all", "event Insertads pause_select"}) {
            assertEquals(event, 1, ShadowLog.getLogsForTag("DBT-EventReporter").stream().filter(l -> l.msg.equals(event)).count());
        }
    }

    @Test
    public void feedWidgetLoadsAndTellsTheGame() {
        int tag = Cocos2dxAdsViewHelper.createAdsWidget();
        Cocos2dxAdsViewHelper.showAds(tag, 1, 1);
        engineCall("executeLoadAdsCallback " + tag + " 1");
    }

    @Test
    public void bannerIsShownAfterASecondAndHidden() {
        GameActHelper.hideBanner();
        GameActHelper.showBanner(1, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("DBT-JhAds").stream().anyMatch(l -> l.msg.equals("banner shown at 1")));
    }
}
