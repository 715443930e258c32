/*
 * Exercises three BaseActivityHelper helpers under the app's Robolectric runner. Sending mail
 * starts a SENDTO activity. Refreshing a ListView reaches the adapter that was set on it, even
 * when a header is present. A progress dialog shown on its own thread lets that thread end once
 * the dialog is closed. Each test builds its own objects, and the first and third open the game
 * through AppTestRunner.openGame.
 */
package com.weltaria.common;

import static com.weltaria.AppTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaria.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BaseActivityHelperTest {

    @Test
    public void emailIsSentToTheAddress() {
        AppTestRunner.EngineAct game = AppTestRunner.openGame();
        BaseActivityHelper.sendEmail(game, "help@game.example");
        // The mail intent is only recorded by the activity's shadow, so it can be read back here;
        // the address becomes the data URI under the mailto scheme.
        Intent mail = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@game.example", mail.getDataString());
    }

    @Test
    public void listWithAHeaderAndItsOwnAdapterIsRefreshed() {
        ListView list = new ListView(UserApp.curApp());
        // When a ListView has a header, it wraps whatever adapter it is given, so the helper has
        // to reach the caller's own adapter and not only the wrapper.
        list.addHeaderView(new TextView(UserApp.curApp()));
        BaseAdapter rows = new BaseAdapter() {
            public int getCount() {
                return 0;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        list.setAdapter(rows);
        // A one-element array lets the anonymous observer count calls, because captured locals
        // must be effectively final; exactly one onChanged is expected.
        int[] changes = new int[1];
        rows.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        BaseActivityHelper.listViewNotifyDataSetChanged(list);
        assertEquals(1, changes[0]);
    }

    @Test
    public void progressShownFromItsOwnThreadEndsThatThreadWhenClosed() throws InterruptedException {
        BaseActivityHelper helper = new BaseActivityHelper();
        helper.init(AppTestRunner.openGame());
        helper.showProcessDlgInThread("loading");
        // The dialog appears asynchronously, so the test waits until the helper's field holds a
        // showing dialog before it looks for the thread.
        await("progress shown", () -> helper.mProgressDlg != null && helper.mProgressDlg.isShowing());
        // The shower thread is found by name among all live threads; get() throws if no thread has
        // that name, which fails the test.
        Thread shower = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("ShowProcessDlgThread")).findFirst().get();
        helper.closeProcessDlg();
        // Closing the dialog must let the thread finish; join waits at most five seconds, so a
        // thread that never ends fails the assertion instead of hanging the run.
        shower.join(5000);
        assertFalse(shower.isAlive());
    }
}
