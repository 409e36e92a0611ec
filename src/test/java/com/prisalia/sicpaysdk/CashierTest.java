package com.prisalia.sicpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.PrisaliaActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierTest {
    StubServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StubServer.start();
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
    }

    @After
    public void tearDown() {
        StubServer.setPaid();
        StubServer.setForgeSignatures(false);
    }

    /** The XML the app last sent on {@code path}, decrypted. */
    String sentXml(String path) {
        java.util.List<StubServer.Request> sent = backend.received(path);
        return sent.get(sent.size() - 1).body;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static int rowOf(ListView list, String bankCode) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof JSONObject && bankCode.equals(((JSONObject) item).optString("BankCode"))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void cashierTakesAUnionPayPaymentAndHandsTheResultBack() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        JSONObject order = new JSONObject().put("busi_code", "B00135").put("merchant_no", "M100")
                .put("terminal_no", "T100").put("token_id", "TK100").put("access_type", "2");
        CashierLauncher.startCashierWithTitle(caller, order, "Pay");
        Intent cashierIntent = shadowOf(caller).getNextStartedActivityForResult().intent;

        PrisaliaActivity cashier = Robolectric.buildActivity(PrisaliaActivity.class, cashierIntent).setup().get();
        ListView list = cashier.findViewById(R.id.base_lv);
        await(() -> rowOf(list, "UNION_APP") >= 0);
        assertTrue(rowOf(list, "APPWECHAT") > 0 && rowOf(list, "APPALIPAY") > 0);
        assertEquals("Green tea", ((TextView) cashier.findViewById(R.id.prisalia_goods_name)).getText().toString());
        assertTrue(sentXml("interfaceWeb2/appSDK/queryPayments.do").contains("<token_id><![CDATA[TK100]]></token_id>"));

        int row = rowOf(list, "UNION_APP");
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        ShadowActivity shadowCashier = shadowOf(cashier);
        await(() -> shadowCashier.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult plugin = shadowCashier.getNextStartedActivityForResult();
        assertEquals("TN20261217001", plugin.intent.getStringExtra("tn"));

        // The UnionPay stand-in answers "not paid"; here the user pays in the plugin, and the gateway has the order paid.
        StubServer.setPaid("TK100");
        shadowCashier.receiveResult(plugin.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        await(cashier::isFinishing);

        JSONObject result = new JSONObject(shadowCashier.getResultIntent().getStringExtra("prisaliaPayResult"));
        assertEquals("00", result.getString("resp_code"));
        assertEquals("P20261217001", result.getString("pay_no"));
        assertTrue(sentXml("interfaceWeb2/appSDK/paySubmit.do").contains("UNION_APP"));
    }

    @Test
    public void quickPayAsksForTheCardOpensTheGatewayPageAndBacksOutUnpaid() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        CashierLauncher.startCashier(caller, new JSONObject().put("busi_code", "B00135").put("merchant_no", "M100")
                .put("terminal_no", "T100").put("token_id", "TK100"));
        PrisaliaActivity cashier = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ListView list = cashier.findViewById(R.id.base_lv);
        await(() -> rowOf(list, "ABCQBY") >= 0);
        int row = rowOf(list, "ABCQBY");
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        PrisaliaActivity quick = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();

        quick.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) quick.findViewById(R.id.bank_number)).setText("6222020000000000");
        quick.findViewById(R.id.next_btn).performClick();
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(quick).getNextStartedActivityForResult().intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.prisalia_page_content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("yjg.backend") + "/preEntry.do?"));

        page.onBackPressed();
        PrisaliaActivity result = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        TextView tip = result.findViewById(R.id.prisalia_pay_result_tip);
        await(() -> "支付结果未知".contentEquals(tip.getText()));
    }

    @Test
    public void resultPageAsksTheGatewayAndHandsBackThePaidOrder() throws Exception {
        StubServer.setPaid("TK100");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("KEY_DATA", "{\"merchant_no\":\"M100\",\"token_id\":\"TK100\"}");
        bundle.putString("KEY_ORDER", "{\"OrderNo\":\"20261217001\",\"PayStatus\":\"0\"}");
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class,
                PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), PrisaliaPayResultFragment.class)
                        .putExtras(bundle)).setup().get();
        await(page::isFinishing);

        JSONObject result = new JSONObject(shadowOf(page).getResultIntent().getStringExtra("prisaliaPayResult"));
        assertEquals("00", result.getString("resp_code"));
        assertEquals("12.50", result.getString("amount"));
        assertTrue(sentXml("interfaceWeb2/appSDK/queryBill.do").contains("<token_id><![CDATA[TK100]]></token_id>"));
    }

    @Test
    public void cashierRefusesAGatewayAnswerWithAForgedSignature() throws Exception {
        StubServer.setForgeSignatures(true);
        Activity caller = Robolectric.setupActivity(Activity.class);
        CashierLauncher.startCashier(caller, new JSONObject().put("busi_code", "B00135").put("merchant_no", "M100")
                .put("terminal_no", "T100").put("token_id", "TK100"));
        PrisaliaActivity cashier = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        await(cashier::isFinishing);

        JSONObject result = new JSONObject(shadowOf(cashier).getResultIntent().getStringExtra("prisaliaPayResult"));
        assertEquals("99", result.getString("resp_code"));
        assertEquals("sign error", result.getString("resp_desc"));
    }

    @Test
    public void cashierWithInvalidDataEndsWithTheParamsMessage() throws Exception {
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("KEY_DATA", "not json");
            PrisaliaActivity cashier = Robolectric.buildActivity(PrisaliaActivity.class,
                    PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), PrisaliaCashierHomeFragment.class)
                            .putExtras(bundle)).setup().get();
            await(cashier::isFinishing);
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();

            JSONObject result = new JSONObject(shadowOf(cashier).getResultIntent().getStringExtra("prisaliaPayResult"));
            assertTrue(result.getString("resp_desc").contains("not json"));
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void sdkWebPageShowsTheAddressItIsGiven() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("KEY_URL", System.getProperty("yjg.backend") + "/ad/detail.html");
        bundle.putString("KEY_TITLE", "Offer");
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class,
                PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), SDKWebviewFragment.class)
                        .putExtras(bundle)).setup().get();

        assertEquals("Offer", ((TextView) page.findViewById(R.id.prisalia_title_text)).getText().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.prisalia_page_content)).getChildAt(0);
        assertEquals(System.getProperty("yjg.backend") + "/ad/detail.html", shadowOf(web).getLastLoadedUrl());
    }
}
