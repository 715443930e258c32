/*
 * Checks the bridges between GameActHelper's static entry points and the game engine when optional
 * modules are absent. Each call is followed by engineCall with the callback text the engine should
 * receive, and engineCall returns the matching recorded call. Further tests cover side effects of
 * starting WelcomeGameAct, seen in shared preferences and log tags. A last test covers
 * DBTClient.getManager refusing a type that has neither a module nor a fallback. Every test starts
 * from a game opened in @Before.
 */
package com.weltaria.common.managers;

import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.common.onlinetime.DBTOnlineTimeAgent;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.WelcomeGameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class ManagersTest {

    @Before
    public void openGame() {
        AppTestRunner.openGame();
    }

    @Test
    public void loginWithoutLoginModuleFailsAndTouristUserIsKnown() {
        // With no login module to handle login type 1, the engine is called back with status 0 and
        // an empty remainder after the space.
        GameActHelper.loginComStatic(1);
        engineCall("loginCallback 0 ");
        GameActHelper.loginGetCurrentUserInfo();
        // The tourist user's info reaches the engine as text that contains a userId field.
        assertTrue(engineCall("loginGetUserInfoCallback ").contains("userId="));
    }

    @Test
    public void cloudSaveAnswersTheGame() {
        // The fallback reports server state 3 before the app-server login, and the same value
        // comes back in loginAppServerCallback.
        assertEquals(3, GameActHelper.loginServerStateStatic());
        GameActHelper.loginAppServerStatic();
        engineCall("loginAppServerCallback 3");
        // The upload and the fetch by key each answer with status 0; only the arrival of the
        // callbacks is checked, not the stored value.
        GameActHelper.loginUploadUserDataStatic("level", "3");
        engineCall("loginUploadUserDataCallback 0");
        GameActHelper.loginGetUserDataStatic("level");
        engineCall("loginGetUserDataCallback 0");
    }

    @Test
    public void absentModulesAnswerTheGameThroughTheirFallbacks() {
        // Each fallback is called in turn and must answer with exactly the text expected; for
        // example, the cancel-account status for user u arrives as -1 0 test.
        GameActHelper.checkNeedCertification();
        engineCall("needCertificationCallback 0");
        GameActHelper.showCertification();
        engineCall("certificationCallback 1");
        GameActHelper.hongbaoLoginStatic();
        engineCall("hongbaoLoginCallback");
        GameActHelper.ranklistAddScoreStatic("u", "mode", "desc", 10);
        engineCall("ranklistAddScoreCallback");
        GameActHelper.getCancelAccountStatus("u");
        engineCall("getCancelAccountStatusCallback -1 0 test");
        GameActHelper.gameServiceGetUserInfo();
        engineCall("gameServiceGetUserInfoCallback 0");
        GameActHelper.getLocationStatic();
        engineCall("locationCallback -1");
        // Without an update module, the update entrance is reported as hidden.
        assertFalse(GameActHelper.checkShowUpdateEntranceStatic());
    }

    @Test
    public void oaidIsStoredAndSetAsStatisticsParameterAfterPrivacyConsent() {
        // Launching the welcome activity runs the startup path; the stored id is then read from
        // shared preferences and must appear in a log line under the statistics initializer tag.
        Robolectric.buildActivity(WelcomeGameAct.class).setup();
        String oaid = UserApp.curApp().getSharePrefParamValue("IDS_INFO_FETCHED_oaid", null);
        assertNotNull(oaid);
        assertTrue(ShadowLog.getLogsForTag("DBT-StatisticsInitializer").stream()
                .anyMatch(l -> l.msg.equals("param oaid=" + oaid)));
    }

    @Test
    public void onlineTimeCountsForegroundSecondsWhenGoingToBackground() {
        Robolectric.buildActivity(WelcomeGameAct.class).setup();
        DBTOnlineTimeAgent agent = DBTOnlineTimeAgent.instance();
        // The first background-and-front pair starts a fresh foreground span, and the clock
        // advances only 30 simulated seconds before the second inBackground, so the app_run event
        // must report _duration=30.
        agent.inBackground();
        agent.inReFront();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        agent.inBackground();
        assertTrue(ShadowLog.getLogsForTag("DBT-EventReporter").stream()
                .anyMatch(l -> l.msg.startsWith("event app_run {_duration=30}")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void managerWithNeitherModuleNorFallbackIsRefused() {
        DBTClient.getManager(Runnable.class);
    }
}
