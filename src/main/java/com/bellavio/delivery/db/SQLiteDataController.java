/*
 * Reads and deletes saved location rows in the local sku_locate table through the SQLiteOperate
 * singleton, matching rows by the gwNum column or by address. Each query closes its cursor in
 * finally. Errors are printed rather than thrown, so callers get null or false on failure.
 */
package com.bellavio.delivery.db;

import android.database.Cursor;

import com.bellavio.delivery.data.bean.AddressInfo;

public class SQLiteDataController {
    public static AddressInfo findAddressPositionNew(String gxOrSku) {
        AddressInfo addressInfo = null;
        // Ordering by _id descending with limit 1 means the loop body runs at most once and
        // returns the row with the highest _id for that number, or null if none exists.
        String sql = "select * from sku_locate where gwNum=? order by _id desc limit 1";

        Cursor cursor = null;
        try {
            cursor = SQLiteOperate.getInstance().queryBySql(sql,
                    new String[]{gxOrSku});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The object is created before the columns are read, so a column read that
                    // throws leaves a partly filled object as the return value rather than null.
                    addressInfo = new AddressInfo();
                    addressInfo
                            .setLat(cursor.getString(cursor
                                    .getColumnIndex("lat")));
                    addressInfo
                            .setLng(cursor.getString(cursor
                                    .getColumnIndex("lng")));
                    addressInfo.setAddress(cursor.getString(cursor
                            .getColumnIndex("address")));
                    addressInfo
                            .setCity_name(cursor.getString(cursor
                                    .getColumnIndex("city")));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return addressInfo;
    }

    public static boolean isAddressPositionExist(String gxOrSku) {
        String sql = "select _id from sku_locate where gwNum=?";
        Cursor cursor = null;
        try {
            cursor = SQLiteOperate.getInstance().queryBySql(sql,
                    new String[]{gxOrSku});
            // Only the first row is needed to prove existence; finally still closes the cursor
            // after this return.
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean delAddressPosition(AddressInfo info) {
        // Matches on address alone, so it removes every row with that address whatever its gwNum.
        // It returns true whenever deleteBySql does not throw, even if no row matched, and a null
        // info gives false.
        String sql = "delete from sku_locate where address=?";
        boolean flag;
        try {
            SQLiteOperate.getInstance().deleteBySql(sql,
                    new String[]{info.getAddress()});
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
