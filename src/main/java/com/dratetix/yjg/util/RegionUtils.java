/*
 * Reads the country, province, city and region tables of the SQLite database reached through
 * SQLiteOperater. It turns their rows into names, codes, name lists, code-to-name maps or {code,
 * name} pairs. The tables form a chain: provinces are filtered by country_code, cities by
 * province_code and regions by city_code, so a caller walks down by passing one level's code to
 * the next level's method. Most methods run a parameterized query through queryBySql, read columns
 * by name, close the cursor and catch Exception, returning whatever they built before a failure.
 * getAllCode splits a full address into its parts and resolves those parts back to codes through
 * the name-to-code lookups.
 */
package com.dratetix.yjg.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dratetix.yjg.database.SQLiteOperater;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only static methods and no fields. Each call opens and closes its own cursor, so no state
 * carries from one call to the next.
 */
public class RegionUtils {
	
	/**
	 *取到Country表里的所有country_name并存到一个集合里面
	 * @return
	 */
	public static ArrayList<String> getCountryList(){
		// Unlike the other readers, this method has no try/catch, so a query or cursor failure
		// reaches the caller. An empty country table gives an empty list, because isAfterLast is
		// already true after moveToFirst.
		ArrayList<String> countryList=new ArrayList<String>();
		String sql = "SELECT * FROM country";
		SQLiteDatabase  db = SQLiteOperater.getInstance().getReadableDatabase();
        Cursor cur;
		// db is declared as SQLiteDatabase, so for a non-null db this test is false and the query
		// runs through NBSSQLiteInstrumentation.rawQuery instead of db.rawQuery.
		if ( !(db instanceof SQLiteDatabase)) {
			cur =  db.rawQuery(sql, null);
		}else{
			cur =   NBSSQLiteInstrumentation.rawQuery( db ,sql, null);
		}
		// moveToFirst moves to row 0. The loop then reads country_name from each row in cursor
		// order until the cursor steps past the last row.
		cur.moveToFirst();
		 while (! cur.isAfterLast()) {
	         countryList.add(cur.getString(cur.getColumnIndex("country_name")));
	            cur.moveToNext();
	        }
		cur.close();
		return countryList;
	}
	
