package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetix.yjg.database.BaseDao;
import com.dratetix.yjg.database.EntityDao;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;
import com.dratetix.yjg.database.gen.SkuLoginAvatarBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The accounts that signed in on the device are kept in the greenDAO store, newest first. */
@RunWith(RobolectricTestRunner.class)
public class LoginAvatarStorageTest {

    private static SkuLoginAvatarBean account(String gw, int sort) {
        SkuLoginAvatarBean b = new SkuLoginAvatarBean();
        b.setUserGwNum(gw);
        b.setUserMobile("1380000000" + sort);
        b.setSortLoginTime(sort);
        return b;
    }

    @Test
    public void accountsAreStoredListedAndPaged() {
        BaseDao.init(RuntimeEnvironment.getApplication());
        EntityDao dao = new EntityDao();
        for (int i = 0; i < 40; i++) {
            assertTrue(dao.insert(account("GW" + i, i)));
        }
        assertTrue(dao.insert(account("", 99)));
        assertFalse(dao.insert(null));

        List<SkuLoginAvatarBean> recent = dao.queryBuilder()
                .where(SkuLoginAvatarBeanDao.Properties.UserGwNum.notEq(""))
                .orderDesc(SkuLoginAvatarBeanDao.Properties.Id).limit(10).build().list();
        assertEquals(10, recent.size());
        assertEquals("GW39", recent.get(0).getUserGwNum());

        assertEquals(20, dao.loadRange(1, 20).size());
        assertEquals("GW20", dao.loadRange(1, 20).get(0).getUserGwNum());
        assertEquals(2, dao.pageCount(20));
        SkuLoginAvatarBean first = dao.load(recent.get(9).getId());
        assertEquals("GW30", first.getUserGwNum());
        assertTrue(dao.delete(first));
        assertEquals(40, dao.loadAll().size());
    }
}
