/*
 * Wraps one SQLiteHelper, built from the application context, behind a lazily created shared
 * instance, so all callers work through the same helper. Each operation asks the helper for a
 * database handle, runs the write or query (mostly through NBSSQLiteInstrumentation), and reports
 * errors by printing them. Queries return a Cursor, or null when the query throws, and the caller
 * must close it. The three single-argument execSql variants have the same body, as do the three
 * that take bind values. LocalDataDao uses execSql for inserts, execSql2 for its update and
 * execSql3 for deletes.
 */
package com.dratetix.yjg.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratetix.yjg.application.GwtKeyApp;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Single access point over SQLiteHelper. Most calls are routed through NBSSQLiteInstrumentation.
 * Exceptions raised inside the try blocks of insert, update and delete are printed and rethrown;
 * elsewhere they are printed and dropped.
 */
@NBSInstrumented
public class DatabaseManager {

    /**
     * Assigned once in the private constructor and never replaced; each method asks it for a
     * database handle on every call.
     */
    private SQLiteHelper dbHelper;

    /**
     * Set by the first getInstance call and returned unchanged after that.
     */
    private static DatabaseManager instance = null;

    /**
     * Builds the manager on the first call and returns that same object on every later call, so
     * the helper is created once.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {
        // The first getInstance call depends on GwtKeyApp.getInstance() returning a usable
        // application, because its context is what the helper is built from.
        dbHelper = new SQLiteHelper(GwtKeyApp.getInstance().getApplicationContext());
    }

	/*
     * 插入
	 */

    public void insert(String able, ContentValues value) {
        // In every method, getWritableDatabase or getReadableDatabase runs outside the try. A
        // failure to open the database therefore reaches the caller, as do SQL errors from insert,
        // update and delete.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.insert(able, null, value);
            }else {
                // The row id returned by the insert is dropped, so the caller cannot tell whether
                // a row was added. The null argument means no nullColumnHack is given, so the
                // columns come only from the ContentValues map.
                NBSSQLiteInstrumentation.insert(db, able, null, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /*
         * 执行sql
         */
    public void execSql(String sql) {
        // Runs a single statement with no bind values, so any values must already be written into
        // sql. Errors are printed and not passed on.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.execSQL(sql);
            }else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 执行sql
     */
    public void execSql(String sql, String[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Unlike the single-argument form, this calls SQLiteDatabase.execSQL directly, without
            // instrumentation. The values bind in order to the ? placeholders in sql.
            db.execSQL(sql, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 更新
   */

    public void update(String able, ContentValues values, String oWhereClause, String[] oWhereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.update(able, values, oWhereClause, oWhereArgs);
            }else {
                // The count of changed rows is discarded. A null where clause updates every row in
                // the table.
                NBSSQLiteInstrumentation.update(db, able, values, oWhereClause, oWhereArgs);
            }


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    /*
             * 执行sql
             */
    public void execSql2(String sql) {
        // Same body as execSql(String): instrumented, with errors printed and dropped.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.execSQL(sql);
            }else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 执行sql
     */
    public void execSql2(String sql, String[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Same as execSql(String, String[]): bound directly without instrumentation, with
            // errors printed and dropped.
            db.execSQL(sql, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 查询
   */

    public Cursor query(String able, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderby) {
        // Returns null when the query throws; otherwise the caller owns the Cursor and must close
        // it. A null selection matches all rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            if(!(db instanceof SQLiteDatabase)){
                cursor = db.query(able, columns, selection, selectionArgs, groupBy, having, orderby);
            }else {
                cursor = NBSSQLiteInstrumentation.query(db, able, columns, selection, selectionArgs, groupBy, having, orderby);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

      /*
     * 查询
     */

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            if(!(db instanceof SQLiteDatabase)){
                // selectionArgs bind in order to the ? marks in sql. The LocalDataDao callers
                // check the result for null and close it in a finally block.
                cursor = db.rawQuery(sql, selectionArgs);
            }else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }


    /*
    * 删除
   */

    public void delete(String able, String oWhereClause, String[] oWhereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.delete(able, oWhereClause, oWhereArgs);
            }else {
                // A null where clause deletes every row. The count of deleted rows is discarded.
                NBSSQLiteInstrumentation.delete(db, able, oWhereClause, oWhereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


        /*
     * 执行sql
     */
    public void execSql3(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(!(db instanceof SQLiteDatabase)){
                db.execSQL(sql);
            }else {
                // Same body as execSql(String), with errors printed and dropped.
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 执行sql
     */
    public void execSql3(String sql, String[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Same as the other two-argument forms. Because errors stop here, the delete methods
            // in LocalDataDao that call it still report success after an SQL failure.
            db.execSQL(sql, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These return the helper's handles directly, so work done through them skips both the
     * instrumentation and the error handling above.
     */
    public SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }
}
