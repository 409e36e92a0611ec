package com.dratetix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratetix.pay.callback.PayResultCallback;
import com.dratetix.pay.callback.PrePayCallback;
import com.dratetix.pay.model.PayResult;
import com.dratetix.pay.model.PrePayParams;
import com.dratetix.pay.model.PrePayResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayApiTest {

    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PrePayParams order() {
        PrePayParams params = new PrePayParams();
        params.setUserId("U1");
        params.setSymbol("RMB");
        params.setShopId("S2001");
        params.setCode("SO-42");
        params.setRecordType("1");
        params.setTag("t");
        params.setOrderName("GWT消费");
        params.setOrderNum("SO-42");
        params.setCallbackUrl("gtPay");
        params.setPayMode("WX_PAY");
        return params;
    }

    /** The pre-pay opens a trade and hands on where to pay; the pay check of that order answers unpaid. */
    @Test
    public void prePayOpensATradeAndThePayCheckAnswersUnpaid() throws Exception {
        StubServer server = StubServer.start();
        PayApi api = PayApi.getInstance(RuntimeEnvironment.getApplication());
        final List<PrePayResultData> trades = new ArrayList<PrePayResultData>();
        api.prePay(order(), new PrePayCallback() {
            @Override
            public void onResult(PrePayResultData data) {
                trades.add(data);
            }
        });
        waitFor(trades);
        assertEquals("https://pay.example/cashier?trade=T9001", trades.get(0).getPayData());

        final List<PayResult> results = new ArrayList<PayResult>();
        api.payResult(order(), new PayResultCallback() {
            @Override
            public void onResult(PayResult result) {
                results.add(result);
            }
        });
        waitFor(results);
        assertEquals("0", results.get(0).getResultCode());
        assertTrue(server.received("ghtPay/checkOrder").size() > 0);
    }
}
