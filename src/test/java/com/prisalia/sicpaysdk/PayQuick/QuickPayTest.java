package com.prisalia.sicpaysdk.PayQuick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.prisalia.R;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.PayResultListener;
import com.prisalia.sicpaysdk.PrisaliaSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickPayTest {

    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void quickPayTakesTheCardOpensTheGatewayPageAndReturnsItsResult() throws Exception {
        StubServer.start();
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", "{\"busi_code\":\"B00137\",\"merchant_no\":\"M300\",\"terminal_no\":\"T300\",\"token_id\":\"TK300\",\"key\":\"YOUR_MERCHANT_KEY\"}");
        bundle.putString("KEY_VALUE", "ABCQBY");
        bundle.putString("KEY_ORDER", "{\"OrderNo\":\"Q300\",\"ConvertAmount\":\"5.00\"}");
        PrisaliaActivity quick = Robolectric.buildActivity(PrisaliaActivity.class,
                PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), PayQuickBankNumberFragment.class)
                        .putExtras(bundle)).setup().get();

        ((EditText) quick.findViewById(R.id.bank_number)).setText("6222020000000000");
        quick.findViewById(R.id.next_btn).performClick();
        ShadowActivity.IntentForResult payPage = shadowOf(quick).getNextStartedActivityForResult();
        assertTrue(new JSONObject(payPage.intent.getStringExtra("KEY_DATA")).optString("user_bank_card_no").equals("6222020000000000"));

        PrisaliaActivity gateway = Robolectric.buildActivity(PrisaliaActivity.class, payPage.intent).setup().get();
        WebView web = findWebView(gateway.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("yjg.backend") + "/preEntry.do?"));
        assertTrue(url, url.contains("user_bank_card_no=6222020000000000") && url.contains("&sign=") && !url.contains("key="));

        // The gateway's page reports the payment through the SDK's script bridge.
        PayResultListener page = (PayResultListener) shadowOf(web).getJavascriptInterface("nativeObject");
        page.paySuccess("order_no=Q300&pay_no=P300&success=paid&sign=abc");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gateway.isFinishing());
        Intent paid = shadowOf(gateway).getResultIntent();
        JSONObject result = new JSONObject(paid.getStringExtra("prisaliaPayResult"));
        assertEquals("00", result.getString("resp_code"));
        assertEquals("P300", result.getString("pay_no"));
        assertFalse(result.has("sign"));

        shadowOf(quick).receiveResult(payPage.intent, Activity.RESULT_OK, paid);
        assertTrue(quick.isFinishing());
        assertEquals(paid.getStringExtra("prisaliaPayResult"),
                shadowOf(quick).getResultIntent().getStringExtra("prisaliaPayResult"));
    }

    @Test
    public void presetCardIsSubmittedOnceEvenWhenTheScreenIsRecreated() throws Exception {
        StubServer.start();
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", "{\"busi_code\":\"B00137\",\"merchant_no\":\"M300\",\"terminal_no\":\"T300\",\"token_id\":\"TK300\"}");
        bundle.putString("KEY_CARDNO", "6222020000000000");
        org.robolectric.android.controller.ActivityController<PrisaliaActivity> controller = Robolectric.buildActivity(
                PrisaliaActivity.class, PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(),
                        PayQuickBankNumberFragment.class).putExtras(bundle)).setup();
        assertTrue(shadowOf(controller.get()).getNextStartedActivityForResult() != null);

        controller.recreate();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivityForResult());
    }
}
