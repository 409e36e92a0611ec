package com.dratetix.yjg.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratetix.yjg.database.ShopDetailDBHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * 功能描述：  消费详情数据库的增删改查
 */
@NBSInstrumented
public class ShopDetailDao {
    //数据库表的名字
    private static final String TABLE_NAME = "shopdetail";
    //数据库帮助类
    private ShopDetailDBHelper dbHelper;
    //获取数据库实例
    private SQLiteDatabase database;

    /**
     * Each write opens the database, uses it, and closes it before returning; a query leaves it
     * open for the cursor it returns, which the caller closes. The field only
     * holds the most recent handle, so instances should not be shared across threads.
     */
    public ShopDetailDao(Context context) {
        dbHelper = new ShopDetailDBHelper(context);
    }

    /*数据库插入数据*/
    public long insert(String nullColumnHack, ContentValues values) {
        // Stays 0 when the database is not open, and SQLiteDatabase.insert returns -1 on failure.
        // Because AUTOINCREMENT ids start at 1, a result of 0 or -1 means no row was written.
        long flag = 0;
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            flag = !(database instanceof SQLiteDatabase) ? database.insert(TABLE_NAME, nullColumnHack, values)
                    : NBSSQLiteInstrumentation.insert(database, TABLE_NAME, nullColumnHack, values);
            database.close();
        }
        return flag;
    }

    /**
     * 删除数据库中的数据
     *
     * @param whereClause: 查询条件
     * @param whereArgs：   值
     */
    public int delete(String whereClause, String[] whereArgs) {
        // Rows removed, which is also 0 when the database could not be opened. A null whereClause
        // removes every row in the table.
        int flag = 0;
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            flag = !(database instanceof SQLiteDatabase) ? database.delete(TABLE_NAME, whereClause, whereArgs)
                    : NBSSQLiteInstrumentation.delete(database, TABLE_NAME, whereClause, whereArgs);
            database.close();
        }
        return flag;
    }

    /**
     * 修改数据库中的数据
     *
     * @param values      要更新的列值
     * @param whereClause 条件
     * @param whereArgs   值
     */
    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        // Rows changed, which is also 0 when the database could not be opened. A null whereClause
        // updates every row.
        int flag = 0;
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            flag = !(database instanceof SQLiteDatabase) ? database.update(TABLE_NAME, values, whereClause, whereArgs)
                    : NBSSQLiteInstrumentation.update(database, TABLE_NAME, values, whereClause, whereArgs);
            database.close();
        }
        return flag;
    }

    /**
     * @param columns       查询字段
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @return 返回查询游标（由调用者关闭）
     */
    public Cursor query(String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        // Returns null when the database is not open.
        Cursor cursor = null;
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            cursor = !(database instanceof SQLiteDatabase) ? database.query(TABLE_NAME, columns, selection,
                    selectionArgs, groupBy, having, orderBy)
                    : NBSSQLiteInstrumentation.query(database, TABLE_NAME, columns, selection,
                    selectionArgs, groupBy, having, orderBy);
        }

        return cursor;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            cursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(sql, selectionArgs) : NBSSQLiteInstrumentation.rawQuery(database, sql, selectionArgs);
        }
        return cursor;
    }
}
