/*
 * Keeps per-gwNum data in SQLite through DatabaseManager: payment error records, a read of the
 * user's payment method, and two recent-keyword lists, one for product search and one for address
 * search. Every method is static. Each builds a parameterized statement, has DatabaseManager run
 * it, and closes any Cursor it gets back in a finally block. Failed lookups fall back to a default
 * (false, null, an empty string or an empty list) instead of throwing. Writes go through execSql,
 * execSql2 or execSql3, which print and drop SQL errors, so a statement that fails is invisible to
 * callers.
 */
package com.dratetix.yjg.database;

import android.database.Cursor;

import com.bellavio.library.bean.PayErrorRecord;

import java.util.ArrayList;
import java.util.List;

public class LocalDataDao {



    /*================================ 查询出类用户支持的支付方式记录 表 ================================*/




    /**
     * 查询是否存在记录
     */
    private static boolean existsErrorRecord(String gwToken) {
        boolean foundUser = false;
        Cursor cur = null;
        try {
            cur = DatabaseManager.getInstance().rawQuery("select " + "_id" + " from user_error_record where gwNum=?", new String[]{gwToken});
            if (null != cur) {
                // The loop stops at the first row, so this only checks whether at least one row
                // matches. A null cursor or any exception leaves the answer false.
                while (cur.moveToNext()) {
                    foundUser = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }

        return foundUser;
    }

    public static void insertErrorRecord(PayErrorRecord userErrorRecord) {
        // This does not look for an existing row first. The four values bind in the order of the
        // column list.
        DatabaseManager.getInstance().execSql("insert into user_error_record(gwNum,errorMinute,errorDay,recentErrorTime) values(?,?,?,?)",
                new String[]{
                        userErrorRecord.getGwNumber(),
                        userErrorRecord.getErrorMinute(),
                        userErrorRecord.getErrorDay(),
                        userErrorRecord.getRecentErrorTime()
                });
    }

    public static void updateErrorRecord(PayErrorRecord userErrorRecord) {
        if (userErrorRecord != null) {
            // gwNum is last in the array because its placeholder is the last one, in the where
            // clause. Every row with that gwNum gets the new values, and a null record does
            // nothing.
            DatabaseManager.getInstance().execSql2("update user_error_record set errorMinute=?,errorDay=?,recentErrorTime=? where gwNum=?",
                    new String[]{
                            userErrorRecord.getErrorMinute(),
                            userErrorRecord.getErrorDay(),
                            userErrorRecord.getRecentErrorTime(),
                            userErrorRecord.getGwNumber()
                    });
        }
    }

    public static PayErrorRecord queryErrorRecord(String gwToken) {
        PayErrorRecord paySdk = null;
        // A first query checks that a row exists, so a missing gwNum returns null without building
        // a record.
        if (existsErrorRecord(gwToken)) {
            Cursor cur = null;
            try {
                cur = DatabaseManager.getInstance().rawQuery("select * from user_error_record where gwNum=?", new String[]{gwToken});
                // Each matching row replaces paySdk, so when one gwNum has several rows the last
                // one read wins. gwNumber comes from the argument, and currTime is the read time
                // in milliseconds, not a stored column.
                while (cur != null && cur.moveToNext()) {
                    paySdk = new PayErrorRecord();
                    paySdk.setErrorMinute(cur.getString(cur.getColumnIndex("errorMinute")));
                    paySdk.setErrorDay(cur.getString(cur.getColumnIndex("errorDay")));
                    paySdk.setRecentErrorTime(cur.getString(cur.getColumnIndex("recentErrorTime")));
                    paySdk.setGwNumber(gwToken);
                    paySdk.setCurrTime(String.valueOf(System.currentTimeMillis()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }

        return paySdk;
    }

    public static String queryUserMethod(String gwToken) {
        String method = "";
        Cursor cur = null;
        try {
            cur = DatabaseManager.getInstance().rawQuery("select * from user_method where gwNum=?", new String[]{gwToken});
            // The result is an empty string when no row matches or the query fails. When several
            // rows match, the last row's method is kept.
            while (cur != null && cur.moveToNext()) {
                method = cur.getString(cur.getColumnIndex("method"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return method;
    }

       /*****************************商品搜索关键词*****************************/

    public static boolean hasSearchKeyword(String gwNumber) {
        boolean result = false;
        Cursor cur = null;
        try {
            cur = DatabaseManager.getInstance().rawQuery("select " + "_id" + " from sku_search_keyword where gwNum=?", new String[]{gwNumber});
            // The early return on a null cursor still passes through the finally block. The method
            // returns true once any keyword is stored for gwNumber.
            if (null == cur) {
                return false;
            }
            if (cur.moveToNext()) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }

        return result;
    }

    public static boolean containsSearchKeyword(String gwNumber, String keyword) {
        boolean result = false;
        Cursor cur = null;
        try {
            // Matches gwNum and keyword exactly, so it tells whether insertSearchKeyword would add
            // a repeat.
            cur = DatabaseManager.getInstance().rawQuery("select " + "_id" + " from sku_search_keyword where gwNum=? and keyword=?", new String[]{gwNumber, keyword});
            if (null == cur) {
                return false;
            }
            if (cur.moveToNext()) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }

        return result;
    }

    public static void insertSearchKeyword(String gwNumber, String keyword) {
        // A null gwNumber or keyword is skipped silently, and no duplicate check is made here.
        if (gwNumber != null && keyword != null) {
            DatabaseManager.getInstance().execSql("insert into sku_search_keyword(gwNum,keyword) values(?,?)", new String[]{gwNumber, keyword});
        }
    }

    public static boolean deleteSearchKeyword(String gwNumber, String keyword) {
        boolean result = true;
        try {
            // execSql3 prints and drops SQL errors, so this returns false only when opening the
            // database throws. A delete that matches no row still returns true.
            DatabaseManager.getInstance().execSql3("delete from sku_search_keyword where gwNum=? and keyword = ?", new String[]{gwNumber, keyword});
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        }
        return result;
    }

    public static boolean deleteSearchKeywords(String gwNumber) {
        boolean result = true;
        try {
            // Clears the whole list for gwNumber, with the same return rule as
            // deleteSearchKeyword.
            DatabaseManager.getInstance().execSql3("delete from sku_search_keyword where gwNum=?", new String[]{gwNumber});
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        }
        return result;
    }

    public static List<String> listSearchKeywords(String gwNumber) {
        List<String> result = null;
        Cursor cur = null;
        try {
            // Returns newest first by _id, capped at ten. For example, with ids 1 to 12 stored for
            // one gwNum, the list holds the keywords of ids 12 down to 3.
            cur = DatabaseManager.getInstance().rawQuery("select * from sku_search_keyword where gwNum=? order by _id desc limit 10", new String[]{gwNumber});
            // The list is created after the query returns. A null cursor therefore gives an empty
            // list, a throw while opening the database leaves the result null, and a failure
            // partway through returns the rows read so far.
            result = new ArrayList<>();
            while (null != cur && cur.moveToNext()) {
                result.add(cur.getString(cur.getColumnIndex("keyword")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return result;
    }

       /*****************************地址搜索关键词*****************************/

    public static boolean hasAddressSearchKeyword(String gwNumber) {
        boolean result = false;
        Cursor cur = null;
        try {
            // The address-keyword methods mirror the product ones above, on
            // sku_address_search_keyword, with the same null, duplicate and error rules.
            cur = DatabaseManager.getInstance().rawQuery("select " + "_id" + " from sku_address_search_keyword where gwNum=?", new String[]{gwNumber});
            if (null == cur) {
                return false;
            }
            if (cur.moveToNext()) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }

        return result;
    }

    public static boolean containsAddressSearchKeyword(String gwNumber, String keyword) {
        boolean result = false;
        Cursor cur = null;
        try {
            cur = DatabaseManager.getInstance().rawQuery("select " + "_id" + " from sku_address_search_keyword where gwNum=? and keyword=?", new String[]{gwNumber, keyword});
            if (null == cur) {
                return false;
            }
            if (cur.moveToNext()) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }

        return result;
    }

    public static void insertAddressSearchKeyword(String gwNumber, String keyword) {
        if (gwNumber != null && keyword != null) {
            // Null values are skipped silently. containsAddressSearchKeyword is the check that
            // prevents storing the same keyword twice.
            DatabaseManager.getInstance().execSql("insert into sku_address_search_keyword(gwNum,keyword) values(?,?)", new String[]{gwNumber, keyword});
        }
    }

    public static boolean deleteAddressSearchKeyword(String gwNumber, String keyword) {
        boolean result = true;
        try {
            // As with the product list, this returns false only when the database cannot be
            // opened.
            DatabaseManager.getInstance().execSql3("delete from sku_address_search_keyword where gwNum=? and keyword = ?", new String[]{gwNumber, keyword});
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        }
        return result;
    }

    public static boolean deleteAddressSearchKeywords(String gwNumber) {
        boolean result = true;
        try {
            DatabaseManager.getInstance().execSql3("delete from sku_address_search_keyword where gwNum=?", new String[]{gwNumber});
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        }
        return result;
    }

    public static List<String> listAddressSearchKeywords(String gwNumber) {
        List<String> result = null;
        Cursor cur = null;
        try {
            // Uses the same newest-ten ordering, and the same null-versus-empty results, as
            // listSearchKeywords.
            cur = DatabaseManager.getInstance().rawQuery("select * from sku_address_search_keyword where gwNum=? order by _id desc limit 10", new String[]{gwNumber});
            result = new ArrayList<>();
            while (null != cur && cur.moveToNext()) {
                result.add(cur.getString(cur.getColumnIndex("keyword")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return result;
    }





}
