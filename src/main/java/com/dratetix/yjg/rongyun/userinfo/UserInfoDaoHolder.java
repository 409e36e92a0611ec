package com.dratetix.yjg.rongyun.userinfo;

import com.dratetix.yjg.database.gen.DaoSession;
import com.dratetix.yjg.database.gen.RongYunUserInfoProviderDao;

public class UserInfoDaoHolder {
    /**
     * Each call opens a new DaoSession and replaces the one ChatUserManager holds.
     */
    public static RongYunUserInfoProviderDao getDao() {
        DaoSession daoSession = ChatUserManager.getInstance().createDaoSession();
        return daoSession.getRongYunUserInfoProviderDao();
    }
}
