/*
 * Opens StatisticsDbHelper with a cursor factory that records every cursor it creates. It inserts
 * one event, runs three queries, and checks that each query finds the event and that each cursor
 * is closed afterwards.
 */
package com.weltaria.common.statistic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class StatisticsDbHelperTest {

    @Test
    public void queriedEventsAreFoundAndTheirCursorsClosed() {
        List<Cursor> cursors = new ArrayList<>();
        // The factory builds ordinary SQLiteCursors, so query results are unchanged; keeping them
        // in a list lets the test count them and check that they were closed.
        StatisticsDbHelper db = new StatisticsDbHelper(UserApp.curApp(), (database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        });
        db.init(db.getWritableDatabase(), new StatisticsDao2());
        StatisticsBean2 event = new StatisticsBean2();
        event.id = "e1";
        event.upId = "u1";
        event.ver = "1.0.0";
        db.insertOrReplace(Collections.singletonList(event));

        // The event's status is never set, yet each query for status 0 returns it.
        assertEquals("e1", db.queryByStatus(0).get(0).id);
        assertEquals(1, db.queryByStatusAndVersion(0, 5, "2.0.0").size());
        assertEquals(1, db.queryByStatusWithLimit(0, 5).size());
        // Three queries must open exactly three cursors, one each.
        assertEquals(3, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
