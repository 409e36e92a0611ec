/*
 * Opens the SQLite file downloader.db and, when the file is first created, makes three tables that
 * hold per-thread download progress. Each statement uses CREATE TABLE IF NOT EXISTS, so running
 * onCreate against a file that already has these tables leaves their rows alone.
 */
package com.bellavio.baselib.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DownloadDBHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    private static final String DBNAME = "downloader.db";

    public DownloadDBHelper(Context context) {
        // A null cursor factory gives standard cursors, and because VERSION stays at 1, onCreate
        // runs only when downloader.db does not exist yet.
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db instanceof SQLiteDatabase) {
            // DownLoadInfo holds one row per download path and thread id, with the bytes that
            // thread has written. DownloadDao queries it with lowercase column names, which SQLite
            // matches regardless of case.
            NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS DownLoadInfo(_id integer primary key autoincrement," +
                    "downPath varchar(100),threadId INTEGER,downLength INTEGER)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS DownLoadInfo(_id integer primary key autoincrement," +
                    "downPath varchar(100),threadId INTEGER,downLength INTEGER)");
        }
        // 下载的表

        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, " +
                    "end_pos integer, compelete_size integer,url char)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, " +
                    "end_pos integer, compelete_size integer,url char)");
        }
        // Each download thread's progress as the app's FileDownloadDao keeps it.
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog(_id integer primary key autoincrement,"
                + "downpath varchar(100),threadid INTEGER,downlength INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
