/*
 * Creates the STATISTICS_BEAN table and converts StatisticsBean2 objects to and from its rows. The
 * ID column is the primary key.
 */
package com.weltaria.common.statistic2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Maps StatisticsBean2 to the table STATISTICS_BEAN; the columns and the bound values share one
 * order.
 */
public class StatisticsDao2 {
    /**
     * This order must stay the same in bindValues and readEntity, which work by position, not by
     * name.
     */
    private static final String[] COLUMNS = {"ID", "DATA", "STATUS", "UPID", "VER"};

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"STATISTICS_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"DATA\" TEXT, \"STATUS\" INTEGER NOT NULL, \"UPID\" TEXT, \"VER\" TEXT)");
    }

    public String[] getAllColumns() {
        return COLUMNS;
    }

    public Object[] bindValues(StatisticsBean2 bean) {
        return new Object[]{bean.id, bean.data, bean.status, bean.upId, bean.ver};
    }

    /**
     * offset is the cursor index of ID, so the five columns must follow one another in COLUMNS
     * order.
     */
    public void readEntity(Cursor cursor, StatisticsBean2 bean, int offset) {
        bean.id = cursor.getString(offset);
        bean.data = cursor.getString(offset + 1);
        bean.status = cursor.getInt(offset + 2);
        bean.upId = cursor.getString(offset + 3);
        bean.ver = cursor.getString(offset + 4);
    }

    public String getKeyCloumName() {
        return COLUMNS[0];
    }

    public String getKey(StatisticsBean2 bean) {
        return bean.id;
    }
}
