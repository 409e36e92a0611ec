package com.dratetix.gwpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dratetix.gwpayment.bean.DiscountInfo;
import com.dratetix.gwpayment.bean.OrderInfo;
import com.dratetix.yjg.ui.activity.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** An order's discount check: the backend's verdict on the order reaches the caller as its toast. */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderDiscountTest {

    @Test
    public void unpaidOrderReportsTheBackendsReason() {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfo order = new OrderInfo();
        order.setToken("T-1");
        order.setOrderNum("GW20261217");
        final DiscountInfo[] got = new DiscountInfo[1];
        CheckOrderDiscount.newInstance(activity).checkOrderDiscount(order, info -> got[0] = info);
        Wait.until(() -> got[0] != null);
        assertEquals("订单未支付", got[0].getResultToast());
        java.util.List<StubServer.Request> sent = server.received("cOrder/checkOrder");
        String form = sent.get(sent.size() - 1).body;
        assertTrue(form, form.contains("token=T-1") && form.contains("code=GW20261217"));
    }
}
