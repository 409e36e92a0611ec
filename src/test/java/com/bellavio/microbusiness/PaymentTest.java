package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bellavio.TestSupport;
import com.bellavio.microbusiness.data.bean.PaymentItem;
import com.bellavio.microbusiness.util.GFTPayUtil;
import com.bellavio.microbusiness.util.UnionPayUtil;
import com.bellavio.microbusiness.util.WxPayUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

/** Paying: the open payment methods are offered, and the pay stand-ins answer a payment check with "unpaid". */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private Activity activity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.signIn(activity);
        return activity;
    }

    @Test
    public void onlyOpenPaymentMethodsAreOffered() throws Exception {
        StubServer.start();
        List<String> offered = new ArrayList<>();
        GFTPayUtil.getPaymentPlatform(activity(), items -> {
            for (PaymentItem item : items) {
                offered.add(item.getName());
            }
        }, 2);
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !offered.isEmpty();
        });
        assertEquals("[UNION_PAY, WX_PAY]", offered.toString());
    }

    @Test
    public void paymentChecksAnswerUnpaid() throws Exception {
        StubServer server = StubServer.start();
        Handler handler = new Handler(Looper.getMainLooper());
        WxPayUtil.newInstance(activity()).doWxPaymentResult("SO301", "", "", handler);
        UnionPayUtil.newInstance(activity()).doUnionPaymentResult("SO301", "", "20231115100000", "", handler);
        TestSupport.await(() -> server.received("weiXinPay/checkOrder").size() == 1
                && server.received("unionPay/checkOrder").size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A paid answer ("1") would show the success dialog; unpaid ("0") shows only the reason.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
