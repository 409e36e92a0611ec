package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import java.time.Duration;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Recommended members: the list loads, and binding them all to a merchant checks its GW number first. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendMemberActivityTest {

    @Test
    public void listsMembersAndBindsThemAllToAMerchant() {
        StubServer server = StubServer.start();
        int before = server.received("sku/bindAllRecommendUsers").size();
        MyRecommendMemberActivity activity = Robolectric.buildActivity(MyRecommendMemberActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) activity.findViewById(R.id.tv_no_binding_number)).getText().toString().endsWith("：2"));

        activity.findViewById(R.id.right_ll).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView remind = dialog.findViewById(R.id.tv_remind);
        ((EditText) dialog.findViewById(R.id.ed_input_gw_number)).setText("GW12");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(activity.getString(R.string.input_gw_num_error), remind.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("sku/bindAllRecommendUsers").size() == before);

        ((EditText) dialog.findViewById(R.id.ed_input_gw_number)).setText("GW12345678");
        dialog.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> server.received("sku/bindAllRecommendUsers").size() > before && !dialog.isShowing());
        assertTrue(server.received("sku/bindAllRecommendUsers").get(before).body.contains("GW12345678"));
        // Lets the app's toast helper drop its shown toast, as it does a second after showing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
