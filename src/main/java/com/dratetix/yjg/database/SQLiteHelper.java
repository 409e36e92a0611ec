/*
 * Creates and upgrades a separate SQLite file, gwtkey.db at version 10, that holds user method,
 * SMS id, download log, keyword, error record, city and region tables. On a fresh install onCreate
 * makes every table. onUpgrade runs the same CREATE TABLE IF NOT EXISTS statements, so an older
 * file gains any missing tables while existing tables and their rows stay as they are. Most
 * statements go through NBSSQLiteInstrumentation.execSQL, while createRegionTables calls
 * db.execSQL directly. No table declares a reference to another, so the order of creation carries
 * no constraint.
 */
package com.dratetix.yjg.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * SQLiteHelper
 */
@NBSInstrumented
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * This is not the file BaseDao opens by default (gft_store.db), so its tables live apart from
     * the greenDAO ones.
     */
    private static final String databaseName = "gwtkey.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of a file stored at a
     * lower version. Setting it below a stored version makes the open throw, since no onDowngrade
     * is defined here.
     */
    private static final int databaseVersion = 10;

    public SQLiteHelper(Context context) {
        // The null factory selects the default cursor factory; the file is only opened on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context,databaseName, null,databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Because db is declared as SQLiteDatabase, this test is true for any non-null db, so the
        // instrumented else branch runs the statement; each table below repeats this pattern.
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
        }else{
            // Both user_method columns are NOT NULL, so each insert must supply a gwNum and a
            // method.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
        }

        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "smsId VARCHAR NOT NULL)");
        }else{
            // A user_sms row holds only an SMS id, with no gwNum column beside it.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "smsId VARCHAR NOT NULL)");
        }

        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100)," +
                    "downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
        }else{
            // SQLite does not enforce varchar lengths, so downpath and downprogress values longer
            // than 100 and 10 are stored as given; threadId and downLength are integers.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100)," +
                            "downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
        }

        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }else{
            // sku_search_keyword has the same columns as sku_address_search_keyword below, but the
            // two keep their keyword rows in separate tables.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }

        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL," +
                    "recentErrorTime VARCHAR NOT NULL)");
        }else{
            // All four user_error_record columns are VARCHAR NOT NULL, so the values are stored as
            // text and every insert must supply each one.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL," +
                            "recentErrorTime VARCHAR NOT NULL)");
        }

        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS sku_address_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }else{
            // Its layout matches sku_search_keyword, so the code that reads either table can use
            // the same column names.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS sku_address_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
        }
        //城市列表的数据存储
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE TABLE IF NOT EXISTS GWCityModel(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "my_create_time VARCHAR,owner VARCHAR,status VARCHAR,uperPrefixLetter VARCHAR ," +
                    "code VARCHAR ,parent_code VARCHAR ,level VARCHAR,describe VARCHAR,lastUpdateTime VARCHAR,name VARCHAR)");
        }else{
            // GWCityModel takes id rather than _id as its key and leaves every other column
            // nullable. describe and level are ordinary column names here.
            NBSSQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS GWCityModel(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "my_create_time VARCHAR,owner VARCHAR,status VARCHAR,uperPrefixLetter VARCHAR ," +
                            "code VARCHAR ,parent_code VARCHAR ,level VARCHAR,describe VARCHAR,lastUpdateTime VARCHAR,name VARCHAR)");
        }

        //城市搜索历史记录
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS yjg_city_search(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "gwNum VARCHAR NOT NULL, name VARCHAR NOT NULL, uperPrefixLetter VARCHAR, code VARCHAR NOT NULL)");
        } else {
            // yjg_city_search requires gwNum, name and code but lets uperPrefixLetter be null.
            NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS yjg_city_search(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "gwNum VARCHAR NOT NULL, name VARCHAR NOT NULL, uperPrefixLetter VARCHAR, code VARCHAR NOT NULL)");
        }

        // The region tables come last here but first in onUpgrade; because no table references
        // another, both orders give the same schema.
        createRegionTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // SQLiteOpenHelper calls onUpgrade only when the stored version is below the one
        // requested, which is databaseVersion, so this test holds on each such call. A file at
        // version 7, for example, runs every statement below.
        if (databaseVersion>oldVersion){
            // Every statement uses IF NOT EXISTS, so a table that is already there keeps its old
            // columns; changing a column list here changes only fresh installs and files that lack
            // that table.
            createRegionTables(db);

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
            }else{
                // This is the same statement as in onCreate, so an upgraded file that lacked
                // user_method ends up with the same table as a fresh install.
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS user_method(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "gwNum VARCHAR NOT NULL,method VARCHAR NOT NULL)");
            }

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "smsId VARCHAR NOT NULL)");
            }else{
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS user_sms(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "smsId VARCHAR NOT NULL)");
            }

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100)," +
                        "downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
            }else{
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS filedownlog(_id INTEGER PRIMARY KEY AUTOINCREMENT,downpath varchar(100)," +
                                "downprogress varchar(10),threadId INTEGER,downLength INTEGER)");
            }

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            }else{
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS sku_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            }

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL," +
                        "recentErrorTime VARCHAR NOT NULL)");
            }else{
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS user_error_record(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "gwNum VARCHAR NOT NULL,errorMinute VARCHAR NOT NULL,errorDay VARCHAR NOT NULL," +
                                "recentErrorTime VARCHAR NOT NULL)");
            }

            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS sku_address_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            }else{
                // As in onCreate, this keyword table mirrors sku_search_keyword but stays
                // separate.
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS sku_address_search_keyword(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "gwNum VARCHAR NOT NULL,keyword VARCHAR NOT NULL)");
            }
            //城市列表的数据存储
            if (!(db instanceof SQLiteDatabase)){
                db.execSQL("CREATE TABLE IF NOT EXISTS GWCityModel(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "my_create_time VARCHAR,owner VARCHAR,status VARCHAR,uperPrefixLetter VARCHAR ," +
                        "code VARCHAR ,parent_code VARCHAR ,level VARCHAR,describe VARCHAR,lastUpdateTime VARCHAR,name VARCHAR)");
            }else{
                // A GWCityModel table that already exists with other columns is left unchanged
                // here, because of IF NOT EXISTS.
                NBSSQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS GWCityModel(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "my_create_time VARCHAR,owner VARCHAR,status VARCHAR,uperPrefixLetter VARCHAR ," +
                                "code VARCHAR ,parent_code VARCHAR ,level VARCHAR,describe VARCHAR,lastUpdateTime VARCHAR,name VARCHAR)");
            }

            //城市搜索历史记录
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS yjg_city_search(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "gwNum VARCHAR NOT NULL, name VARCHAR NOT NULL, uperPrefixLetter VARCHAR, code VARCHAR NOT NULL)");
            } else {
                // This statement runs last in the upgrade, so an SQLException from any earlier
                // statement leaves yjg_city_search uncreated.
                NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS yjg_city_search(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "gwNum VARCHAR NOT NULL, name VARCHAR NOT NULL, uperPrefixLetter VARCHAR, code VARCHAR NOT NULL)");
            }

        }

    }

    /**
     * The country, province, city and region tables that RegionAllLoad fills from the server and
     * RegionUtils reads (each level keyed by its code and holding its parent's code).
     */
    private void createRegionTables(SQLiteDatabase db) {
        // These statements run through db.execSQL directly and skip the NBSSQLiteInstrumentation
        // wrapper used above. No column has NOT NULL or UNIQUE, so nulls and duplicate codes are
        // accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS country(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "country_code VARCHAR,country_name VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS province(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "country_code VARCHAR,province_code VARCHAR,province_name VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS city(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "province_code VARCHAR,city_code VARCHAR,city_name VARCHAR)");
        // Because of IF NOT EXISTS, calling this on a file that already has these tables does
        // nothing, which is why both onCreate and onUpgrade can call it.
        db.execSQL("CREATE TABLE IF NOT EXISTS region(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "city_code VARCHAR,region_code VARCHAR,region_name VARCHAR)");
    }
}
