/*
 * Records how many bytes each download thread has written for a given path, in the DownLoadInfo
 * table of downloader.db. Callers read saved progress with getData, insert one row per thread with
 * save, overwrite those rows with update, and clear them with delete. Because update only changes
 * rows that already exist, save must come first for a path. Every method opens the database
 * through the shared helper and closes it before returning.
 */
package com.bellavio.baselib.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class DownloadDao {
    private DownloadDBHelper openHelper;

    public DownloadDao(Context context) {
        openHelper = new DownloadDBHelper(context);
    }

    //获取下载路径下所有线程已经下载的数据长度
    public Map<Integer, Integer> getData(String path) {
        // Returns an empty map when the path has no rows. For rows (0, 500) and (1, 300) it
        // returns {0=500, 1=300}, and if a thread id appears twice, the row read last wins.
        SQLiteDatabase db = openHelper.getReadableDatabase();
        String sql = "select threadid, downlength from DownLoadInfo where downpath=?";
        Cursor cursor;
        if (db instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, new String[]{path});
        } else {
            cursor = db.rawQuery(sql, new String[]{path});
        }
        Map<Integer, Integer> data = new HashMap<Integer, Integer>();
        while (cursor.moveToNext()) {
            data.put(cursor.getInt(0), cursor.getInt(1)); //把线程id和该线程已完成的长度存放到Map中
        }
        cursor.close();
        db.close();
        return data;
    }

    // 保存下载路径下每条线程已经下载的数据长度
    public void save(String path, Map<Integer, Integer> map) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // 采用事务处理，确保数据完整性
        db.beginTransaction();
        try {
            // This only inserts, so calling save twice for the same path leaves duplicate rows for
            // each thread. An exception on any row rolls back every row of this call.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                db.execSQL(
                        "insert into DownLoadInfo(downpath, threadid, downlength) values(?,?,?)",
                        new Object[]{path, entry.getKey(), entry.getValue()});
            }
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交(报异常)
        } finally {
            db.endTransaction(); //结束事务处理
        }
        db.close();
    }

    //实时更新某条线程已经下载的数据长度
    public void update(String path, Map<Integer, Integer> map) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                // A thread id with no row for this path matches nothing and is skipped without an
                // error.
                db.execSQL(
                        "update DownLoadInfo set downlength=? where downpath=? and threadid=?",
                        new Object[]{entry.getValue(), path, entry.getKey()});
            }
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交(报异常)
        } finally {
            db.endTransaction(); //结束事务处理
        }
        db.close();
    }

    //当文件下载完成后，删除对应的下载记录
    public void delete(String path) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Removes the rows of every thread for this path in one statement.
        db.execSQL("delete from DownLoadInfo where downpath=?", new Object[]{path});
        db.close();
    }
}
