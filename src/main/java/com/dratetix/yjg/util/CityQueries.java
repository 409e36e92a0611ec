/*
 * Reads region rows from the GWCityModel table and returns names or codes matched by code, name,
 * parent_code, level and, in many queries, status '1'. Apart from getAllCityNames and tableExists,
 * every method sends a parameterized query through DatabaseManager's rawQuery, walks the cursor,
 * closes it and catches any exception, returning an empty string or empty collection instead.
 * Lookups that return one String keep the value from the last matching row, so duplicate rows
 * resolve to whichever the cursor yields last. Rows are linked across levels '0' to '3' through
 * parent_code, which the child-listing methods match against a parent's code.
 */
package com.dratetix.yjg.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratetix.yjg.database.DatabaseManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class CityQueries {

    /**
     * Returns the name column of every row in GWCityModel, with no level or status filter, in
     * cursor order. Unlike the other lookups it has no try/catch, so a query failure propagates to
     * the caller.
     */
    public static ArrayList<String> getAllCityNames() {
        ArrayList<String> cityNames = new ArrayList<String>();

        SQLiteDatabase db =  DatabaseManager.getInstance().getReadableDb();
        String sqlStmt = "SELECT * FROM GWCityModel";

        Cursor cursor;
        // The instrumentation wrapper's rawQuery runs the same SQL and is the branch taken for any
        // non-null database.
        if(!(db instanceof SQLiteDatabase)){
         cursor = db.rawQuery(sqlStmt,null);
        }else{
         cursor = NBSSQLiteInstrumentation.rawQuery(db,sqlStmt,null);
        }
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop below
        // is skipped and an empty list comes back.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex("name");

        while (!cursor.isAfterLast()) {
            cityNames.add(cursor.getString(columnIndex));
            cursor.moveToNext();
        }
        cursor.close();

        return cityNames;
    }


    /**
     * Returns the name of a level '0' row with the given code, ignoring status; the last match
     * wins, and an empty string means no match or a failed query.
     */
    public static String getProvinceName(String code){
        String name = "";
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where code=? and level=?", new String[]{code,"0"});
            while (cursor != null && cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Same lookup as getProvinceName but for level '1' rows; status is not checked here either.
     */
    public static String getCityName(String code){
        String name = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where code=? and level=?", new String[]{code,"1"});
            while (cursor != null && cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Collects names of level "1" rows whose parent_code equals the argument. An empty list comes back
     * when none match or the query throws.
     */
    public static ArrayList<String> getCityNames(String parentCode){
        ArrayList<String> names = new ArrayList<String>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where parent_code=? and level=?", new String[]{parentCode,"1"});
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                names.add(name);
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Maps code to name for level '1' children of parentCode, with no status filter. A repeated
     * code keeps the name from the later row, and the HashMap does not keep cursor order.
     */
    public static HashMap<String,String> getCityCodeNameMap(String parentCode){
        HashMap<String,String> map = new HashMap<String,String>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where parent_code=? and level=?", new String[]{parentCode,"1"});
            while (cursor != null && cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                map.put(code, name);
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Lists {code, name} pairs for active top-level rows, meaning level '0', parent_code '0' and
     * status '1'; index 0 of each array is the code and index 1 the name.
     */
    public static ArrayList<String[]> getProvinceCodeNames(){
        ArrayList<String[]> codeNames = new ArrayList<String[]>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where level=? and parent_code=? and status=?", new String[]{"0","0","1"});
            while (cursor != null && cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                codeNames.add(new String[]{code, name});
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeNames;
    }

    /**
     * Same pair format as getProvinceCodeNames, for active level '1' rows under parentCode;
     * getCityNames differs by not checking status.
     */
    public static ArrayList<String[]> getCityCodeNames(String parentCode){
        ArrayList<String[]> codeNames = new ArrayList<String[]>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where level=? and parent_code=? and status=?", new String[]{"1", parentCode,"1"});
            while (cursor != null && cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                codeNames.add(new String[]{code, name});
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeNames;
    }

    /**
     * Looks up an active level '2' name by code; returns an empty string when the row is missing,
     * has another status, or the query fails.
     */
    public static String getDistrictName(String code){
        String name = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where code=? and level=? and status=?", new String[]{code,"2","1"});
            while (cursor != null && cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Matches level "2" active rows by parent_code.
     */
    public static ArrayList<String> getDistrictNames(String parentCode){
        ArrayList<String> names = new ArrayList<String>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where parent_code=? and level=? and status=?", new String[]{parentCode,"2","1"});
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                names.add(name);
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Returns {code, name, uperPrefixLetter} triples for active level '2' rows under parentCode,
     * in cursor order.
     */
    public static ArrayList<String[]> getDistrictDetails(String parentCode){
        ArrayList<String[]> codeNames = new ArrayList<String[]>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where parent_code=? and level=? and status=?", new String[]{parentCode,"2","1"});
            while (cursor != null && cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Concatenating an empty string turns a null column into the text "null", so the
                // third element is never null.
                String el = cursor.getString(cursor.getColumnIndex("uperPrefixLetter")) + "";
                codeNames.add(new String[]{code, name, el});
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeNames;
    }

    /**
     * Active level '3' counterpart of getDistrictName, with the same empty-string result on no
     * match or failure.
     */
    public static String getTownName(String code){
        String name = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where code=? and level=? and status=?", new String[]{code,"3","1"});
            while (cursor != null && cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Returns true only when the query succeeds and the named table holds at least one row: an
     * empty table gives false, and a missing table makes the query throw, which is caught and also
     * gives false. A null name returns false without querying.
     */
    public static Boolean tableExists(String tableName) {
        if (tableName == null) {
            return false;
        }
        Boolean result = false;
        try {
            // the table name cannot be bound as a parameter, so quotes are escaped
            String sql = "select count(*) as c from'" + tableName.trim().replace("'", "''") + "' ";
            SQLiteDatabase db = DatabaseManager.getInstance().getReadableDb();
            Cursor cursor;
            if(!(db instanceof SQLiteDatabase)){
                cursor = db.rawQuery(sql,null);
            }else{
                cursor = NBSSQLiteInstrumentation.rawQuery(db,sql,null);
            }
            // count(*) produces a single row, so when the query runs this reads its only value.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists {code, name} pairs for active level '3' rows under parentCode.
     */
    public static ArrayList<String[]> getTownCodeNames(String parentCode){
        ArrayList<String[]> codeNames = new ArrayList<String[]>();
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where parent_code=? and level=? and status=?", new String[]{parentCode,"3","1"});
            while (cursor != null && cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                codeNames.add(new String[]{code, name});
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeNames;
    }


    /**
     * Reverse lookup from name to code among active level '0' rows; when several rows share the
     * name, the code from the last one is returned, and an empty string means none.
     */
    public static String getProvinceCodeByName(String name){
        String code = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where name=? and level=? and status=?", new String[]{name, "0","1"});
            while (cursor != null && cursor.moveToNext()) {
                code = cursor.getString(cursor.getColumnIndex("code"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Same reverse lookup for active level '1' rows.
     */
    public static String getCityCodeByName(String name){
        String code = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where name=? and level=? and status=?", new String[]{name, "1","1"});
            while (cursor != null && cursor.moveToNext()) {
                code = cursor.getString(cursor.getColumnIndex("code"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Same reverse lookup for active level '2' rows.
     */
    public static String getDistrictCodeByName(String name){
        String code = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where name=? and level=? and status=?", new String[]{name, "2","1"});
            while (cursor != null && cursor.moveToNext()) {
                code = cursor.getString(cursor.getColumnIndex("code"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Same reverse lookup for active level '3' rows.
     */
    public static String getTownCodeByName(String name){
        String code = "";
        try {
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "select * from GWCityModel where name=? and level=? and status=?", new String[]{name, "3","1"});
            while (cursor != null && cursor.moveToNext()) {
                code = cursor.getString(cursor.getColumnIndex("code"));
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
}
