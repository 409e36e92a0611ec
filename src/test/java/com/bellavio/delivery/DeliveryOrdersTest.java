package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bellavio.delivery.data.Urls;
import com.bellavio.delivery.data.bean.AuthenticateInfo;
import com.bellavio.delivery.data.bean.UserOrderInfo;
import com.bellavio.delivery.data.util.HttpInterfaceManager;
import com.or.common.bean.ResultBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The delivery jobs, through HttpInterfaceManager on the paths in Urls, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrdersTest {

    @Test
    public void waitingOrdersAreListedAndOneIsGrabbed() {
        StubServer server = StubServer.start();
        ResultBean list = HttpInterfaceManager.getDeliveryOrderInfo("tok", Urls.getWaitingOrderList, 0, 20);
        List<UserOrderInfo> orders = (List<UserOrderInfo>) list.getResultData();
        assertEquals(1, orders.size());
        UserOrderInfo order = orders.get(0);
        assertEquals("体育西路2号", order.getSend_goods_address());

        ResultBean grab = HttpInterfaceManager.grabOder("tok", order.getStore_id(), order.getCode());
        assertEquals("1", grab.getResultCode());
        String sent = last(server, Urls.grabOrder);
        assertTrue(sent, sent.contains("storeId=101") && sent.contains("orderCode=DO801"));
    }

    @Test
    public void goingOnLineSendsTheNewStatus() {
        StubServer server = StubServer.start();
        assertEquals("1", HttpInterfaceManager.changeOnOffOnline("tok", "1").getResultCode());
        assertTrue(last(server, Urls.changeOnOffOnline).contains("status=1"));
    }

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
