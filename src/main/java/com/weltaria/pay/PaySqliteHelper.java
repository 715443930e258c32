/*
 * Keeps a local SQLite record of payment orders in the PayInfo table and tracks each order through
 * two integer columns, status and serverStatus. saveRecord inserts an order. updateStatus then
 * moves it: PAYSUCCESS sets serverStatus to 1, PAYOVER sets status to 1, and PAYFAIL sets both to
 * 2. The query methods read rows back into PayOrderInfo objects, selecting by order number, by
 * product with status 0, or by the status and serverStatus pair. updateStatus and queryByOrderNo
 * read the static instance, so getInstance must run before them. backupDatabase copies the
 * database file to the app's external downloads directory.
 */
package com.weltaria.pay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtil;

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

    public static  final String TAG = "PaySqlite";
    /**
     * PAYSTART matches no branch in updateStatus, so it changes neither status column and only
     * stores a new platform order number or message.
     */
    public enum PayStatus {
        PAYSTART,
        PAYFAIL,
        PAYSUCCESS,
        PAYOVER//游戏回调获取道具成功，支付过程结束
    }

    /**
     * PayInfo  数据库：
     * 支付订单信息
     * orderNum 订单号
     * pltOrderNum 平台订单号
     * productId 商品id
     * productPrice 商品价格
     * productDesc 商品描述
     * status 客户端状态（0.未完成，1.已完成，2.支付失败）
     * serverStatus 服务端状态（0.默认，1.服务器支付成功，2.支付失败）
     * createTime 订单生成时间
     * statusMsg 状态描述
     * */
    private static final String DB_NAME = "DobestPay.db";
    /**
     * onUpgrade only acts on a version-1 database, so moving from 2 to a higher version changes
     * nothing there.
     */
    private static final int DB_VERSION = 2;
    private static final String TABLE_NAME="PayInfo";
    /**
     * Every statement and cursor read uses these names by index, so reordering the array changes
     * which column each PayOrderInfo field lands in.
     */
    private static final String[] COLUMNS={"orderNum","pltOrderNum","productId","productPrice","productDesc","status","serverStatus","createTime","statusMsg"};
    /**
     * orderNum is the primary key, so a second row with the same value is rejected. status and
     * serverStatus default to 0, the value the pending queries select on.
     */
    private static final String CREATE_TABLE_SQL = "create table PayInfo(" +
            COLUMNS[0]+" VARCHAR(128) PRIMARY KEY not null," +
            COLUMNS[1]+" VARCHAR(128) not null, " +
            COLUMNS[2]+" VARCHAR(128) not null, " +
            COLUMNS[3]+" REAL, " +
            COLUMNS[4]+" VARCHAR(256) not null, " +
            COLUMNS[5]+" INTEGER default 0, " +
            COLUMNS[6]+" INTEGER default 0, " +
            COLUMNS[7]+" TEXT not null, " +
            COLUMNS[8]+" VARCHAR(256) );";
    private static PaySqliteHelper instance = null;

    /**
     * A null context falls back to the current application. Only the first call's context is used,
     * because later calls return the existing instance. synchronized stops two threads from each
     * creating an instance.
     */
    public static synchronized PaySqliteHelper getInstance(Context context) {
        if (null == context) {
            context=UserAppHelper.curApp();
        }
        if (null == instance) {
            instance = new PaySqliteHelper(context);
        }
        return instance;
    }

    /**
     * Opening is lazy: the file is created or upgraded only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public PaySqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public PaySqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when no database file exists and creates the current schema, statusMsg included,
     * so onUpgrade does not run for a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogUtil.log(TAG, "创建数据库");
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        /**
         * 从版本1升级时添加一列statusMsg
         */
        LogUtil.log(TAG,String.format(Locale.ENGLISH,"数据库老版本:%d,新版本:%d",oldVersion,newVersion));
        // For example, an upgrade from 1 to 2 runs ALTER TABLE 'PayInfo' ADD 'statusMsg'
        // VARCHAR(256); any old version other than 1 leaves the table unchanged.
        if (oldVersion == 1 && newVersion > 1) {
            String updateSql = String.format(Locale.ENGLISH,"ALTER TABLE '%s' ADD  '%s' VARCHAR(256) ", TABLE_NAME, COLUMNS[8]);
            sqLiteDatabase.execSQL(updateSql);
        }
    }

    /**
     * Fields map to columns by position: productName fills orderNum, body fills pltOrderNum,
     * payChannel fills productDesc, count fills serverStatus and userId fills statusMsg.
     * createTime is the current time rather than an order field. The insert result is not checked,
     * so a duplicate orderNum or a null in a not-null column leaves no row and raises no error.
     */
    public void saveRecord(PayOrderInfo order){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMNS[0],order.productName);
        values.put(COLUMNS[1],order.body);
        values.put(COLUMNS[2],order.productId);
        values.put(COLUMNS[3],order.amount);
        values.put(COLUMNS[4],order.payChannel);
        values.put(COLUMNS[5],order.status);
        values.put(COLUMNS[6],order.count);
        // getCurrentTime already returns a String in yyyy-MM-dd HH:mm:ss form, and toString
        // returns it unchanged.
        String orderTime=getCurrentTime().toString();
        values.put(COLUMNS[7],orderTime);
        values.put(COLUMNS[8],order.userId);
        db.insert(TABLE_NAME,null,values);
    }

    /**
     * Passes empty message and platform order number, which the four-argument version treats as
     * "keep the stored values".
     */
    public boolean updateStatus(String orderNum, PayStatus payStatus){
        return updateStatus(orderNum,payStatus,"","");
    }
    public boolean updateStatus(String orderNum, PayStatus payStatus,String statusMsg){
        return updateStatus(orderNum,payStatus,statusMsg,"");
    }

    /**更新支付记录状态
     * PAYFAIL：客户端状态与服务端状态置为2
     * PAYSUCCESS：服务端状态置为1
     * PAYOVER：客户端状态置为1
     * */
    public synchronized boolean updateStatus(String orderNum, PayStatus payStatus, String statusMsg,String pltOrderNum){
        // Reads the row, edits the copy, and writes pltOrderNum, status, serverStatus and
        // statusMsg back from it, so columns this call leaves alone are rewritten with their
        // stored values. Example: a fresh row (0, 0) becomes (0, 1) on PAYSUCCESS, which moves it
        // to queryPlatDoneClientPending. PAYOVER then makes it (1, 1), which removes it from every
        // pending query. PAYFAIL gives (2, 2) from any state. Returns false only for an unknown
        // order number.
        List<PayOrderInfo> infos = queryByOrderNo(orderNum);
        if(infos.size() == 0){
            LogUtil.log(TAG,String.format(Locale.ENGLISH,"查询订单号%s为空",orderNum));
            return false;
        }
        PayOrderInfo order = infos.get(0);
        if(payStatus.ordinal() == PayStatus.PAYFAIL.ordinal()){
            order.status = 2;//客户端支付失败
            order.count = 2;//服务器支付失败
            LogUtil.log(TAG,String.format(Locale.ENGLISH,"支付失败"));
        }else if(payStatus.ordinal() == PayStatus.PAYSUCCESS.ordinal()){
            order.count = 1;//服务器支付成功
            LogUtil.log(TAG,String.format(Locale.ENGLISH,"服务器返回成功"));
        }else if(payStatus.ordinal() == PayStatus.PAYOVER.ordinal()){
            order.status = 1;//客户端支付成功
            LogUtil.log(TAG, String.format(Locale.ENGLISH,"游戏回调获取道具成功，支付过程结束"));
        }
        // The platform order number is filled only while it is empty, so an existing value is
        // never overwritten.
        if ((order.body == null || order.body.length() == 0) && pltOrderNum != null && pltOrderNum.length() > 0) {
            order.body = pltOrderNum;
        }
        // An empty statusMsg keeps the stored value, so the three-argument overload never clears it.
        if (statusMsg != null && statusMsg.length() > 0) {
            order.userId = statusMsg;
        }
        // Uses the static instance, so getInstance must have run before this method.
        SQLiteDatabase db = instance.getWritableDatabase();
        String sql = "update PayInfo set " + COLUMNS[1] + " = ?, " + COLUMNS[5] + " = ?, " + COLUMNS[6] + " = ?, " + COLUMNS[8] + " = ? where " + COLUMNS[0] + " = ?";
        LogUtil.log(TAG, String.format(Locale.ENGLISH,"数据库修改本地状态:%s",sql));
        // The where value is productName because saveRecord stored productName in orderNum.
        db.execSQL(sql, new Object[]{String.valueOf(order.body), order.status, order.count, order.userId, String.valueOf(order.productName)});
        return true;
    }

    /**
     *按照订单号
     * */
    public List<PayOrderInfo> queryByOrderNo(String orderNum){
        // Also reads the static instance and, unlike the other queries, is not synchronized.
        // orderNum is the primary key, so the list holds at most one order, and an unknown number
        // gives an empty list.
        SQLiteDatabase db=instance.getReadableDatabase();
        db.beginTransaction();
        Cursor result=db.rawQuery("select * from "+TABLE_NAME+" where "+COLUMNS[0]+" = ?",new String[]{String.valueOf(orderNum)});
        List<PayOrderInfo> infos=new ArrayList<>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        result.moveToFirst();
        while(!result.isAfterLast()){
            PayOrderInfo payInfo = new PayOrderInfo();
            payInfo.productName=result.getString(result.getColumnIndex(COLUMNS[0]));
            payInfo.body=result.getString(result.getColumnIndex(COLUMNS[1]));
            payInfo.productId=result.getString(result.getColumnIndex(COLUMNS[2]));
            payInfo.amount=result.getFloat(result.getColumnIndex(COLUMNS[3]));
            payInfo.payChannel=result.getString(result.getColumnIndex(COLUMNS[4]));
            payInfo.status=result.getInt(result.getColumnIndex(COLUMNS[5]));
            payInfo.count=result.getInt(result.getColumnIndex(COLUMNS[6]));
            // The createTime text written by saveRecord is read into orderNo.
            payInfo.orderNo =result.getString(result.getColumnIndex(COLUMNS[7]));
            payInfo.userId=result.getString(result.getColumnIndex(COLUMNS[8]));
            infos.add(payInfo);
            result.moveToNext();
        }
        // The transaction only brackets the read, and the cursor has been fully walked before it
        // ends.
        db.setTransactionSuccessful();
        db.endTransaction();
        result.close();
        return infos;
    }

    /**
     * 查询客户端订单还未完成的
     * */
    public synchronized List<PayOrderInfo> queryUnfinishedByProductId(String productId){
        LogUtil.log(TAG, "开始查询\"客户端未完成\"订单.");
        SQLiteDatabase db = getReadableDatabase();
        db.beginTransaction();
        // Matches status 0 whatever serverStatus holds, so it includes orders both before and
        // after server confirmation. PAYFAIL rows are excluded because PAYFAIL sets status to 2.
        Cursor result = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMNS[2] + " = ? and " + COLUMNS[5] + " = 0", new String[]{String.valueOf(productId)});
        List<PayOrderInfo> infos = new ArrayList<>();
        result.moveToFirst();
        while (!result.isAfterLast()) {
            PayOrderInfo payInfo = new PayOrderInfo();
            payInfo.productName = result.getString(result.getColumnIndex(COLUMNS[0]));
            payInfo.body = result.getString(result.getColumnIndex(COLUMNS[1]));
            payInfo.productId = result.getString(result.getColumnIndex(COLUMNS[2]));
            payInfo.amount = result.getFloat(result.getColumnIndex(COLUMNS[3]));
            payInfo.payChannel = result.getString(result.getColumnIndex(COLUMNS[4]));
            payInfo.status = result.getInt(result.getColumnIndex(COLUMNS[5]));
            payInfo.count = result.getInt(result.getColumnIndex(COLUMNS[6]));
            payInfo.orderNo = result.getString(result.getColumnIndex(COLUMNS[7]));
            payInfo.userId = result.getString(result.getColumnIndex(COLUMNS[8]));
            infos.add(payInfo);
            LogUtil.log(TAG, "客户端未完成订单:" + payInfo.toString());
            result.moveToNext();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        result.close();
        return infos;
    }

    /**服务器是成功的，但客户端未完成的*/
    public synchronized List<PayOrderInfo> queryPlatDoneClientPending(){
        LogUtil.log(TAG,"开始查询\"平台已完成，客户端未完成\"订单.");
        SQLiteDatabase db = getReadableDatabase();
        db.beginTransaction();
        // status 0 with serverStatus 1 means the server confirmed payment but the game has not yet
        // reported delivery with PAYOVER.
        Cursor result = db.rawQuery("select * from "+TABLE_NAME+" where " + COLUMNS[5] + " = 0 and " + COLUMNS[6] + " = 1", null);
        List<PayOrderInfo> infos=new ArrayList<>();
        result.moveToFirst();
        while(!result.isAfterLast()) {
            PayOrderInfo payInfo = new PayOrderInfo();
            payInfo.productName=result.getString(result.getColumnIndex(COLUMNS[0]));
            payInfo.body=result.getString(result.getColumnIndex(COLUMNS[1]));
            payInfo.productId=result.getString(result.getColumnIndex(COLUMNS[2]));
            payInfo.amount=result.getFloat(result.getColumnIndex(COLUMNS[3]));
            payInfo.payChannel=result.getString(result.getColumnIndex(COLUMNS[4]));
            payInfo.status=result.getInt(result.getColumnIndex(COLUMNS[5]));
            payInfo.count=result.getInt(result.getColumnIndex(COLUMNS[6]));
            payInfo.orderNo =result.getString(result.getColumnIndex(COLUMNS[7]));
            payInfo.userId=result.getString(result.getColumnIndex(COLUMNS[8]));
            infos.add(payInfo);
            LogUtil.log(TAG,String.format(Locale.ENGLISH,"平台已完成，客户端未完成订单:%s",payInfo.toString()));
            result.moveToNext();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        result.close();
        return infos;
    }

    /**平台未完成的订单
     * */
    public synchronized List<PayOrderInfo> queryPlatPending()
    {
        LogUtil.log(TAG,"开始查询\"平台未完成\"订单.");
        SQLiteDatabase db = getReadableDatabase();
        db.beginTransaction();
        // status 0 with serverStatus 0 means none of PAYSUCCESS, PAYOVER or PAYFAIL has been
        // applied yet.
        Cursor result = db.rawQuery("select * from "+TABLE_NAME+" where " + COLUMNS[5] + " = 0 and "+COLUMNS[6]+" = 0", null);
        List<PayOrderInfo> infos=new ArrayList<>();
        result.moveToFirst();
        while(!result.isAfterLast()) {
            PayOrderInfo payInfo = new PayOrderInfo();
            payInfo.productName=result.getString(result.getColumnIndex(COLUMNS[0]));
            payInfo.body=result.getString(result.getColumnIndex(COLUMNS[1]));
            payInfo.productId=result.getString(result.getColumnIndex(COLUMNS[2]));
            payInfo.amount=result.getFloat(result.getColumnIndex(COLUMNS[3]));
            payInfo.payChannel=result.getString(result.getColumnIndex(COLUMNS[4]));
            payInfo.status=result.getInt(result.getColumnIndex(COLUMNS[5]));
            payInfo.count=result.getInt(result.getColumnIndex(COLUMNS[6]));
            payInfo.orderNo =result.getString(result.getColumnIndex(COLUMNS[7]));
            payInfo.userId=result.getString(result.getColumnIndex(COLUMNS[8]));
            infos.add(payInfo);
            LogUtil.log(TAG,"平台未完成订单："+payInfo.toString());
            result.moveToNext();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        result.close();
        return infos;
    }

    /**
     * A new SimpleDateFormat on each call avoids sharing one across threads; the text uses the
     * device's default time zone and locale.
     */
    public static String getCurrentTime(){
        Date now = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(now);
    }

    /**
     * 备份数据库到外部下载目录
     */
    public static void backupDatabase(Context context) {
        // Returns without copying when there is no context or no database file yet.
        if (null == context) {
            return;
        }
        File dbFile = context.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            return;
        }
        // The target directory comes from UserAppHelper.curApp(), not from the context argument.
        File backup = new File(UserAppHelper.curApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/", DB_NAME);
        FileChannel src = null;
        FileChannel dst = null;
        try {
            // createNewFile does nothing when the file exists, and FileOutputStream then truncates
            // it, so each backup replaces the previous copy.
            backup.createNewFile();
            src = new FileInputStream(dbFile).getChannel();
            dst = new FileOutputStream(backup).getChannel();
            src.transferTo(0, src.size(), dst);
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller gets no signal.
            e.printStackTrace();
        } finally {
            try {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
