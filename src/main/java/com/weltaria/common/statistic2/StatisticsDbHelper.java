/*
 * Stores statistics records in a single-version SQLite database, "statistic2.db", whose table is
 * created by StatisticsDao2 when the database is first made. After init supplies an open database
 * and a StatisticsDao2, the instance can upsert batches of StatisticsBean2, read them back by
 * STATUS, and delete them by key. Until init has set a non-null database, every data method does
 * nothing, and the queries return an empty list. Writes run in one transaction per call. Failures
 * are logged and swallowed, so callers are never told when rows were not written.
 */
package com.weltaria.common.statistic2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltaria.common.UserAppHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticsDbHelper extends SQLiteOpenHelper {
	private final static int DB_VERSION = 1;// 版本号
    private final static String DB_NAME = "statistic2.db";

	public StatisticsDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, DB_NAME, factory, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db, true);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 创建所有的table
	 */
	public static void createTables(SQLiteDatabase db, boolean ifNotExists) {
		StatisticsDao2.createTable(db, ifNotExists);
	}

	private SQLiteDatabase database;
	private StatisticsDao2 statisticsDao;

	/**
	 * Sets the database handle and DAO that every data method below depends on; calling it again
	 * replaces both.
	 */
	public void init(SQLiteDatabase ldb, StatisticsDao2 ldao) {
		this.database = ldb;
		this.statisticsDao = ldao;
	}

	/**
	 * 插入或者替换
	 */
	public void insertOrReplace(Collection<StatisticsBean2> entities) {
		if (database != null) {
			// Built once per call and reused for each entity. For columns {A,B} it gives INSERT OR
			// REPLACE INTO "STATISTICS_BEAN" ("A","B") VALUES (?,?), so the array from bindValues
			// must match getAllColumns in length and order.
			String sql = buildInsertSql("INSERT OR REPLACE INTO ", "STATISTICS_BEAN", statisticsDao.getAllColumns());

            UserAppHelper.LogD("DBT-Statistics2", "插入和替换sq:" +  sql);
			try {
				database.beginTransaction();
				// delete locks the same database object, so the insert loop and the delete loop
				// never run at the same time.
				synchronized (database) {
					for (StatisticsBean2 entity : entities) {
						database.execSQL(sql, bindValues(entity));
					}
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
                UserAppHelper.LogD("DBT-Statistics2", "数据库操作失败insertOrReplaceInTx" + e.getMessage());
            } finally {
				try {
					database.endTransaction();
				} catch (Exception e) {
                    UserAppHelper.LogD("DBT-Statistics2", "数据库操作失败insertOrReplaceInTx" + e.getMessage());
                }
			}
		}
	}

	/**
	 * 填充列的值
	 */
	private Object[] bindValues(StatisticsBean2 entity) {
		return statisticsDao.bindValues(entity);
	}

	/** Builds an insert statement with a quoted table name, quoted columns and placeholders. */
	public static String buildInsertSql(String command, String tablename, String[] cloumns) {
		// The command is copied as given, so it must end with its own space before the table name.
		StringBuilder builder = new StringBuilder(command);

		builder.append('"').append(tablename).append('"');

		builder.append(" (");
		appendQuotedColumns(builder, cloumns);
		builder.append(") VALUES (");

		// One placeholder per column keeps the statement's parameter count equal to the column
		// count.
		appendPlaceholders(builder, cloumns.length);
		builder.append(')');

		return builder.toString();
	}

	/** Appends quoted column names inside double-quotes with commas. */
	public static StringBuilder appendQuotedColumns(StringBuilder builder, String[] cloumns) {
		for (int i = 0, n = cloumns.length; i < n; i++) {
			builder.append('"').append(cloumns[i]).append('"');
			if (i < n - 1) {
				builder.append(',');
			}
		}
		return builder;
	}

	/** Appends placeholders. */
	public static StringBuilder appendPlaceholders(StringBuilder builder, int count) {
		for (int i = 0; i < count; i++) {
			// Only the last placeholder has no trailing comma. For count 3 this gives "?,?,?", and
			// count 0 appends nothing.
			if (i < count - 1) {
				builder.append("?,");
			} else {
				builder.append('?');
			}
		}
		return builder;
	}

	/**
	 * 根据状态查找
	 */
    public List<StatisticsBean2> queryByStatus(int status){
    	List<StatisticsBean2> list = new ArrayList<StatisticsBean2>();
        if (database != null) {
        	// The status is passed as a string bind argument, and rows whose UPID is NULL are left
        	// out.
        	Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? and UPID is not NULL",
					new String[] { status + "" });

			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
                StatisticsBean2 stat = new StatisticsBean2();
				// Reads from column offset 0, which relies on "select *" returning the columns in
				// the layout the DAO expects.
				statisticsDao.readEntity(cursor, stat, 0);
				list.add(stat);
				cursor.moveToNext();
			}
			cursor.close();
        }
        
        return list;
    }
    public List<StatisticsBean2> queryByStatusAndVersion(int status,int count,String exceptVersion){
        List<StatisticsBean2> list = new ArrayList<StatisticsBean2>();
        if (database != null) {
            // The NULL check is needed because in SQL "NULL <> x" is not true, so it could not be
            // left to the VER comparison.
            Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? and VER is not NULL and VER <> ?  LIMIT ? ",
                    new String[] { status + "",exceptVersion +"",count + "" });

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StatisticsBean2 stat = new StatisticsBean2();
                statisticsDao.readEntity(cursor, stat, 0);
                list.add(stat);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return list;
    }
    public List<StatisticsBean2> queryByStatusWithLimit(int status,int count){
        List<StatisticsBean2> list = new ArrayList<StatisticsBean2>();
        if (database != null) {
            Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? LIMIT ? ",
                    new String[] { status + "" ,count + ""});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StatisticsBean2 stat = new StatisticsBean2();
                statisticsDao.readEntity(cursor, stat, 0);
                list.add(stat);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return list;
    }
    
    public void delete(List<StatisticsBean2> list){
    	 if(database != null){
			 try {
				 database.beginTransaction();
				 synchronized (database) {
					 for (StatisticsBean2 stat : list) {
						 // Removes one row per bean, matched on the DAO's key column and key
						 // value, all inside one transaction.
						 database.delete("STATISTICS_BEAN", statisticsDao.getKeyCloumName() + " = ?",
								 new String[]{statisticsDao.getKey(stat)});
					 }
				 }
				 database.setTransactionSuccessful();
			 } catch (Exception e) {
                 UserAppHelper.LogD("DBT-Statistics2", "数据库操作失败deleteInTx" + e.getMessage());
             } finally {
				 try {
					 database.endTransaction();
				 } catch (Exception e) {
                     UserAppHelper.LogD("DBT-Statistics2", "数据库操作失败deleteInTx" + e.getMessage());
                 }
			 }
    	 }
    }
}
