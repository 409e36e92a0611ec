/*
 * Stores per-thread progress of resumable downloads in a SQLite table, one row per thread and URL,
 * holding start, end and completed positions. Each operation gets a database from the nested
 * helper, runs its statement and closes that database before returning, so no connection is kept
 * between calls. close releases the helper itself. isSupported reports false.
 */
package com.or.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.or.download.DownloadDao;
import com.or.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 断点下载业务类
 */
@NBSInstrumented
public class DownloadInfoDao implements DownloadDao {

	
	private DownloadDbHelper dbHelper;
	

	/**
	 * dbName names the database file; the schema version is fixed at 1.
	 */
	public DownloadInfoDao(Context context,String dbName) {
		dbHelper=new DownloadDbHelper(context, dbName);
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public boolean delete(String url) {
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="url=?";
		String[] args={url};
		int count=-1;
		if(!(db instanceof SQLiteDatabase)){
			count=db.delete("download_info", sql, args);
		}else{
			count=NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "download_info", sql, args);
		}
		db.close();
		// True only when at least one row for the URL was removed; an unknown URL gives false.
		return count>0;
	}

	@Override
	public boolean insertAll(List<DownloadInfo> list) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// Each row is a separate insert with no enclosing transaction, so rows written before a
		// failing one remain stored; true is returned once the loop completes.
		for (DownloadInfo info : list) {
			db.execSQL("insert into download_info(thread_id," +
					"start_pos, end_pos,compelete_size,url) values (?,?,?,?,?)", new Object[]{
				info.getThreadId(),
				info.getStartPos(),
				info.getEndPos(),
				info.getCompeleteSize(),
				info.getUrl()
			});
		}
		db.close();
		return true;
	}

	@Override
	public boolean exists(String url) {
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="select count(*)  from download_info where url=?";
		String[] args={url};
		Cursor cursor=null;
		if(!(db instanceof SQLiteDatabase)){
			cursor=db.rawQuery(sql, args);
		}else{
			cursor=NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
		}
		// count(*) always yields one row, so moveToFirst succeeds even with no match and getInt
		// reads 0.
		cursor.moveToFirst();
		int exists=cursor.getInt(0);
		cursor.close();
		db.close();
		return exists>0;
	}

	@Override
	public List<DownloadInfo> query(String url) {
		List<DownloadInfo> downloadInfoList=new ArrayList<DownloadInfo>();
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="select thread_id, start_pos, end_pos,compelete_size,url from download_info where url=?";
		String[] args={url};
		Cursor cursor=null;
		if(!(db instanceof SQLiteDatabase)){
			cursor=db.rawQuery(sql, args);
		}else{
			cursor=NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
		}
		// Columns are read by position in the select order: thread id, start, end, completed size,
		// URL. An unknown URL yields an empty list.
		while (cursor.moveToNext()) {
			downloadInfoList.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor
					.getInt(2), cursor.getInt(3), cursor.getString(4)));
		}
		cursor.close();
		db.close();
		return downloadInfoList;
	}

	@Override
	public boolean update(DownloadInfo info) {
		 SQLiteDatabase db = dbHelper.getReadableDatabase(); 
         // Only compelete_size changes, matched on thread id and URL together; true is returned
         // even when no row matches.
         db.execSQL("update download_info set compelete_size=? where thread_id=? and url=?", 
                  new Object[] { 
Integer.valueOf(info.getCompeleteSize()), Integer.valueOf(info.getThreadId()), info.getUrl() }); 
         db.close(); 

		return true;
	}

	@Override
	public boolean close() {
		dbHelper.close();
		return true;
	}
	
	
	/**
	 * 专门管理DownloadInfo的数据库管理类
	 */
	@NBSInstrumented
	class DownloadDbHelper extends SQLiteOpenHelper{

		public DownloadDbHelper(Context context,String dbName) {
			// Version 1 with a null cursor factory; onUpgrade does nothing, so raising the version
			// would leave the existing table unchanged.
			super(context,dbName,null,1);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Creates the single table with an autoincrement _id. SQLite gives the url column,
			// declared as char, text affinity.
			if(!(db instanceof SQLiteDatabase)){
				db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
			}else{
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, "create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
		    }
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}

}
