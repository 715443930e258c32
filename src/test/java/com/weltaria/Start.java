/*
 * Runs a single test. It builds the welcome activity, lets the main looper run so the next screen
 * is started, and rebuilds that next screen from the intent that was started. It then prints the
 * log of every call the engine received. printTexts walks each window's view tree depth first,
 * visiting children in index order.
 */
package com.weltaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltaria.game.MainGameAct;
import com.weltaria.game.WelcomeGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the program as the host does (mvn test -Dtest=Start): the launcher, then the screen it
 * opens, printing each screen with its texts and, last, what the game engine received.
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity welcome = Robolectric.buildActivity(WelcomeGameAct.class).setup().get();
        print(welcome);
        // Runs two seconds of looper time so tasks the welcome screen delayed can start the next
        // activity. If nothing has been started by then, getNextStartedActivity returns null and
        // the next line throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("intent: " + next.getAction());
        // The main activity is built from the captured intent, so it sees the same action and
        // extras the launcher gave it.
        Activity main = Robolectric.buildActivity(MainGameAct.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print(main);
        // These are the engine's calls in the order they were logged under the DBT-GameEngine tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DBT-GameEngine")) {
            System.out.println("engine received: " + item.msg);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // TextViews with empty text are skipped. The ViewGroup check below still runs, so nested
        // views are reached whatever this view prints.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
