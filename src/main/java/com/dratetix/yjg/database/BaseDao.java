/*
 * Wraps greenDAO so that each entity DAO can insert, update, delete and read through one static
 * helper and one session that every subclass and instance shares. init or initWithName must run
 * first, because they build the helper and open a writable session; close, or a later init, tears
 * both down. Each operation opens a new session first, through openWritable for writes or
 * openReadable for reads, and then asks the subclass's innerDao() for its generated DAO. Write
 * methods turn a thrown SQLiteException into a false return, while every read except load lets
 * exceptions reach the caller.
 */
package com.dratetix.yjg.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dratetix.yjg.database.gen.DaoMaster;
import com.dratetix.yjg.database.gen.DaoMaster.DevOpenHelper;
import com.dratetix.yjg.database.gen.DaoSession;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @param <M> 实体类
 * @param <K> 主键类型
 */

public abstract class BaseDao<M, K> implements Dao<M, K> {

    /**
     * Only init uses this name; initWithName lets the caller choose another file.
     */
    private static final String defaultDatabaseName = "gft_store.db";
    /**
     * Null before init and after close; any operation run then throws NullPointerException from
     * writableDatabase or readableDatabase, which the SQLiteException catches below do not handle.
     */
    private static DevOpenHelper helper;
    /**
     * Every open call replaces this with a new session, so all subclasses use whichever session
     * was opened last.
     */
    protected static DaoSession session;

    /**
     * Each subclass returns the generated DAO for its entity; every operation calls this only
     * after opening a session.
     */
    public abstract AbstractDao<M, K> innerDao();

    /**
     * 初始化Helper, 使用默认的数据库gft_store.db
     *
     * @param context Context
     */
    public static void init(@NonNull Context context) {
        // createHelper closes any earlier helper and session first, so calling init again drops
        // the old connection before the new one opens.
        helper = createHelper(context, defaultDatabaseName);
        // Opening the writable database here makes SQLiteOpenHelper create or upgrade the file
        // during init rather than on first use.
        openWritable();
    }

    /**
     * 初始化Helper 支持不同数据库名
     *
     * @param context  Context
     * @param dbName   数据库名
     */
    public static void initWithName(@NonNull Context context, @NonNull String dbName) {
        helper = createHelper(context, dbName);
        openWritable();
    }

    protected static void openReadable() throws SQLiteException {
        // A new DaoMaster and session are built on every call, and the new session replaces the
        // shared one instead of reusing it.
        DaoMaster daoMaster = new DaoMaster(readableDatabase());
        session = daoMaster.newSession();
    }

    protected static void openWritable() throws SQLiteException {
        DaoMaster daoMaster = new DaoMaster(writableDatabase());
        session = daoMaster.newSession();
    }

    private static SQLiteDatabase writableDatabase() {
        return helper.getWritableDatabase();
    }

    private static SQLiteDatabase readableDatabase() {
        return helper.getReadableDatabase();
    }

    /**
     * 关闭已有连接后创建新的数据库连接Helper
     *
     * @param context Context
     * @param dbName  数据库名
     * @return 新的Helper
     */
    private static DevOpenHelper createHelper(@NonNull Context context, @Nullable String dbName) {
        // Closing first releases the old helper's connection and clears the session before the
        // replacement helper is made.
        close();
        return new DevOpenHelper(context, dbName, null);
    }

    /**
     * 关闭数据库
     */
    public static void close() {
        // The null checks let close run twice, or before init, without throwing.
        if (helper != null) {
            helper.close();
            helper = null;
        }
        if (session != null) {
            session.clear();
            session = null;
        }
    }

    @Override
    public void clearSession() {
        // Only the session is dropped and the helper stays open, so the next operation rebuilds a
        // session without another init.
        if (session != null) {
            session.clear();
            session = null;
        }
    }

    @Override
    public boolean open() {
        boolean isOpen = true;
        // Catches any Exception, including the NullPointerException thrown when init has not run,
        // and reports it as false.
        try {
            openWritable();
        } catch (Exception e) {
            isOpen = false;
        }
        return isOpen;
    }

    @Override
    public boolean insert(@NonNull M entity) {
        boolean inserted = false;
        if (entity == null)
            return inserted;
        try {
            // Only SQLiteException is caught, so other runtime exceptions from greenDAO reach the
            // caller; the same pattern holds for each write method below.
            openWritable();
            innerDao().insert(entity);
            inserted = true;
        } catch (SQLiteException e) {
        }
        return inserted;
    }

    @Override
    public boolean update(@NonNull M entity) {
        boolean updated = false;
        if (entity == null)
            return updated;
        try {
            openWritable();
            innerDao().update(entity);
            updated = true;
        } catch (SQLiteException e) {
        }
        return updated;
    }

    @Override
    public boolean insertOrReplace(@NonNull M entity) {
        boolean inserted = false;
        if (entity == null)
            return inserted;
        try {
            openWritable();
            innerDao().insertOrReplace(entity);
            inserted = true;
        } catch (SQLiteException e) {
        }
        return inserted;
    }

