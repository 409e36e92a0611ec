package com.bellavio.microbusiness.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellavio.microbusiness.SKUInitializer;

/**
 * Runs the module's SQL on the database that SQLiteHelper opens, with ?-arguments.
 */
public class SQLiteOperater {

    private static SQLiteOperater dbInstance;
    private final SQLiteHelper dbHelper;

    private SQLiteOperater() {
        dbHelper = new SQLiteHelper(SKUInitializer.getAppContext());
    }

    public static synchronized SQLiteOperater getInstance() {
        if (dbInstance == null) {
            dbInstance = new SQLiteOperater();
        }
        return dbInstance;
    }

    public void insertBySql(String sql, String[] bindArgs) {
        dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }

    public void updateBySql(String sql, String[] bindArgs) {
        dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }

    public void deleteBySql(String sql, String[] bindArgs) {
        dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }

    public Cursor queryBySql(String sql, String[] selectionArgs) {
        return dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }
}
