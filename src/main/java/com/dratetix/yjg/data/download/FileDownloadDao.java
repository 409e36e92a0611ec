/*
 * Stores per-thread download progress in the filedownlog table, with one row per download path and
 * thread id holding the length downloaded so far. getInstance returns one lazily created shared
 * instance. Every instance method is synchronized and runs its statement in a transaction, then
 * closes the database in finally. save inserts the rows, update rewrites one thread's length,
 * getData reads a path's rows back into a map, and delete drops them all.
 */
package com.dratetix.yjg.data.download;

import com.bellavio.baselib.download.DownloadDBHelper;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratetix.yjg.application.GwtKeyApp;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.Map;

public class FileDownloadDao {

	private DownloadDBHelper openHelper = new DownloadDBHelper(GwtKeyApp.getInstance()
			.getApplicationContext());

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile FileDownloadDao dbInstance = null;

	public static FileDownloadDao getInstance() {
		if (dbInstance == null) {
			synchronized (FileDownloadDao.class) {
				if (dbInstance == null) {
					dbInstance = new FileDownloadDao();
				}
			}
		}
		return dbInstance;
	}

	/**
	 * 获取每条线程已经下载的文件长度
	 * 
	 * @param path
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public synchronized Map<Integer, Integer> getData(String path) {
		// Maps each thread id to its stored length; a path with no rows yields an empty map.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		Map<Integer, Integer> data = null;
		try {
			db.beginTransaction();
			cursor = NBSSQLiteInstrumentation.rawQuery(db,
					"select threadid, downlength from filedownlog where downpath=?",
					new String[] { path });

			data = new HashMap<Integer, Integer>();
			while (cursor.moveToNext()) {
				data.put(cursor.getInt(0), cursor.getInt(1));
				data.put(cursor.getInt(cursor.getColumnIndexOrThrow("threadid")),
						cursor.getInt(cursor.getColumnIndexOrThrow("downlength")));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		// on failure this is null or whatever was read before the error
		return data;
	}

	/**
	 * 保存每条线程已经下载的文件长度
	 * 
	 * @param path
	 * @param map
	 */
	public synchronized void save(String path, Map<Integer, Integer> map) {
		// Inserts one row per entry without checking for existing rows. With no catch block, an
		// SQL error propagates after endTransaction rolls back, because setTransactionSuccessful
		// never ran.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
				db.execSQL(
						"insert into filedownlog(downpath, threadid, downlength) values(?,?,?)",
						new Object[] { path, entry.getKey(), entry.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * 实时更新每条线程已经下载的文件长度
	 * 
	 * @param path
	 * @param threadId
	 * @param pos
	 */
	public synchronized void update(String path, int threadId, int pos) {
		// Changes only the row matching both path and thread id, so a missing row is not created.
		// Errors are printed and swallowed, and the transaction rolls back.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(
					"update filedownlog set downlength=? where downpath=? and threadid=?",
					new Object[] { pos, path, threadId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * 当文件下载完成后，删除对应的下载记录
	 * 
	 * @param path
	 */
	public synchronized void delete(String path) {
		// Removes the rows for every thread of the path in one statement; failures are printed and
		// rolled back.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL("delete from filedownlog where downpath=?",
					new Object[] { path });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

}
