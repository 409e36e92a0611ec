/*
 * Reads and updates the payment error record kept per user in the user_error_record table, keyed
 * by gwNum, through the SQLiteOperater singleton. A lookup first checks that a row exists, then
 * reads errorMinute, errorDay and recentErrorTime into a PayErrorRecord stamped with the current
 * time. An update writes those three columns back to the rows with the same gwNum.
 */
package com.bellavio.microbusiness.database;

import android.database.Cursor;

import com.bellavio.microbusiness.data.bean.PayErrorRecord;

public class SQLiteDataController {

    /**
     * 判断某用户的支付错误记录是否存在
     *
     * @param wGWnumber String
     * @return boolean
     */
    private static boolean isUserPayErrorRecordExist(String wGWnumber) {
        // Selects only _id: any matching row means true, and a failed query is logged and treated
        // as no record. The cursor is closed in finally on every path.
        String sql = "select _id from user_error_record where gwNum=?";
        Cursor cursor = null;
        try {
            cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[] {wGWnumber});
            if(cursor != null && cursor.moveToNext())
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * 查找某用户支付错误记录
     *
     * @param wGWnumber String
     * @return PayErrorRecord
     */
    public static PayErrorRecord findUserPayErrorRecord(String wGWnumber) {
        PayErrorRecord errorRecord = null;
        if(!isUserPayErrorRecordExist(wGWnumber)) {
            return null;
        } else {
            Cursor cursor = null;
            try {
                String sql = "select * from user_error_record where gwNum=?";
                cursor = SQLiteOperater.getInstance().queryBySql(sql, new String[] {wGWnumber});
                // If several rows share the gwNum, each pass replaces errorRecord, so the last row
                // read is returned. An exception midway returns whatever errorRecord holds at that
                // point.
                while (cursor != null && cursor.moveToNext()) {
                    errorRecord = new PayErrorRecord();
                    errorRecord.setErrorMinute(cursor.getString(cursor.getColumnIndex("errorMinute")));
                    errorRecord.setErrorDay(cursor.getString(cursor.getColumnIndex("errorDay")));
                    errorRecord.setRecentErrorTime(cursor.getString(cursor.getColumnIndex("recentErrorTime")));
                    errorRecord.setGwNumber(wGWnumber);
                    // currTime is the moment of the lookup in milliseconds, as a string; it is not
                    // a stored column.
                    errorRecord.setCurrTime(String.valueOf(System.currentTimeMillis()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null)
                    cursor.close();
            }
            return errorRecord;
        }
    }


    /**
     * 更新某用户支付错误记录
     *
     * @param catchRecord PayErrorRecord
     */
    public static void updateUserPayErrorRecord(PayErrorRecord catchRecord) {
        if(catchRecord != null) {
            // This is an UPDATE only, so a gwNum with no row changes nothing. A null record is
            // ignored.
            String sql = "update user_error_record set errorMinute=?,errorDay=?,recentErrorTime=? where gwNum=?";
            SQLiteOperater.getInstance().updateBySql(sql, new String[] {catchRecord.getErrorMinute(), catchRecord.getErrorDay(),
                    catchRecord.getRecentErrorTime(), catchRecord.getGwNumber()});
        }
    }
}
