package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratetix.yjg.database.avatar.RongYunUserInfoProvider;
import com.dratetix.yjg.database.gen.RongYunUserInfoProviderDao;
import com.dratetix.yjg.rongyun.RongYunUserProvider;
import com.dratetix.yjg.rongyun.userinfo.ChatUserManager;
import com.dratetix.yjg.rongyun.userinfo.UserInfoDaoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imlib.model.UserInfo;
import stub.StubServer;

/** A chat user unknown to the device (here a store's merchant) is asked of the backend, cached and kept in the greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserStorageTest {

    @Test
    public void unknownChatUserIsFetchedAndStored() throws Exception {
        StubServer server = StubServer.start();
        // The Application has set the provider up.
        RongYunUserProvider provider = RongYunUserProvider.getInstance();

        assertNull(provider.getUserInfo("M1001"));
        List<RongYunUserInfoProvider> rows = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = UserInfoDaoHolder.getDao().queryBuilder()
                    .where(RongYunUserInfoProviderDao.Properties.Uid.eq("M1001")).build().list();
            if (!rows.isEmpty()) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(1, rows.size());
        assertEquals("Li Shop", rows.get(0).getUserName());
        assertEquals("http://images.example/head/8.png", rows.get(0).getHeadPortraitURL());
        assertEquals(1, server.received("sku/refreshRongYunUserInfo").size());
        assertEquals("{\"uid\":\"M1001\"}", server.received("sku/refreshRongYunUserInfo").get(0).body);
        UserInfo cached = ChatUserManager.getInstance().getUserInfoMap().get("M1001");
        // A store's merchant is shown by its store name.
        assertEquals("惠民便利店", cached.getName());
    }
}