	/**
	 * 在Country表里根据countryCode得到countryName
	 * @return
	 */
	public static String getCountryName(String countryCode){
		// The empty string is returned when no row matches, when the cursor is null and when the
		// query throws.
		String countryName = "";
		 try {
	         
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from country where country_code=?",
	                            new String[] { countryCode});
	            // When several rows share the code, each row overwrites the previous value, so the
	            // name from the last row in cursor order wins. For example, rows named A and then
	            // B for one code give B.
	            while (cursor != null && cursor.moveToNext()) {
	            	countryName = cursor.getString(cursor.getColumnIndex("country_name"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return countryName;
	}
	
	/**
	 * 在Province表里根据proviceCode得到provinceName
	 * @return
	 */
	public static String getProvinceName(String provinceCode){
		// Works like getCountryName on the province table: the result is empty when nothing
		// matches, and the last matching row wins.
		String provinceName = "";
		try {
	         
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from province where province_code=?",
	                            new String[] { provinceCode});
	            while (cursor != null && cursor.moveToNext()) {
	            	provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return provinceName;
	}
	
	//将Province表里面的数据放到集合里面
	public static ArrayList<String> getProvinceList(String countryCode){
		 // Names are added in cursor order and duplicates are kept. An unknown countryCode gives
		 // an empty list, and an exception during the loop returns the names read up to that
		 // point.
		 ArrayList<String> provinceList=new ArrayList<String>();
		try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from province where country_code=?",
	                            new String[] { countryCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
	            	provinceList.add(provinceName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return provinceList;
	}

	/**
	 * 		将Province里面根据国家的code取出key:proviceCode, value:provinceName放到键值对中
	 * @param countryCode
	 * @return HashMap<String, String>;proviceCode, provinceName
	 */
	public static HashMap<String, String> getProvinceHashMap(String countryCode){
		// Holds the same rows that getProvinceArrayList reads, but keyed by province_code, so the
		// order of the rows is not kept.
		HashMap<String, String> proviceHashMap = new HashMap<String, String>();
		 try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from province where country_code=?",
	                            new String[] { countryCode });
	            // put replaces the value for a repeated province_code, so the name from the later
	            // row stays in the map.
	            while (cursor != null && cursor.moveToNext()) {
	            	String provinceCode = cursor.getString(cursor.getColumnIndex("province_code"));
	            	String provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
	            	proviceHashMap.put(provinceCode, provinceName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return proviceHashMap;
	}
	/**
	 * 取出省的code和name
	 * @param countryCode
	 * @return
	 */
	/** Each entry is {country_code, country_name}, in cursor order. */
	public static ArrayList<String[]> getCountryArrayList(){
		ArrayList<String[]> countries=new ArrayList<String[]>();
		try {
			// The selection arguments are null because the statement has no placeholder, so every
			// country row is read.
			Cursor cursor = SQLiteOperater.getInstance().queryBySql("select * from country", null);
			while (cursor != null && cursor.moveToNext()) {
				countries.add(new String[]{cursor.getString(cursor.getColumnIndex("country_code")),
						cursor.getString(cursor.getColumnIndex("country_name"))});
			}
			if (cursor != null) cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countries;
	}

	/**
	 * Reads the same query as getProvinceHashMap but keeps each row as an ordered pair: index 0 is
	 * the province_code and index 1 the province_name. Repeated codes stay as separate entries
	 * instead of replacing each other.
	 */
	public static ArrayList<String[]> getProvinceArrayList(String countryCode){
		ArrayList<String[]> provinceHashMapList=new ArrayList<String[]>();
		 try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from province where country_code=?",
	                            new String[] { countryCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String provinceCode = cursor.getString(cursor.getColumnIndex("province_code"));
	            	String provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
	            	String[] mCodeAndName={provinceCode,provinceName};
	            	provinceHashMapList.add(mCodeAndName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return provinceHashMapList;
	}
	

	/**
	 *	在City表里根据cityCode得到cityName
	 * @return
	 */
	public static String getCityName(String cityCode){
		// Same lookup pattern as getCountryName, on the city table keyed by city_code. The result
		// is empty when nothing matches, and the last matching row wins.
		String cityName = "";
		 try {
	          
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from city where city_code=?",
	                            new String[] { cityCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	cityName = cursor.getString(cursor.getColumnIndex("city_name"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return cityName;
	}
	
	//将City表里面的数据放到集合里面
	public static ArrayList<String> getCityNameList(String provinceCode){
		 // Lists the city names of one province in cursor order and keeps duplicates. The result
		 // is empty for an unknown provinceCode or when the query fails first.
		 ArrayList<String> cityList=new ArrayList<String>();
		try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from city where province_code=?",
	                            new String[] { provinceCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
	            	cityList.add(cityName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return cityList;
	}
	
	/**
	 * 		将City里面根据省的code取出key:cityCode, value:cityName放到键值对中
	 * @param provinceCode
	 * @return HashMap<String, String>;cityCode, cityName
	 */
	public static HashMap<String, String> getCityHashMap(String provinceCode){
		// Maps city_code to city_name for one province. A repeated code keeps the name from its
		// last row.
		HashMap<String, String> cityHashMap = new HashMap<String, String>();
		 try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from city where province_code=?",
	                            new String[] { provinceCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
	            	String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
	            	cityHashMap.put(cityCode, cityName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return cityHashMap;
	}	
	
	/**
	 * 取出城市的code和name
	 * @param provinceCode
	 * @return
	 */
	public static ArrayList<String[]> getCityArrayList(String provinceCode){
		// Ordered {city_code, city_name} pairs for one province. Repeated codes remain as separate
		// entries.
		ArrayList<String[]> cityHashMapList=new ArrayList<String[]>();
		 try {
	           
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from city where province_code=?",
	                            new String[] { provinceCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
	            	String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
	            	String[] mCodeAndName={cityCode,cityName};
	            	cityHashMapList.add(mCodeAndName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return cityHashMapList;
	}
	

	/**
	 * 在Region表里根据regionCode得到regionName
	 * @return
	 */
	public static String getRegionName(String regionCode){
		// Same last-row-wins lookup on the region table keyed by region_code. The result is empty
		// when nothing matches.
		String regionName = "";
		 try {
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from region where region_code=?",
	                            new String[] { regionCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	regionName = cursor.getString(cursor.getColumnIndex("region_name"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return regionName;
	}
	
	//将Region表里面的数据放到集合里面
	public static ArrayList<String> getRegionList(String cityCode){
		// Region names under one city_code, in cursor order, with duplicates kept.
		ArrayList<String> regionList=new ArrayList<String>();
		try {
	          
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from region where city_code=?",
	                            new String[] { cityCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String regionName = cursor.getString(cursor.getColumnIndex("region_name"));
	            	regionList.add(regionName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return regionList;
	}
	
	/**
	 * 将Region里面根据市的code取出key:regionCode, value:regionName放到键值对中
	 * @param cityCode
	 * @return HashMap<String, String>;regionCode, regionName
	 */
	public static HashMap<String, String> getRegionHashMap(String cityCode){
		// Maps region_code to region_name for one city. A repeated code keeps the name from its
		// last row.
		HashMap<String, String> regionHashMap = new HashMap<String, String>();
		 try {
	            
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from region where city_code=?",
	                            new String[] { cityCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String regionCode = cursor.getString(cursor.getColumnIndex("region_code"));
	            	String regionName = cursor.getString(cursor.getColumnIndex("region_name"));
	            	regionHashMap.put(regionCode, regionName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return regionHashMap;
	}	
	/**
	 * 取出街道的code和name
	 * @param cityCode
	 * @return
	 */
	public static ArrayList<String[]> getRegionArrayList(String cityCode){
		// Ordered {region_code, region_name} pairs for one city, in cursor order.
		ArrayList<String[]> regionHashMapList=new ArrayList<String[]>();
		 try {
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from region where city_code=?",
	                            new String[] { cityCode });
	            while (cursor != null && cursor.moveToNext()) {
	            	String regionCode = cursor.getString(cursor.getColumnIndex("region_code"));
	            	String regionName = cursor.getString(cursor.getColumnIndex("region_name"));
	            	String[] mCodeAndName={regionCode,regionName};
	            	regionHashMapList.add(mCodeAndName);
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		return regionHashMapList;
	}
	
	/**
	 * 根据省名称查询对应的省号码
	 * @param provinceName
	 * @return
	 */
	public static String getProvinceCode(String provinceName){
		// A reverse lookup by exact match on province_name, so the argument must include any
		// suffix stored in the table. getAllCode passes text that ends in 省. When names repeat,
		// the code from the last matching row is returned, and the result is empty when nothing
		// matches.
		String provinceCode = "";
		 try {
	          
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from province where province_name=?",
	                            new String[] { provinceName });
	            while (cursor != null && cursor.moveToNext()) {
					provinceCode = cursor.getString(cursor.getColumnIndex("province_code"));
				}
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return provinceCode;
	}
	
	/**
	 *根据市名称查询对应的市号码
	 * @param cityName
	 * @return
	 */
	public static String getCityCode(String cityName){
		// Reverse lookup on city_name with the same rules: exact match, the last row wins, and the
		// result is empty when nothing matches.
		String cityCode = "";
		 try {
	          
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from city where city_name=?",
	                            new String[] { cityName });
	            while (cursor != null && cursor.moveToNext()) {
	            	cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return cityCode;
	}
	/**
	 * 根据街道名称查询对应街道的号吗
	 * @param regionName
	 * @return
	 */
	public static String getRegionCode(String regionName){
		// Reverse lookup on region_name. getAllCode also uses it for county names, so county rows
		// are looked up in the region table.
		String regionCode = "";
		 try {
	         
	            Cursor cursor = SQLiteOperater.getInstance()
	                    .queryBySql(
	                            "select * from region where region_name=?",
	                            new String[] { regionName });
	            while (cursor != null && cursor.moveToNext()) {
	            	regionCode = cursor.getString(cursor.getColumnIndex("region_code"));
	            }
	            if (cursor != null) cursor.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		 return regionCode;
	}
	
	// 表存在且至少有一行数据时返回true
	public static Boolean isExisTable(String tableName){
		// A null name returns false at once. Any other failure, such as querying a table that does
		// not exist, is caught below and also gives false.
		if (tableName==null){
			return false;
		}
		try{
			// The name is trimmed, its single quotes are doubled and it is wrapped in quotes, so
			// a'b becomes 'a''b'. count(*) then counts every row of that table.
			String sql = "select count(*) as c from'"+tableName.trim().replace("'", "''")+"' ";
			SQLiteDatabase  db = SQLiteOperater.getInstance().getReadableDatabase();
			Cursor cur;
			if ( !(db instanceof SQLiteDatabase)) {
				cur =  db.rawQuery(sql, null);
			}else{
				cur =  NBSSQLiteInstrumentation.rawQuery( db ,sql, null);
			}
			// Reads the first column of the count row. True needs a count above zero, so a table
			// that exists but is empty gives false.
			if(cur.moveToNext()){
				int count=cur.getInt(0);
				if(count>0){
					// The cursor is closed on the true path here and on the fall-through path
					// below.
					cur.close();
					return true;
				}
			}
			cur.close();
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		return false;
	}
   
	/**
	 *截取地址获取它的省，市，区或者县
	 * @return
	 */
	public static ArrayList<String> getAllCode(String AllName){
		// AllName must not be null, because indexOf is called on it directly.
		String provinceStr;
		String cityIndexStr;
		String regionIndexStr = "";
		String countyIndexStr = "";
		ArrayList<String> allCode=new ArrayList<String>();
		// Each index is the first occurrence of its marker character, so a later repeat of 省, 市, 区
		// or 县 is ignored.
		int provinceIndex=AllName.indexOf("省");
		int cityIndex = AllName.indexOf("市");
		int regionIndex = AllName.indexOf("区");
		int countyIndex = AllName.indexOf("县");
		// Both 省 and 市 are required; without either one the result is null, not an empty list. 市
		// must also come after 省, or the substring below throws.
		if(-1!=provinceIndex&& cityIndex!= -1){  //必须要有省跟市
			// For 广东省深圳市南山区科技路, 省 is at index 2, so provinceStr is 广东省. 市 is at index 5, so
			// cityIndexStr is 深圳市, taken from index 3 to 5 inclusive.
			provinceStr=AllName.substring(0, provinceIndex+1);
			cityIndexStr=AllName.substring(provinceIndex+1,cityIndex+1);
			if(-1!=regionIndex){
				// Keeps the 区 character, which gives 南山区 in the example. A 区 that comes before 市
				// makes this substring throw.
				regionIndexStr=AllName.substring(cityIndex+1, regionIndex+1);
				
			}
			if(-1 != countyIndex){
				// Takes the text from just after 市 up to and including 县, in the same way as the 区
				// case.
				countyIndexStr=AllName.substring(cityIndex+1, countyIndex+1);
			}
			
			// A marker that is missing has index -1, so substring starts at 0 and the street
			// becomes the whole address. In the example, streetStr1 is 科技路 and streetStr2 is the
			// full text.
			String streetStr1 = AllName.substring(regionIndex+1,AllName.length());
			String streetStr2 = AllName.substring(countyIndex+1,AllName.length());
			// The lookups return the empty string when no row matches, so the list can hold empty
			// codes.
			String provinceCode = RegionUtils.getProvinceCode(provinceStr);
			String cityCode = RegionUtils.getCityCode(cityIndexStr);
			allCode.add(provinceCode);
			allCode.add(cityCode);
			// With no county, four entries are added: province code, city code, region code and
			// streetStr1. With a county and no region, the county code and streetStr2 are added
			// instead. With both, neither branch runs and only the two codes remain. With neither,
			// getRegionCode gets the empty string and the whole address is added as the street.
			if(TextUtils.isEmpty(countyIndexStr)){
				String regionCode = RegionUtils.getRegionCode(regionIndexStr);
				allCode.add(regionCode);
				allCode.add(streetStr1);
			}else if(TextUtils.isEmpty(regionIndexStr)){
				String countyCode= RegionUtils.getRegionCode(countyIndexStr);
				allCode.add(countyCode);
				allCode.add(streetStr2);
			}
		}else{
			allCode=null;
		}
		
		return allCode;
		
	}
}
