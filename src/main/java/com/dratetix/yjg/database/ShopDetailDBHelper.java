/*
 * Creates and opens the SQLite file shopdetail.db at version 1, whose one table shopdetail has an
 * autoincrement _id and four NOT NULL text columns: name, money, date and state.
 */
package com.dratetix.yjg.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/***********************************************
 * 功能描述：消费详情数据库创建
 ***********************************************/
@NBSInstrumented
public class ShopDetailDBHelper extends SQLiteOpenHelper {
    //数据库名字
    private static final String DATABASE_NAME = "shopdetail.db";
    //数据库版本号
    private static int DATABASE_VERSION = 1;

    public ShopDetailDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both branches run the same CREATE statement, the second through the NBS instrumentation
        // wrapper, so a schema change must be made in both.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS shopdetail(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR NOT NULL," +
                    "money VARCHAR NOT NULL," +
                    "date VARCHAR NOT NULL," +
                    "state VARCHAR NOT NULL" +
                    ")");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS shopdetail(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR NOT NULL," +
                    "money VARCHAR NOT NULL," +
                    "date VARCHAR NOT NULL," +
                    "state VARCHAR NOT NULL" +
                    ")");
        }
    }

    /**
     * Empty, so raising DATABASE_VERSION leaves an existing table as it was; onCreate runs only
     * when the file does not exist yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
