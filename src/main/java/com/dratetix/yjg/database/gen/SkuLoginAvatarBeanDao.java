package com.dratetix.yjg.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SKU_LOGIN_AVATAR_BEAN" (in the form greenDAO's generator writes). */
public class SkuLoginAvatarBeanDao extends AbstractDao<SkuLoginAvatarBean, Long> {

    public static final String TABLENAME = "SKU_LOGIN_AVATAR_BEAN";

    /** Properties of entity SkuLoginAvatarBean: can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserGwNum = new Property(1, String.class, "userGwNum", false, "USER_GW_NUM");
        public final static Property UserMobile = new Property(2, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property UserAvatar = new Property(3, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property SortLoginTime = new Property(4, int.class, "sortLoginTime", false, "SORT_LOGIN_TIME");
    }

    public SkuLoginAvatarBeanDao(DaoConfig config) {
        super(config);
    }

    public SkuLoginAvatarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SKU_LOGIN_AVATAR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_GW_NUM\" TEXT," +
                "\"USER_MOBILE\" TEXT," +
                "\"USER_AVATAR\" TEXT," +
                "\"SORT_LOGIN_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKU_LOGIN_AVATAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkuLoginAvatarBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userGwNum = entity.getUserGwNum();
        if (userGwNum != null) {
            stmt.bindString(2, userGwNum);
        }

        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(3, userMobile);
        }

        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(4, userAvatar);
        }
        stmt.bindLong(5, entity.getSortLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkuLoginAvatarBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userGwNum = entity.getUserGwNum();
        if (userGwNum != null) {
            stmt.bindString(2, userGwNum);
        }

        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(3, userMobile);
        }

        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(4, userAvatar);
        }
        stmt.bindLong(5, entity.getSortLoginTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SkuLoginAvatarBean readEntity(Cursor cursor, int offset) {
        SkuLoginAvatarBean entity = new SkuLoginAvatarBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userGwNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userMobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userAvatar
            cursor.getInt(offset + 4) // sortLoginTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SkuLoginAvatarBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserGwNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortLoginTime(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SkuLoginAvatarBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SkuLoginAvatarBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SkuLoginAvatarBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
