package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
        MyRecommendMemberActivity activity = open();
        assertTrue(((TextView) activity.findViewById(R.id.tv_no_binding_number)).getText().toString().endsWith("：2"));

        pickFromMenu(activity, R.id.tv_select_all);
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

    @Test
    public void bindingAfterACancelledSelectionAsksForATickAgain() {
        StubServer.start();
        MyRecommendMemberActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv);
        pickFromMenu(activity, R.id.tv_select);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_select_number)).getText().toString());

        // 取消 leaves the selection and reloads the members, none of them ticked.
        activity.findViewById(R.id.right_ll).performClick();
        Wait.until(() -> activity.getString(R.string.Bound_business).contentEquals(((TextView) activity.findViewById(R.id.right_tv)).getText()));
        pickFromMenu(activity, R.id.tv_select);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.bt_binding).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The screen once its two members are listed. */
    private static MyRecommendMemberActivity open() {
        MyRecommendMemberActivity activity = Robolectric.buildActivity(MyRecommendMemberActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        return activity;
    }

    /** Taps the title bar's right button and then the item of its menu. */
    private static void pickFromMenu(MyRecommendMemberActivity activity, int item) {
        activity.findViewById(R.id.right_ll).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }
}
