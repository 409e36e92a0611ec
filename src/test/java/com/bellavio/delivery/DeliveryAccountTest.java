package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellavio.delivery.data.Urls;
import com.bellavio.delivery.data.bean.AuthenticateInfo;
import com.bellavio.delivery.data.util.HttpInterfaceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The delivery identity check and store binding, through HttpInterfaceManager on the paths in Urls. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAccountTest {

    @Test
    public void identityCheckAndStoreBinding() {
        StubServer server = StubServer.start();
        AuthenticateInfo info = (AuthenticateInfo) HttpInterfaceManager.checkAuthenticateStatus("tok").getResultData();
        assertEquals("已认证", info.getStatusName());

        assertEquals("1", HttpInterfaceManager.bindStore("tok", "便利店一号", 101, 1).getResultCode());
        assertTrue(last(server, Urls.bindStore).contains("select_store_id=101"));
    }

    private static String last(StubServer server, String path) {
        List<StubServer.Request> requests = server.received(path);
        return requests.get(requests.size() - 1).body;
    }
}
