package com.weltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weltaria.common.UserApp;
import com.weltaria.game.MainGameAct;
import com.weltaria.game.WelcomeGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherWelcomesThenOpensTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, UserApp.curApp());

        Robolectric.buildActivity(WelcomeGameAct.class).setup();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.weltaria.app.guide", next.getAction());
        assertEquals(MainGameAct.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        MainGameAct main = Robolectric.buildActivity(MainGameAct.class, next).setup().get();
        assertSame(main, UserApp.curApp().getMainAct());
    }
}
