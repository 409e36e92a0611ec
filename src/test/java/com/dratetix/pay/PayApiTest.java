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
import com.bellavio.library.manager.RetrofitManage;
import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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

    /** A pre-pay that cannot reach the gateway says so, instead of ending with nothing shown. */
    @Test
    public void prePayThatCannotConnectShowsTheNetworkMessage() throws Exception {
        StubServer.start();
        Field service = RetrofitManage.class.getDeclaredField("mHttpService");
        service.setAccessible(true);
        String backend = System.getProperty("yjg.backend");
        // Nothing listens on port 1: the connection is refused.
        System.setProperty("yjg.backend", "http://127.0.0.1:1");
        service.set(RetrofitManage.getInstance(), null);
        try {
            PayApi.getInstance(RuntimeEnvironment.getApplication()).prePay(order(), null);
        } finally {
            System.setProperty("yjg.backend", backend);
            service.set(RetrofitManage.getInstance(), null);
        }
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connection_time_out),
                ShadowToast.getTextOfLatestToast());
    }
}
