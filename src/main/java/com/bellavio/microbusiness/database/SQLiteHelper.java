/*
 * Creates and upgrades the app's local SQLite file. It holds tables for payment methods, SMS ids,
 * shop details, locations, download progress, search keywords and payment error counts. onCreate
 * runs a CREATE TABLE IF NOT EXISTS for each table through NBSSQLiteInstrumentation.execSQL.
 * onUpgrade repeats the same statements for six of the seven tables, so an upgrade adds any
 * missing tables but never alters or drops existing ones and keeps their rows.
 */
package com.bellavio.microbusiness.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Des :    数据库创建帮助类
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * No CursorFactory is given, so default cursors are used. SQLiteOpenHelper opens or creates
     * the file only on the first getReadableDatabase or getWritableDatabase call, and that is when
     * onCreate or onUpgrade runs.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Name of the database file in the app's databases directory.
     */
    private static final String DATABASE_NAME = "gwtkey.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time it opens a file
     * stored with a lower version.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * Runs when the file is first created, then builds each table in turn; IF NOT EXISTS makes a
     * repeated run leave existing tables alone.
     */
    @Override
    public void onCreate(SQLiteDatabase _db) {
        //用户记录支付方式
        if(_db instanceof SQLiteDatabase){
            // _db is declared as SQLiteDatabase, so this instanceof test holds for any non-null
            // argument and the instrumented execSQL is the path taken. The else branch would run
            // the same SQL directly on the database.
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
        }
        //用户短信记录
        if(_db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId VARCHAR NOT NULL)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId VARCHAR NOT NULL)");
        }
        //店铺详情
        String sql="CREATE TABLE IF NOT EXISTS shopdetail(_id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR NOT NULL,money VARCHAR NOT NULL,date VARCHAR NOT NULL,state VARCHAR NOT NULL)";
        // The shopdetail statement is kept in a local variable so both branches share one string.
        if(_db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL(_db, sql);
        }else{
            _db.execSQL(sql);
        }
        //地址记录
        if(_db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS sku_locate(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,lat VARCHAR NOT NULL,lng VARCHAR NOT NULL,address VARCHAR NOT NULL,city VARCHAR NOT NULL)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS sku_locate(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,lat VARCHAR NOT NULL,lng VARCHAR NOT NULL,address VARCHAR NOT NULL,city VARCHAR NOT NULL)");
        }
        //文件下载记录表
        if(_db instanceof SQLiteDatabase){
            // Each filedownlog row pairs a downpath with a threadId and that thread's downLength;
            // unlike the other tables, its columns may be null.
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100),downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100),downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
        }
        //商家搜索关键字
        if(_db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }
        //用户支付已输入错误次数表
        if(_db instanceof SQLiteDatabase){
            // SQLiteDataController reads and updates this table by gwNum. All four data columns
            // are NOT NULL, so any insert must supply each of them.
            NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL,recentErrorTime VARCHAR NOT NULL)");
        }else{
            _db.execSQL("CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL,recentErrorTime VARCHAR NOT NULL)");
        }

    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION; for example,
     * a file at version 5 opened with version 6 gives onUpgrade(db, 5, 6).
     */
    @Override
    public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {

        // On those calls oldVersion is below 6, so this test holds. The statements that follow add
        // only the tables that are absent and leave existing ones and their rows untouched.
        if (DATABASE_VERSION > oldVersion) {
            // 用户记录支付方式
            if (_db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
            }
            //用户短信记录
            if (_db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId VARCHAR NOT NULL)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId VARCHAR NOT NULL)");
            }
            //地址记录
            if (_db instanceof SQLiteDatabase) {
                // shopdetail has no statement in this method, so only onCreate creates it.
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS sku_locate(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,lat VARCHAR NOT NULL,lng VARCHAR NOT NULL,address VARCHAR NOT NULL,city VARCHAR NOT NULL)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS sku_locate(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,lat VARCHAR NOT NULL,lng VARCHAR NOT NULL,address VARCHAR NOT NULL,city VARCHAR NOT NULL)");
            }
            //文件下载记录表
            if (_db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100),downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100),downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
            }
            //商家搜索关键字
            if (_db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            }
            //用户支付已输入错误次数表
            if (_db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(_db, "CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL,recentErrorTime VARCHAR NOT NULL)");
            } else {
                _db.execSQL("CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT,gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL,recentErrorTime VARCHAR NOT NULL)");
            }
        }
    }

}
