/*
 * Stores and reads small per-member records in local SQLite tables: payment error counters, the
 * chosen payment method, SMS ids, saved locations, download progress, search keywords and solution
 * agreement flags. Every method is static and passes a SQL string with bound string parameters to
 * a singleton helper, so the class holds no state of its own. Insert methods do not check for an
 * existing row and update methods change nothing when no row matches, so callers use the matching
 * exists or find method first to choose between them. Read methods copy columns out of a cursor,
 * print and swallow exceptions, and return a default instead.
 */
package com.dratetix.yjg.database;

import android.database.Cursor;

import com.dratetix.yjg.data.bean.AddressInfo;
import com.dratetix.yjg.data.bean.PayErrorRecord;
import com.bellavio.delivery.db.SQLiteOperate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A static-only helper; each method opens and closes its own cursor, so calls need no setup and
 * can run in any order.
 */
public class SQLiteDataController {

	
	/**
	 * 判断用户支付错误数是否存在,gwNum 用户的会员号
	 * */
	private static boolean isUserPayErrorRecordExist(String gwNum){
		// Returns true only when at least one row has this gwNum; a failing query is also reported
		// as false, so a caller cannot tell an absent record from an error.
		boolean exist = false;
		String sql = "select _id from user_error_record where gwNum=?";
		Cursor cursor = null;
		try {
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
				cursor.close();
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return exist;
	}
	
	/**
	 * 保存用户错误记录
	 * */
	public static void addUserPayErrorRecord(PayErrorRecord record){
		// Writes a new row every time; to keep one row per gwNum, call this only when
		// findUserPayErrorRecord returned null, otherwise use updateUserPayErrorRecord.
		String sql = "insert into user_error_record(gwNum,errorMinute,errorDay,recentErrorTime) values(?,?,?,?)";
		SQLiteOperater.getInstance().insertBySql(sql, new String[]{record.getGwNumber(),record.getErrorMinute(),record.getErrorDay(),record.getRecentErrorTime()});
	}
	
	/**
	 * 更新用户错误记录
	 * */
	public static void updateUserPayErrorRecord(PayErrorRecord record){
		// A null record is ignored. The row is matched by getGwNumber(), so that field must be
		// set, and nothing is written when no row exists for it yet.
		if (record != null) {
			String sql = "update user_error_record set errorMinute=?,errorDay=?,recentErrorTime=? where gwNum=?";
			SQLiteOperater.getInstance().updateBySql(sql, new String[]{record.getErrorMinute(),record.getErrorDay(),record.getRecentErrorTime(),record.getGwNumber()});
		}
	}
	
	/**
	 * 查找用户错误记录
	 * */
	public static PayErrorRecord findUserPayErrorRecord(String gwNum){
		PayErrorRecord record = null;
		// The existence probe runs first, so a member with no row returns null without a second
		// query.
		if (isUserPayErrorRecordExist(gwNum)) {
			Cursor cursor = null;
			try {
				String sql = "select * from user_error_record where gwNum=?";
				cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
				// If several rows share the gwNum, each pass replaces the record, so the last row
				// returned wins.
				while (cursor != null && cursor.moveToNext()) {
					record = new PayErrorRecord();
					record.setErrorMinute(cursor.getString(cursor.getColumnIndex("errorMinute")));
					record.setErrorDay(cursor.getString(cursor.getColumnIndex("errorDay")));
					record.setRecentErrorTime(cursor.getString(cursor.getColumnIndex("recentErrorTime")));
					record.setGwNumber(gwNum);
					// currTime is not a stored column; it is stamped with the read time in
					// milliseconds.
					record.setCurrTime(String.valueOf(System.currentTimeMillis()));//当前返回时间
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return record;
	}

	/**
	 * 判断用户选择的支付方式是否已存在,gwNum 用户的会员号
	 * */
	public static boolean isUserMethodExist(String gwNum){
		boolean exist = false;
		String sql = "select _id from user_method where gwNum=?";
		// The query runs outside the try, so an exception from it reaches the caller; the finally
		// only closes a cursor that was obtained.
		Cursor cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
		try {
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	/**
	 * 查找用户的支付方式
	 * */
	public static String findUserMethod(String gwNum){
		// An empty string is returned when there is no row or the read fails, so "" means no saved
		// method; with duplicate rows the last one read wins.
		String method = "";
		Cursor cursor = null;
		try {
			String sql = "select * from user_method where gwNum=?";
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			while (cursor != null && cursor.moveToNext()) {
				method = cursor.getString(cursor.getColumnIndex("method")) ;
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return method;
	}
	
	/**
	 * 更新用户支付方式
	 * */
	public static void updateUserMethod(String gwNum, String method){
		// Null arguments make this a no-op, and no row is created for a gwNum that has none; call
		// addUserMethod when isUserMethodExist returns false.
		if (gwNum != null && method != null) {
			String sql = "update user_method set method=? where gwNum=?";
			SQLiteOperater.getInstance().updateBySql(sql, new String[]{method, gwNum});
		}
	}
	
	/**
	 * 保存用户选择的支付方式
	 * */
	public static void addUserMethod(String gwNum, String method){
		if (gwNum != null && method != null) {
			String sql = "insert into user_method(gwNum,method) values(?,?)";
			SQLiteOperater.getInstance().insertBySql(sql, new String[]{gwNum, method});
		}
	}
	
	/**
	 * 判断短信id是否已存在
	 * **/
	public static boolean isUserSmsExist(String smsid){
		boolean exist = false;
		Cursor cursor = null;
		String sql = "select _id from user_sms where smsId=?";
		try {
			// Returns false both when the id is absent and when the query throws.
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{smsid});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}

	/**
	 * 保存短信id
	 * */
	public static void addUserSms(String smsId){
		// There is no duplicate check; isUserSmsExist is the guard against storing the same id
		// twice.
		if (smsId != null) {
			String sql = "insert into user_sms(smsId) values(?)";
			SQLiteOperater.getInstance().insertBySql(sql, new String[]{smsId});
		}
	}

	/**
	 * 删除一个短信id
	 * */
	public static boolean delUserSms(String smsId){
		// The result is false only when the delete call throws; deleting an id that is not stored
		// still returns true.
		boolean result = true;
		try {
			String sql = "delete from user_sms where smsId=?";
			SQLiteOperater.getInstance().deleteBySql(sql, new String[]{smsId});
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 判断addresslist是否存在
	 * */
	public static boolean isAddressPositionExist(String gwNum){
		String sql = "select _id from sku_locate where gwNum=?";
		Cursor cursor = null;
		boolean exist = false;
		try {
			// Tells whether this gwNum has any saved location at all; it does not look at a
			// specific address.
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	/**
	 * 添加位置信息
	 * */
	public static void addAddressPosition(String gwNum, AddressInfo info){
		// Each call appends a row even for an address already saved. Newer rows get a larger _id,
		// which the descending order in both find methods depends on.
		if (gwNum != null && info != null) {
			String sql = "insert into sku_locate(gwNum,lat,lng,address,city) values(?,?,?,?,?)";
			SQLiteOperater.getInstance().insertBySql(sql, new String[]{gwNum, info.getLat(), info.getLng(), info.getAddress(), info.getCity_name()});
		}
	}

	
	/**
	 * 删除一个定位位置
	 * */
	public static boolean delAddressPosition(AddressInfo info){
		boolean result = true;
		try {
			// Rows are matched by address text only, not by gwNum, so the same address saved under
			// another member is removed too. A null info makes getAddress() throw inside the try,
			// which returns false.
			String sql = "delete from sku_locate where address=?";
			SQLiteOperater.getInstance().deleteBySql(sql, new String[]{info.getAddress()});
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查找所有位置记录
	 * */
	public static LinkedList<AddressInfo> findAddressPosition(String gwNum){
		Cursor cursor = null;
		LinkedList<AddressInfo> list = null;
		try {
			// Newest rows come first because of the descending _id order, and addLast keeps that
			// order. The list is empty when nothing matches and null only if the query throws
			// before the list is created.
			String sql = "select * from sku_locate where gwNum=? order by _id desc";
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			list = new LinkedList<AddressInfo>();
			AddressInfo info;
			while (cursor != null && cursor.moveToNext()) {
				info = new AddressInfo();
				info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				info.setCity_name(cursor.getString(cursor.getColumnIndex("city")));
				list.addLast(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null ) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 找到最新的位置
	 * */
	public static AddressInfo findAddressPositionNew(String gwNum){
		Cursor cursor = null;
		AddressInfo info = null;
		try {
			// With limit 1 the loop runs at most once; null is returned when the member has no
			// saved location.
			String sql = "select * from sku_locate where gwNum=? order by _id desc limit 1";
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			while (cursor != null && cursor.moveToNext()) {
				info = new AddressInfo();
				info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				info.setCity_name(cursor.getString(cursor.getColumnIndex("city")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null ) {
				cursor.close();
			}
		}
		return info;
	}
	
	/**
	 * 查找文件路径是否已存在
	 * */
	public static boolean isDownPathExist(String path){
		String sql = "select _id from filedownlog where downpath=?";
		Cursor cursor = null;
		boolean exist = false;
		try {
			// Checks whether a download path already has a progress row, so the caller can pick
			// addDownPath or updateDownProgress.
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{path});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
				cursor.close();
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	/**
	 * 保存需要下载的文件路径
	 * */
	public static void addDownPath(String path, String progress){
		// A null path is ignored, but progress is stored as given, including null.
		if (path != null) {
			String sql = "insert into filedownlog(downpath,downprogress) values(?,?)";
			SQLiteOperater.getInstance().insertBySql(sql, new String[]{path, progress});
		}
	}
	
	/**
	 * 查找文件下载进度
	 * */
	public static String findDownProgress(String path){
		// The default "0" makes a missing path, or a failed read, look like a download that has
		// not started.
		String progress = "0";
		Cursor cursor = null;
		try {
			String sql = "select * from filedownlog where downpath=?";
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{path});
			while (cursor != null && cursor.moveToNext()) {
				progress = cursor.getString(cursor.getColumnIndex("downprogress"));
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return progress;
	}
	
	/**
	 * 更新文件下载进度
	 * */
	public static void updateDownProgress(String path, String progress){
		// Only an existing row for this path is changed; a path never added stays without a row.
		if (path != null && progress != null) {
			String sql = "update filedownlog set downprogress=? where downpath=?";
			SQLiteOperater.getInstance().updateBySql(sql, new String[]{progress, path});
		}
	}
	
	/**
	 * 删除一个下载进度
	 * */
	public static boolean delDownPath(String path){
		// As with delUserSms, true means no exception was thrown, not that a row was removed.
		boolean result = true;
		try {
			String sql = "delete from filedownlog where downpath=?";
			SQLiteOperater.getInstance().deleteBySql(sql, new String[]{path});
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断搜索keyword是否存在
	 * */
	public static boolean isSearchKeywordExist(String gwNum){
		String sql = "select _id from sku_search_keyword where gwNum=?";
		Cursor cursor = null;
		boolean exist = false;
		try {
			// True when the member has any stored keyword, whatever its text.
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	/**
	 * 判断搜索keyword是否存在
	 * */
	public static boolean isSearchKeywordExist(String gwNum, String keyword){
		String sql = "select _id from sku_search_keyword where gwNum=? and keyword=?";
		Cursor cursor = null;
		boolean exist = false;
		try {
			// Checks the exact member and keyword pair, which lets callers skip inserting a
			// keyword already saved.
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum, keyword});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	
	/**
	 * 保存搜索的keyword
	 * */
	public static void addSearchKeyword(String gwNum, String keyword){
		// No duplicate check; the two-argument isSearchKeywordExist is the guard.
		if(gwNum != null && keyword != null){
			String sql = "insert into sku_search_keyword(gwNum,keyword) values(?,?)";
			SQLiteOperater.getInstance().insertBySql(sql, new String[]{gwNum, keyword});
		}
	}

	
	/**
	 * 删除搜索记录
	 * */
	public static boolean delSearchKeyword(String gwNum){
		boolean result = true;
		try {
			// Removes every keyword of the member in one statement.
			String sql = "delete from sku_search_keyword where gwNum=?";
			SQLiteOperater.getInstance().deleteBySql(sql, new String[]{gwNum});
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查找所有搜索keyword记录
	 * */
	public static List<String> findSearchKeyword(String gwNum){
		Cursor cursor = null;
		List<String> list = null;
		try {
			// Returns at most the ten most recent keywords, newest first, while older rows stay in
			// the table. The empty versus null rule is the same as in findAddressPosition.
			String sql = "select * from sku_search_keyword where gwNum=? order by _id desc limit 10";
			cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[]{gwNum});
			list = new ArrayList<String>();
			while (cursor != null && cursor.moveToNext()) {
				list.add(cursor.getString(cursor.getColumnIndex("keyword")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null ) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 保存 用户是否已经同意门店iccs解决方案
	 * solution_id 方案id
	 * isAgree 是否已同意
	 * */
	public static void addIccsSolutionAgreeStatus(String solution_id, String isAgree) {
		// The flag is stored as a string, and each call adds a row, so check
		// isExistIccsSolutionAgreeStatus first.
		String sql = "insert into iccs_solution_scheme_agree(solution_id, isAgree) values (?, ?)";
		SQLiteOperate.getInstance().insertBySql(sql, new String[]{solution_id, isAgree});
	}
	
	/**
	 * 是否存在记录
	 * */
	public static boolean isExistIccsSolutionAgreeStatus(String solution_id) {
		String sql = "select _id from iccs_solution_scheme_agree where solution_id=?";
		Cursor cursor = null;
		boolean exist = false;
		try {
			// Goes through SQLiteOperate, the same helper used by the add and query methods of
			// this table.
			cursor = SQLiteOperate.getInstance().queryBySql(sql, new String[]{solution_id});
			if (cursor != null && cursor.moveToNext()) {
				exist = true;
			}
		} catch (Exception e) {
			exist = false;
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}
	
	/**
	 * 更新用户iccs同意状态
	 * */
	public static void updateIccsSolutionAgreeStatus(String solution_id, String isAgree){
		if (solution_id != null) {
			// solution_id is set to its own value, so isAgree is the only column that changes; a
			// null solution_id is ignored.
			String sql = "update iccs_solution_scheme_agree set solution_id=?,isAgree=? where solution_id=?";
			SQLiteOperater.getInstance().updateBySql(sql, new String[]{solution_id, isAgree, solution_id});
		}
	}
	
	/**
	 * 获取用户的iccs方案同意状态
	 * */
	public static String queryIccsSolutionAgreeStatus(String solution_id){
		String status = "";
		Cursor cursor = null;
		
		// Three results are possible: null when no row exists, the stored isAgree when one is
		// found, and "" when the read throws before any row is copied.
		if(!isExistIccsSolutionAgreeStatus(solution_id)){
			status = null;
		}else{
			try {
				String sql = "select * from iccs_solution_scheme_agree where solution_id=?";
				cursor = SQLiteOperate.getInstance().queryBySql(sql, new String[]{solution_id});
				while (cursor != null && cursor.moveToNext()) {
					status = cursor.getString(cursor.getColumnIndex("isAgree")) ;
				}
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if(cursor!=null){
					cursor.close();
				}
			}
		}
		
		return status;
	}
	
}
