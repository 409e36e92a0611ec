package com.dratetix.yjg.database.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dratetix.yjg.database.avatar.RongYunUserInfoProvider;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;

/** The DAOs of one database connection (in the form greenDAO's generator writes). */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig rongYunUserInfoProviderDaoConfig;
    private final DaoConfig skuLoginAvatarBeanDaoConfig;

    private final RongYunUserInfoProviderDao rongYunUserInfoProviderDao;
    private final SkuLoginAvatarBeanDao skuLoginAvatarBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        rongYunUserInfoProviderDaoConfig = daoConfigMap.get(RongYunUserInfoProviderDao.class).clone();
        rongYunUserInfoProviderDaoConfig.initIdentityScope(type);

        skuLoginAvatarBeanDaoConfig = daoConfigMap.get(SkuLoginAvatarBeanDao.class).clone();
        skuLoginAvatarBeanDaoConfig.initIdentityScope(type);

        rongYunUserInfoProviderDao = new RongYunUserInfoProviderDao(rongYunUserInfoProviderDaoConfig, this);
        skuLoginAvatarBeanDao = new SkuLoginAvatarBeanDao(skuLoginAvatarBeanDaoConfig, this);

        registerDao(RongYunUserInfoProvider.class, rongYunUserInfoProviderDao);
        registerDao(SkuLoginAvatarBean.class, skuLoginAvatarBeanDao);
    }

    public void clear() {
        rongYunUserInfoProviderDaoConfig.clearIdentityScope();
        skuLoginAvatarBeanDaoConfig.clearIdentityScope();
    }

    public RongYunUserInfoProviderDao getRongYunUserInfoProviderDao() {
        return rongYunUserInfoProviderDao;
    }

    public SkuLoginAvatarBeanDao getSkuLoginAvatarBeanDao() {
        return skuLoginAvatarBeanDao;
    }
}
