package com.bellavio.delivery.db;

import android.database.Cursor;

import com.bellavio.delivery.DeliveryInitializer;
import com.bellavio.microbusiness.database.SQLiteHelper;

/**
 * Runs the delivery module's SQL, with ?-arguments, on the database that holds its sku_locate table.
 */
public class SQLiteOperate {

    private static SQLiteOperate dbInstance;
    private final SQLiteHelper dbHelper;

    private SQLiteOperate() {
        dbHelper = new SQLiteHelper(DeliveryInitializer.getAppContext());
    }

    public static synchronized SQLiteOperate getInstance() {
        if (dbInstance == null) {
            dbInstance = new SQLiteOperate();
        }
        return dbInstance;
    }

    public void insertBySql(String sql, String[] bindArgs) {
        dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }

    public void deleteBySql(String sql, String[] bindArgs) {
        dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
    }

    public Cursor queryBySql(String sql, String[] selectionArgs) {
        return dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }
}
