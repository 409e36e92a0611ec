package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.TestSupport;
import com.bellavio.microbusiness.ui.activity.SkuAuthenticateActivity;
import com.bellavio.microbusiness.ui.activity.SkuPointsDetailsActivity;
import com.bellavio.microbusiness.ui.activity.SkuReturnPointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** The SKU screens that the mine tab opens, with what the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class SkuScreensTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        SKUInitializer.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pointListsShowTheirEntries() throws Exception {
        ListView returns = Robolectric.buildActivity(SkuReturnPointActivity.class).setup().get().findViewById(R.id.sku_points_list);
        TestSupport.await(() -> returns.getAdapter().getCount() == 1);
        assertEquals("2023-11-16  120  已返还", returns.getAdapter().getItem(0));

        ListView details = Robolectric.buildActivity(SkuPointsDetailsActivity.class).setup().get().findViewById(R.id.sku_points_list);
        TestSupport.await(() -> details.getAdapter().getCount() == 1);
        assertEquals("2023-11-15 10:00:00  消费  28.50", details.getAdapter().getItem(0));
    }

    @Test
    public void identityCheckIsShownAndSent() throws Exception {
        SkuAuthenticateActivity activity = Robolectric.buildActivity(SkuAuthenticateActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.sku_authenticate_tv_status);
        TestSupport.await(() -> "已认证".equals(status.getText().toString()));
        ((EditText) activity.findViewById(R.id.sku_authenticate_et_code)).setText("6061");
        activity.findViewById(R.id.sku_authenticate_btn_submit).performClick();
        TestSupport.await(() -> "认证已提交".equals(status.getText().toString()));
        String sent = server.received("cMember/personalIdentification").get(0).body;
        assertEquals(true, sent.contains("verificationCode=6061") && sent.contains("token=tok"));
    }
}
