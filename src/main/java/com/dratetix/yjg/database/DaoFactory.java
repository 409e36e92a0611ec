package com.dratetix.yjg.database;

import com.dratetix.yjg.database.gen.SkuLoginAvatarBeanDao;

/** The greenDAO DAOs of the current {@link BaseDao} session. */
public class DaoFactory {

    private DaoFactory() {
    }

    public static SkuLoginAvatarBeanDao getSkuLoginAvatarDao() {
        return BaseDao.session.getSkuLoginAvatarBeanDao();
    }
}
