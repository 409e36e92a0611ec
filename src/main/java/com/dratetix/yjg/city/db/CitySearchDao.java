package com.dratetix.yjg.city.db;

import android.content.Context;
import android.database.Cursor;

import com.dratetix.yjg.city.model.City;
import com.dratetix.yjg.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the active cities (level "2", under the provinces of level "1") of the app's region table GWCityModel. */
public class CitySearchDao {

    private static CitySearchDao instance;

    private CitySearchDao() {
    }

    public static synchronized CitySearchDao getInstance(Context context) {
        if (instance == null) {
            instance = new CitySearchDao();
        }
        return instance;
    }

    /** Every active city, in the table's order. */
    public List<City> getAllCities() {
        return query("select * from GWCityModel where level=? and status=?", new String[]{"2", "1"});
    }

    /** The active cities whose name holds the keyword. */
    public List<City> searchCitiesByLetter(String keyword) {
        return query("select * from GWCityModel where level=? and status=? and name like ?",
                new String[]{"2", "1", "%" + keyword.trim() + "%"});
    }

    private List<City> query(String sql, String[] args) {
        List<City> cities = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().rawQuery(sql, args);
            while (cursor != null && cursor.moveToNext()) {
                cities.add(new City(cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("code"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cities;
    }
}
