package com.weltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.weltaria.common.UserApp;
import com.weltaria.common.act.MainActAppCompat;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.PrivacyDelegate;
import com.weltaria.common.managers.PrivacyManager;
import com.weltaria.common.utils.UserAppLifecycleHelper;
import com.weltaria.game.MainGameAct;
import com.weltaria.game.R;
import com.weltaria.game.WelcomeGameAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * A privacy module whose user declines, and whose platform then wants the app to exit.
     */
    public static class DecliningPrivacy implements PrivacyManager {
        @Override
        public void showPrivacy(Context context, PrivacyDelegate delegate) {
            // Declines at once, with no dialog to click.
            delegate.onComplete(PrivacyDelegate.Callback_Cancel, "declined");
        }

        @Override
        public boolean isAgreePrivacy() {
            // Never agreed, so every start asks again.
            return false;
        }

        @Override
        public void emptyPermissionFrequencyControl() {
        }

        @Override
        public void resetPermissionFrequencyControlStartTime() {
        }

        @Override
        public void enablePermissionAlert() {
        }
    }

    /**
     * An app's main activity with the rating prompt switched on.
     */
    public static class RatedApp extends MainActAppCompat {
        public RatedApp() {
            reputationEnabled = true;
        }
    }

    @After
    public void restorePrivacy() {
        // Puts back the default privacy module, so a decline does not leak into later tests.
        DBTClient.unregisterManager(PrivacyManager.class);
    }

    /**
     * Runs the launcher, lets two seconds pass, and returns the intent it started.
     */
    private static Intent launch() {
        Robolectric.buildActivity(WelcomeGameAct.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheGuideOnFirstStartThenTheMainGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, UserApp.curApp());

        Intent next = launch();
        // On the first start, the launcher sends the user to the guide.
        assertEquals("com.weltaria.app.guide", next.getAction());
        // The guide action resolves to the main game activity through the manifest.
        assertEquals(MainGameAct.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        MainGameAct main = Robolectric.buildActivity(MainGameAct.class, next).setup().get();
        assertSame(main, UserApp.curApp().getMainAct());
        assertSame(main, UserAppLifecycleHelper.getTopActivity());

        // After that first start, a new launch goes straight to the main action.
        assertEquals("com.weltaria.app.main", launch().getAction());
    }

    @Test
    public void declinedConsentEndsTheApp() {
        DBTClient.registerManager(PrivacyManager.class, DecliningPrivacy.class.getName());
        // With the declining module, setup alone ends the launcher.
        ActivityController<WelcomeGameAct> welcome = Robolectric.buildActivity(WelcomeGameAct.class).setup();
        assertTrue(welcome.get().isFinishing());
        try {
            // The exit happens during teardown, so pausing, stopping and destroying must throw the
            // trapped exit.
            welcome.pause().stop().destroy();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // Status 0 is expected, so the message is EXIT followed by "0".
            assertEquals(AppTestRunner.EXIT + 0, e.getMessage());
        }
    }

    @Test
    public void secondLaunchHandsOverToTheRunningGame() {
        AppTestRunner.openGame();
        // Only built here, so the task-root flag can be set before create runs.
        ActivityController<WelcomeGameAct> welcome = Robolectric.buildActivity(WelcomeGameAct.class);
        // Not the task root means the game is already running below this launcher.
        shadowOf(welcome.get()).setIsTaskRoot(false);
        welcome.create();
        // Only create has run, so the launcher finishes during onCreate.
        assertTrue(welcome.get().isFinishing());
        // The launcher still starts one of the app's own screens, so the running game comes back
        // to the front.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction().startsWith("com.weltaria.app."));
    }

    @Test
    public void startThatNeverGetsReadyFails() {
        WelcomeGameAct welcome = Robolectric.buildActivity(WelcomeGameAct.class).setup().get();
        // 0 marks the start as never ready.
        welcome.bIsInitReady = 0;
        // The test expects that 11 s of main-looper time ends such a start with the load-error
        // toast.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        assertEquals(welcome.getString(R.string.load_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appCompatMainActivityStartsTheAppWithItsActionBar() {
        MainActAppCompat main = Robolectric.buildActivity(MainActAppCompat.class).setup().get();
        assertSame(main, UserApp.curApp().getMainAct());
        // The action bar shows the app's name.
        assertEquals("Weltaria", main.getSupportActionBar().getTitle().toString());
    }

    private static RatedApp startRatedAppAfterThreeStarts() {
        // The count and time are stored as text, with the time at 0, so this start counts as the
        // one that asks for a rating.
        UserApp.curApp().setSharePrefParamValue("reputation_req_times", "2");
        UserApp.curApp().setSharePrefParamValue("reputation_time", "0");
        ActivityController<RatedApp> controller = Robolectric.buildActivity(RatedApp.class);
        // The theme is set before setup runs onCreate, since AppCompat views need an AppCompat
        // theme.
        controller.get().setTheme(R.style.AppCompatTheme);
        return controller.setup().get();
    }

    @Test
    public void ratingPromptCountsOnceTheUserHasCommented() {
        RatedApp app = startRatedAppAfterThreeStarts();
        // Yes starts the rating page; the result below stands for the user coming back from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reputation_yes).performClick();
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);

        // Another start after commenting must not count again.
        startRatedAppAfterThreeStarts();
        // The expected count is "1": the comment was counted once.
        assertEquals("1", UserApp.curApp().getSharePrefParamValue("reputation_times", "0"));
    }
}