    @Override
    public boolean deleteByKey(K key) {
        boolean deleted = false;
        try {
            // A key whose string form is empty, such as "" for a String key, returns false without
            // touching the database; a null key throws NullPointerException here, and the catch
            // does not take it.
            if (key.toString().isEmpty())
                return false;
            openWritable();
            innerDao().deleteByKey(key);
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public boolean deleteByKeys(K... key) {
        boolean deleted = false;
        try {
            openWritable();
            // All keys are deleted in one transaction, so an SQLiteException partway through rolls
            // the whole batch back and returns false.
            innerDao().deleteByKeyInTx(key);
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public boolean saveAll(List<M> entityList) {
        boolean saved = false;
        try {
            // A null or empty list returns false without opening a session.
            if (entityList==null || entityList.size()==0) return false;
            openWritable();
            // saveInTx updates entities that have a key and inserts those that don't, all in one
            // transaction.
            innerDao().saveInTx(entityList);
            saved = true;
        } catch (SQLiteException e) {
        }
        return saved;
    }

    @Override
    public boolean clearTable() {
        boolean deleted = false;
        try {
            openWritable();
            innerDao().deleteAll();
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public boolean delete(@NonNull M entity) {
        boolean deleted = false;
        if (entity == null)
            return deleted;
        try {
            openWritable();
            innerDao().delete(entity);
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public boolean deleteEach(M... entity) {
        boolean deleted = false;

        // Only a null array is rejected; an empty array is not.
        if (entity == null)
            return deleted;

        try {
            openWritable();
            innerDao().deleteInTx(entity);
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public boolean deleteAll(List<M> entityList) {
        boolean deleted = false;
        try {
            if (entityList ==null || entityList.size()==0) return false;
            openWritable();
            innerDao().deleteInTx(entityList);
            deleted = true;
        } catch (SQLiteException e) {
        }
        return deleted;
    }

    @Override
    public M load(@NonNull K key) {
        M entity = null;
        try {
            // The result is null both when no row has this key and when the read throws
            // SQLiteException.
            openReadable();
            entity = innerDao().load(key);
        } catch (SQLiteException e) {
        }
        return entity;
    }

    @Override
    public List<M> loadAll() {
        openReadable();
        return innerDao().loadAll();
    }

    @Override
    public List<M> loadRange(int page, int pageSize) {
        openReadable();
        // Pages start at 0: page 2 with pageSize 10 gives offset 20, which returns rows 21 to 30.
        return innerDao().queryBuilder().offset(page * pageSize).limit(pageSize).list();
    }

    @Override
    public long pageCount(int pageSize) {
        // Counts through innerDao() without opening a session first, so it uses whatever session
        // is current.
        final long l = innerDao().queryBuilder().count();
        // With 25 rows and pageSize 10, 25/10 = 2 with remainder 5, so the last page is 2. With 20
        // rows the result is 2 with remainder 0, which drops to 1. With 0 rows it stays 0. A
        // pageSize of 0 throws ArithmeticException.
        long page = l / pageSize;
        if (page > 0 && l % pageSize == 0) {
            page--;  //整除时最后一页的页码减一, 页码从0开始
        }
        return page;
    }

    @Override
    public boolean refresh(@NonNull M entity) {
        boolean updated = false;
        if (entity == null)
            return updated;
        try {
            openWritable();
            innerDao().refresh(entity);
            updated = true;
        } catch (SQLiteException e) {
        }
        return updated;
    }

    @Override
    public void runInTransaction(Runnable runnable) {
        // Opening first guarantees that session is non-null after clearSession, as long as the
        // helper still exists.
        openWritable();
        // There is no catch here, so a SQLiteException, like any other exception thrown by the
        // runnable, reaches the caller.
        session.runInTx(runnable);
    }

    @Override
    public boolean insertAll(@NonNull List<M> entityList) {
        boolean result = false;
        try {
            if (entityList ==null || entityList.size()==0) return false;
            openWritable();
            // Every entity is inserted, so an existing key makes the transaction throw and the
            // method returns false.
            innerDao().insertInTx(entityList);
            result = true;
        } catch (SQLiteException e) {
        }
        return result;
    }

    @Override
    public boolean updateAll(@NonNull List<M> entityList) {
        boolean result = false;
        try {
            if (entityList ==null || entityList.size()==0) return false;
            openWritable();
            innerDao().updateInTx(entityList);
            result = true;
        } catch (SQLiteException e) {
        }
        return result;
    }

    @Override
    public QueryBuilder<M> queryBuilder() {
        openReadable();
        return innerDao().queryBuilder();
    }

    @Override
    public List<M> queryRaw(String where, String... selectionArg) {
        openReadable();
        // where is appended after the entity's SELECT, as in "where name is ?", and each ? takes
        // the next selectionArg.
        return innerDao().queryRaw(where, selectionArg);
    }

    /**
     * 进行原生的条件查询, 返回Query对象
     *
     * @param where        条件语句
     * @param selectionArg 条件参数
     * @return Query对象
     */
    public Query<M> queryBuilderRaw(String where, Object... selectionArg) {
        openReadable();
        // Builds a reusable Query without running it; the caller executes it later, for example
        // with list().
        return innerDao().queryRawCreate(where, selectionArg);
    }

    /**
     * 进行原生的条件查询, 参数以集合传入, 返回Query对象
     *
     * @param where        条件语句
     * @param selectionArg 条件参数集合
     * @return Query对象
     */
    public Query<M> queryBuilderCollection(String where, Collection<Object> selectionArg) {
        openReadable();
        // Works like queryBuilderRaw, except the arguments come as a collection and bind in its
        // iteration order.
        return innerDao().queryRawCreateListArgs(where, selectionArg);
    }
}
