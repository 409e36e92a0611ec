/*
 * Ties the generic BaseDao to SkuLoginAvatarBean rows keyed by Long, using the greenDAO DAO that
 * DaoFactory provides.
 */
package com.dratetix.yjg.database;

import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;

import org.greenrobot.greendao.AbstractDao;

public class EntityDao extends BaseDao<SkuLoginAvatarBean, Long> {

    @Override
    public AbstractDao<SkuLoginAvatarBean, Long> innerDao() {
        return DaoFactory.getSkuLoginAvatarDao();
    }
}
