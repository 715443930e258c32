/*
 * Keeps a local SQLite record of payment orders so the client can follow each order from creation
 * through server confirmation to final delivery, and can find orders left unsettled. Callers get
 * the shared helper from getInstance and add a row with insertPayData when an order starts.
 * modifyPayStatus then moves the row between states: it reads the row through queryAll, changes
 * the status columns in memory and writes them back. The three query methods pick rows by their
 * status and serverStatus values, where 0 in either column means not yet settled. exportDB copies
 * the database file out of the app's private storage.
 */
package com.weltaria.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.weltaria.common.UserApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaySqliteHelper extends SQLiteOpenHelper {
    
	/**
	 * States passed to modifyPayStatus. PAYFAIL, PAYSUCCESS and PAYOVER each change stored status
	 * columns. PAYSTART matches no branch there, so it changes neither status column and only lets
	 * the message and the platform order number be written back.
	 */
	public enum PayStatus{
		PAYSTART,PAYFAIL,PAYSUCCESS,PAYOVER;
	}

    public static final String TAG = "PaySqlite";
    private static final String DB_NAME = "DobestPay.db"; // 数据库名称
    private static final String TABLE_NAME = "PayInfo"; // 表名称
    private static final int DB_VERSION = 2; // 数据库版本
    /**
     * Created lazily by getInstance. modifyPayStatus and queryAll open their database through this
     * field rather than through this, so getInstance must have run before they are called.
     */
    private static PaySqliteHelper instance = null;

    /**
     * A null context falls back to the application from UserApp. Only the context of the first
     * call is kept, and contexts passed later are ignored. The method is synchronized so that two
     * threads cannot each create a helper.
     */
    public static synchronized PaySqliteHelper getInstance(Context context)
    {
		if (context == null) {
			context = UserApp.curApp();
		}
        if (instance == null) {
            instance = new PaySqliteHelper(context);
        }
        return instance;
    }
    public PaySqliteHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public PaySqliteHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Column names in table order. Statements refer to columns by their index in this array, so
     * reordering it changes which column every statement touches.
     */
    private static final String[] pay_table_field = {
             /*订单号*/"orderNum"
            /*第三方平台订单号*/,"pltOrderNum"
            /*商品id*/,"productId"
            /*商品价格*/,"productPrice"
            /*商品描述*/,"productDesc"
            /*支付状态*/,"status"
    		/*服务端通知值*/,"serverStatus"
            /*创建日期*/,"createTime"
    		/*订单述说*/,"statusMsg"
    };

    /**
     * orderNum is the primary key, so an order number can appear in at most one row. status and
     * serverStatus default to 0, which the query methods read as unsettled.
     */
    private static final String create_table = "create table " + TABLE_NAME
            + "("
            + pay_table_field[0] + " VARCHAR(128) PRIMARY KEY not null,"    //订单号
            + pay_table_field[1] + " VARCHAR(128) not null, "               //第三方平台订单号
            + pay_table_field[2] + " VARCHAR(128) not null, "               //商品id
            + pay_table_field[3] + " REAL, "                                 //商品价格
            + pay_table_field[4] + " VARCHAR(256) not null, "               //商品描述
            + pay_table_field[5] + " INTEGER default 0, "                    //支付状态 1为成功，2为失败
    		+ pay_table_field[6] + " INTEGER default 0, "                    //服务器状态 已支付为1，支付失败为2
            + pay_table_field[7] + " TEXT not null, "                        //创建日期
            + pay_table_field[8] + " VARCHAR(256) "                     	//订单述说
            + ");";
    

    @Override
    public void onCreate(SQLiteDatabase db) {
        UserApp.LogD(TAG,"创建数据库");
        // Runs only when the database file does not exist yet, so a new install gets the full
        // current schema, including statusMsg.
        db.execSQL(create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	UserApp.LogD(TAG,String.format("数据库老版本:%d,新版本:%d",oldVersion,newVersion));
    	// Only an upgrade from version 1 is handled: it adds the statusMsg column, which version 1
    	// lacked, and existing rows get NULL there. An upgrade from any other old version changes
    	// nothing.
    	if(oldVersion==1&& newVersion >1){
    		String sql = String.format(Locale.ENGLISH, "ALTER TABLE '%s' ADD  '%s' VARCHAR(256) ",TABLE_NAME,pay_table_field[8]);
    		db.execSQL(sql);
    	}
    }
    
    /**
     * Every column is copied from data except createTime, which is always taken from the clock
     * here, so any createTime already in data is ignored. If the order number already exists, or a
     * not-null column gets null, SQLiteDatabase.insert returns -1 and stores nothing.
     */
    public void insertPayData(PayData data)
    {
    	 SQLiteDatabase db = getReadableDatabase();
         ContentValues values = new ContentValues();
         values.put(pay_table_field[0], data.orderNum);
         values.put(pay_table_field[1], data.pltOrderNum);
         values.put(pay_table_field[2], data.productId);
         values.put(pay_table_field[3], data.productPrice);
         values.put(pay_table_field[4], data.productDesc);
         values.put(pay_table_field[5], data.status);
         values.put(pay_table_field[6], data.serverStatus);
         // getNowDate already returns a String, so toString leaves the value as it is, in the form
         // yyyy-MM-dd HH:mm:ss.
         String createTime = getNowDate().toString();
         values.put(pay_table_field[7], createTime);
         values.put(pay_table_field[8], data.statusMsg);
         db.insert(TABLE_NAME, null, values);
    }
 
    //更改状态值
    public boolean modifyPayStatus(String orderID,PayStatus state)
    {
    	// The empty strings mean "keep the stored value", because the four-argument version only
    	// writes a message or a platform order number whose length is above zero.
    	return modifyPayStatus(orderID,state,"","");
    }
    //更新状态值
  	public boolean modifyPayStatus(String orderID,PayStatus state,String statusMsg)
  	{
  		// Same as above, but a non-empty statusMsg replaces the stored message; the empty platform
  		// order number keeps the stored one.
  		return modifyPayStatus(orderID,state,statusMsg,"");
  	}
    //更新状态值
  	public synchronized boolean modifyPayStatus(final String orderID,PayStatus state,String statusMsg,String pltOrderNum){
  		//== 提取出订单，回写数据
  		List<PayData> payList = queryAll(orderID);
  		// When no row has this order number, nothing is written and the method returns false. The
  		// method is synchronized, so two calls on the helper cannot interleave their read and
  		// their update.
  		if(payList.size() ==0 ){
  			UserApp.LogD(TAG,String.format("查询订单号%s为空", orderID));
  			return false;
  		}
  		// orderNum is the primary key, so at most one row is returned, and this is that row.
  		PayData pay = payList.get(0);
  		
  		// How each state maps to columns: PAYFAIL sets both status and serverStatus to 2,
  		// PAYSUCCESS sets only serverStatus to 1, and PAYOVER sets only status to 1. Example: a
  		// fresh row (0,0) becomes (0,1) after PAYSUCCESS, and queryFailureAllOrder returns it.
  		// After PAYOVER the row is (1,1), and none of the query methods returns it.
  		if(state.ordinal() == PayStatus.PAYFAIL.ordinal()){ //支付失败
  			pay.status = 2;
  			pay.serverStatus = 2;
  			UserApp.LogD(TAG,String.format("支付失败"));
  		}else if(state.ordinal() == PayStatus.PAYSUCCESS.ordinal()){ //服务器返回成功
  			pay.serverStatus = 1;
  			UserApp.LogD(TAG,String.format("服务器返回成功"));
  		}else if(state.ordinal() == PayStatus.PAYOVER.ordinal()){    //游戏回调成功，支付过程结束
  			pay.status=1;
  			UserApp.LogD(TAG,String.format("游戏回调获取道具成功，支付过程结束"));
  		}
  		
  		//第三方平台订单号为空则回写
  		if( (pay.pltOrderNum == null || pay.pltOrderNum.length()==0) && pltOrderNum != null && pltOrderNum.length() > 0){
  			pay.pltOrderNum = pltOrderNum;
  		}
  		
  		//更新订单述说
  		if(statusMsg != null && statusMsg.length() > 0){
  			pay.statusMsg = statusMsg;
  		}
  		
    	 // The update writes all four changeable columns, including unchanged ones, keyed by
    	 // orderNum. productId, price, description and createTime are never changed after the
    	 // insert.
    	 SQLiteDatabase db = instance.getWritableDatabase();
    	 String sql = "update " + TABLE_NAME 
    			 + " set "
    			 + pay_table_field[1] + " = ?, "
    			 + pay_table_field[5] + " = ?, "
    			 + pay_table_field[6] + " = ?, "
    			 + pay_table_field[8] + " = ? "
    			 + "where " + pay_table_field[0] + " = ?";
    	 
    	 UserApp.LogD(TAG,String.format("数据库修改本地状态:%s", sql));
         // The bound values must stay in the order of the placeholders: pltOrderNum, status,
         // serverStatus, statusMsg, then the orderNum key.
         db.execSQL(sql, new Object[]{
        		 pay.pltOrderNum
        		 ,pay.status
        		 ,pay.serverStatus
        		 ,pay.statusMsg
        		 ,pay.orderNum
         });
         
         return true;
  	}
    //按订单号查询订单
    public List<PayData> queryAll(String orderNum) {
    	 // Returns the rows whose orderNum equals the argument: zero or one row, since orderNum is
    	 // the primary key. A null argument becomes the text "null" through String.valueOf and is
    	 // matched as that text.
    	 SQLiteDatabase db = instance.getReadableDatabase();
    	 // The read runs inside a transaction that is marked successful after the loop. Nothing is
    	 // written, so the transaction only groups the read.
    	 db.beginTransaction();
         String sql = "select * from " + TABLE_NAME + " where " + pay_table_field[0] +" = ?";
         Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(orderNum)});
         List<PayData> list = new ArrayList<PayData>();
         // On an empty result, isAfterLast is already true after moveToFirst, so the loop body
         // never runs and an empty list is returned.
         cursor.moveToFirst();
         while (!cursor.isAfterLast())
         {
             PayData data = new PayData();
             data.orderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[0]));
             data.pltOrderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[1]));
             data.productId = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[2]));
             // The column is REAL, but getFloat reads it narrowed to float precision.
             data.productPrice = cursor.getFloat(cursor
                     .getColumnIndex(pay_table_field[3]));
             data.productDesc = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[4]));
             data.status = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[5]));
             data.serverStatus = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[6]));
             data.createTime = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[7]));
             data.statusMsg = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[8]));

             list.add(data);
             cursor.moveToNext();
         }
         db.setTransactionSuccessful();
         db.endTransaction();
         cursor.close();
         return list;
    }
    
    //查询客户端未完成的订单列表
    public synchronized List<PayData> queryFailureOrder(String productId) {
    	UserApp.LogD(TAG,"开始查询\"客户端未完成\"订单.");
    	 SQLiteDatabase db = getReadableDatabase();
    	 db.beginTransaction();
         String sql = "select * from " + TABLE_NAME + " where " +
                 pay_table_field[2] +" = ? and " +
                 pay_table_field[5] +" = 0";
         // A null productId is bound as the text "null" and matches only that text.
         Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(productId)});
         List<PayData> list = new ArrayList<PayData>();
         
         cursor.moveToFirst();
         while (!cursor.isAfterLast())
         {
             PayData data = new PayData();
             data.orderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[0]));
             data.pltOrderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[1]));
             data.productId = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[2]));
             data.productPrice = cursor.getFloat(cursor
                     .getColumnIndex(pay_table_field[3]));
             data.productDesc = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[4]));
             data.status = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[5]));
             data.serverStatus = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[6]));
             data.createTime = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[7]));
             data.statusMsg = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[8]));
             list.add(data);
             UserApp.LogD(TAG,"客户端未完成订单:"+data.toString());
             cursor.moveToNext();
         }
         db.setTransactionSuccessful();
         db.endTransaction();
         cursor.close();
         return list;
    }
    
  //查询平台已完成、客户端未完成的订单列表
    public synchronized List<PayData> queryFailureAllOrder() {
    	UserApp.LogD(TAG,"开始查询\"平台已完成，客户端未完成\"订单.");
    	 SQLiteDatabase db = getReadableDatabase();
    	 db.beginTransaction();
         String sql = "select * from " + TABLE_NAME + " where " +
                 pay_table_field[5] +" = 0 and " + 
        		 pay_table_field[6] +" = 1";
         // The conditions are constants, so no arguments are bound.
         Cursor cursor = db.rawQuery(sql, null);
         List<PayData> list = new ArrayList<PayData>();
         cursor.moveToFirst();
         while (!cursor.isAfterLast())
         {
             PayData data = new PayData();
             data.orderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[0]));
             data.pltOrderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[1]));
             data.productId = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[2]));
             data.productPrice = cursor.getFloat(cursor
                     .getColumnIndex(pay_table_field[3]));
             data.productDesc = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[4]));
             data.status = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[5]));
             data.serverStatus = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[6]));
             data.createTime = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[7]));
             data.statusMsg = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[8]));

             list.add(data);
             UserApp.LogD(TAG,String.format("平台已完成，客户端未完成订单:%s",data.toString()));
             cursor.moveToNext();
         }
         db.setTransactionSuccessful();
         db.endTransaction();
         cursor.close();
         return list;
    }
    
  //查询服务器端未完成的订单列表,请于restore的时候用到
    public synchronized List<PayData> queryFailureAllOrderUseToRestoreServer() {
    	UserApp.LogD(TAG,"开始查询\"平台未完成\"订单.");
    	 SQLiteDatabase db = getReadableDatabase();
    	 db.beginTransaction();
         String sql = "select * from " + TABLE_NAME + " where " +
                 pay_table_field[5] +" = 0 and "+
         		 pay_table_field[6] +" = 0" ;
         Cursor cursor = db.rawQuery(sql, null);
         List<PayData> list = new ArrayList<PayData>();
         cursor.moveToFirst();
         while (!cursor.isAfterLast())
         {
             PayData data = new PayData();
             data.orderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[0]));
             data.pltOrderNum = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[1]));
             data.productId = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[2]));
             data.productPrice = cursor.getFloat(cursor
                     .getColumnIndex(pay_table_field[3]));
             data.productDesc = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[4]));
             data.status = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[5]));
             data.serverStatus = cursor.getInt(cursor
                     .getColumnIndex(pay_table_field[6]));
             data.createTime = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[7]));
             data.statusMsg = cursor.getString(cursor
                     .getColumnIndex(pay_table_field[8]));

             list.add(data);
             UserApp.LogD(TAG,"平台未完成订单："+data.toString());
             cursor.moveToNext();
         }
         db.setTransactionSuccessful();
         db.endTransaction();
         cursor.close();
         return list;
    }
    
    /**
     * Formats the current time with the default locale and time zone. Each call builds its own
     * formatter, so concurrent callers share no formatter state.
     */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
    
    /**
     * Copies the database file byte for byte into the app's external Downloads directory under the
     * same file name. It returns quietly when ctx is null or the database file has not been
     * created yet. The destination folder comes from UserApp.curApp, not from ctx. Errors are
     * printed and not rethrown, and both channels are closed in finally.
     */
    public static void exportDB(Context ctx){
		if (ctx == null) {
    		return;
    	}
		File data= ctx.getDatabasePath(DB_NAME);
		if(!data.exists()) {
			return;
		}
		
		File dest = new File(UserApp.curApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/", DB_NAME);

		FileChannel src = null;
		FileChannel dst = null;
		try {
			// createNewFile creates the file only when it is absent. An existing copy is still
			// used, because the output stream opened next truncates it before writing.
			dest.createNewFile();
			src = new FileInputStream(data).getChannel();
			dst = new FileOutputStream(dest).getChannel();
			src.transferTo(0, src.size(), dst);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(src != null) {
					src.close();
				}
				if(dst != null) {
					dst.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
	
}
