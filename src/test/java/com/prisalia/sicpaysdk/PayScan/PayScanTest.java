package com.prisalia.sicpaysdk.PayScan;

import static com.prisalia.sicpaysdk.CashierTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prisalia.R;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.PrisaliaSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayScanTest {

    @Test
    public void wechatScanPageShowsThePayCodeAndReturnsOncePaid() throws Exception {
        StubServer server = StubServer.start();
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        // The merchant's signing key, which the gateway's answers are signed with.
        MerchantConfig.setMerchantKey(RuntimeEnvironment.getApplication(), "YOUR_MERCHANT_KEY");
        Bundle bundle = new Bundle();
        bundle.putString(BasePayScanFragment.ORDER_KEY, "{\"OrderNo\":\"20261217002\",\"ProductName\":\"Rice\",\"ConvertAmount\":\"8.00\"}");
        bundle.putString(BasePayScanFragment.PAYDATA_KEY, "{\"token_id\":\"TK200\",\"merchant_no\":\"M200\",\"terminal_no\":\"T200\"}");
        bundle.putString(BasePayScanFragment.PAYINFO_KEY, "{\"bank_code\":\"WECHAT\",\"qrCode\":\"weixin://wxpay/bizpayurl?pr=abc\"}");
        Intent intent = PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), PayWechatScanFragment.class)
                .putExtras(bundle);
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class, intent).setup().get();

        Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.prisalia_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("weixin://wxpay/bizpayurl?pr=abc", read);
        assertFalse(page.isFinishing());
        // The gateway answers the order unpaid until the user pays it.
        StubServer.setPaid("TK200");

        await(page::isFinishing);
        StubServer.setPaid();
        JSONObject result = new JSONObject(shadowOf(page).getResultIntent().getStringExtra("prisaliaPayResult"));
        assertEquals("00", result.getString("resp_code"));
        assertEquals("20261217002", result.getString("order_no"));
        String query = server.received("queryOrder.do").get(0).query;
        assertEquals(true, query.contains("token_id=TK200") && query.contains("sign="));
    }

    @Test
    public void scanPageKeepsPollingWhenTheAnswerHasNoOrderYet() throws Exception {
        StubServer server = StubServer.start();
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        MerchantConfig.setMerchantKey(RuntimeEnvironment.getApplication(), "YOUR_MERCHANT_KEY");
        Bundle bundle = new Bundle();
        bundle.putString(BasePayScanFragment.ORDER_KEY, "{\"OrderNo\":\"20261217003\"}");
        bundle.putString(BasePayScanFragment.PAYDATA_KEY, "{\"token_id\":\"TK201\",\"merchant_no\":\"M200\",\"terminal_no\":\"T200\"}");
        bundle.putString(BasePayScanFragment.PAYINFO_KEY, "{\"bank_code\":\"WECHAT\",\"qrCode\":\"weixin://wxpay/bizpayurl?pr=def\"}");
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class, PrisaliaActivity.createIntent(
                RuntimeEnvironment.getApplication(), PayWechatScanFragment.class).putExtras(bundle)).setup().get();

        int answered = server.received("queryOrder.do").size();
        await(() -> server.received("queryOrder.do").size() >= answered + 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void scanPageShowsTheAustralianDollarPrefix() {
        PrisaliaSdk.initEnvironment(RuntimeEnvironment.getApplication(), PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        Bundle bundle = new Bundle();
        bundle.putString(BasePayScanFragment.ORDER_KEY, "{\"OrderNo\":\"20261217003\",\"ProductName\":\"Rice\",\"ConvertAmount\":\"8.00\",\"currencyType\":\"AUD\"}");
        bundle.putString(BasePayScanFragment.PAYDATA_KEY, "{\"token_id\":\"TK201\"}");
        bundle.putString(BasePayScanFragment.PAYINFO_KEY, "{\"bank_code\":\"WECHAT\",\"qrCode\":\"weixin://wxpay/bizpayurl?pr=abd\"}");
        ActivityController<PrisaliaActivity> page = Robolectric.buildActivity(PrisaliaActivity.class,
                PrisaliaActivity.createIntent(RuntimeEnvironment.getApplication(), PayWechatScanFragment.class).putExtras(bundle)).setup();
        assertEquals("AUD 8.00", ((TextView) page.get().findViewById(R.id.prisalia_order_amount)).getText().toString());
        page.pause();
    }
}
