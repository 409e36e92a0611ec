/*
 * Wraps one SQLiteHelper in a lazily created singleton and offers insert, update, query and
 * delete, both as table-and-ContentValues calls and as raw SQL strings. Each call asks the helper
 * for the writable or readable database when it runs instead of keeping one. Failures are handled
 * differently per method: insert, the bind-argument insertBySql and update rethrow as
 * SQLException, the other writes only print the stack trace, and queries return null.
 */
package com.dratetix.yjg.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dratetix.yjg.application.GwtKeyApp;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * @description:sqlite操作类
 */
public class SQLiteOperater {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one
     * helper and its open database.
     */
    private static SQLiteOperater dbInstance = null;
    private SQLiteHelper dbHelper;

    /**
     * Private, so instances come only from getInstance; the helper is built from the application
     * context, so GwtKeyApp.getInstance() must already return the running application when this
     * runs.
     */
    private SQLiteOperater() {
        dbHelper = new SQLiteHelper(GwtKeyApp.getInstance().getApplicationContext());
    }

    public static SQLiteOperater getInstance() {
        if (dbInstance == null) {
            dbInstance = new SQLiteOperater();
        }
        return dbInstance;
    }

    /**
     * insert
     *
     * @param tableName
     * @param values
     */
    public void insert(String tableName, ContentValues values) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // With a null nullColumnHack, an empty ContentValues produces no valid INSERT; the
            // failure is reported to the caller as an SQLException.
            if (NBSSQLiteInstrumentation.insert(sqLiteDatabase, tableName, null, values) == -1) {
                // Thrown inside the try, this is caught below and rethrown wrapped, so the caller
                // sees a SQLException whose cause is this one.
                throw new SQLException("insert into " + tableName + " failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLException("insert into " + tableName + " failed", e);
        }
    }

    /**
     * insert by sql
     *
     */
    public void insertBySql(String sql) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // Any SQL error is printed and dropped, so the caller gets no sign that the statement
            // failed; the two-argument overload rethrows instead.
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * insert by sql
     *
     */
    public void insertBySql(String sql, String[] bindArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // Values in bindArgs fill the ? placeholders of sql in order, so they never become
            // part of the SQL text.
            sqLiteDatabase.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLException("insert failed", e);
        }
    }

    /**
     * update
     *
     * @param tableName
     * @param values
     * @param whereClause
     * @param whereArgs
     */
    public void update(String tableName, ContentValues values, String whereClause,
                       String[] whereArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // The count of changed rows is not checked, so a whereClause that matches nothing
            // finishes without error; only an exception becomes a SQLException.
            NBSSQLiteInstrumentation.update(sqLiteDatabase, tableName, values, whereClause, whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLException("update of " + tableName + " failed", e);
        }
    }

    /**
     * update by sql
     *
     */
    public void updateBySql(String sql) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update by sql
     *
     */
    public void updateBySql(String sql, String[] bindArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // Unlike insertBySql with arguments, errors here are only printed and never reach the
            // caller.
            sqLiteDatabase.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * query
     *
     * @param tableName
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @return
     */
    public Cursor query(String tableName, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Returns null when the query throws, so callers must check for null; a non-null cursor
        // must be closed by the caller.
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = NBSSQLiteInstrumentation.query(sqLiteDatabase, tableName, columns, selection, selectionArgs,
                    groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * query by sql
     *
     */
    public Cursor queryBySql(String sql, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Same null-on-error rule as query; selectionArgs fill the ? placeholders in sql.
            cursor = NBSSQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * delete
     *
     * @param tableName
     * @param whereClause
     * @param whereArgs
     */
    public void delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        try {
            // Both an error and a delete that matches no rows pass silently, so the caller learns
            // nothing about the outcome.
            NBSSQLiteInstrumentation.delete(sqLiteDatabase, tableName, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delete by sql
     *
     */
    public void deleteBySql(String sql) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delete by sql
     *
     */
    public void deleteBySql(String sql, String[] bindArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the helper's database out for work outside these wrappers; such calls get none of the
     * exception handling above.
     */
    public SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

}
