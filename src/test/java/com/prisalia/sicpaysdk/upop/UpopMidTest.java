package com.prisalia.sicpaysdk.upop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.base.PrisaliaActivity;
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
public class UpopMidTest {

    @Test
    public void upopPageOffersTheSignedPayLinkAndOpensTheGatewayPage() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PrisaliaSdk.initEnvironment(app, PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", "{\"busi_code\":\"B00101\",\"merchant_no\":\"M400\",\"terminal_no\":\"T400\","
                + "\"token_id\":\"TK400\",\"show_upop_mid\":\"1\",\"key\":\"YOUR_MERCHANT_KEY\"}");
        bundle.putString("KEY_ORDER", "{\"OrderNo\":\"U400\"}");
        PrisaliaActivity page = Robolectric.buildActivity(PrisaliaActivity.class,
                PrisaliaActivity.createIntent(app, UPOPMidFragment.class).putExtras(bundle)).setup().get();

        String link = ((TextView) page.findViewById(R.id.pay_link)).getText().toString();
        assertTrue(link, link.startsWith(System.getProperty("yjg.backend") + "/preEntry.do?"));
        assertTrue(link, link.contains("token_id=TK400") && link.contains("&sign=")
                && !link.contains("show_upop_mid") && !link.contains("key="));
        page.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.pay_in_app).performClick();
        ShadowActivity.IntentForResult gateway = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("UPOP", new JSONObject(gateway.intent.getStringExtra("KEY_DATA")).getString("bank_code"));
    }
}
