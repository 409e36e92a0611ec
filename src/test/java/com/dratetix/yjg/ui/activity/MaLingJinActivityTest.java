package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Service-code prizes: the list loads from the backend, and an old code is upgraded by its number. */
@RunWith(RobolectricTestRunner.class)
public class MaLingJinActivityTest {

    @Test
    public void listsThePrizesOfTheUsersServiceCodes() {
        StubServer server = StubServer.start();
        int before = server.received("sku/getMaLingjinList").size();
        MaLingJinActivity activity = Robolectric.buildActivity(MaLingJinActivity.class).setup().get();
        LRecyclerView list = activity.findViewById(R.id.rv_service_code);
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        Wait.until(() -> adapter.getItemCount() - adapter.getHeaderViewsCount() - adapter.getFooterViewsCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertTrue(server.received("sku/getMaLingjinList").get(before).body.contains("\"orderType\":0"));
    }

    @Test
    public void oldCodeIsUpgradedOnceItsNumberIsTyped() {
        StubServer server = StubServer.start();
        int before = server.received("sku/oldCodeUpgrade").size();
        Intent intent = new Intent().putExtra("SkuCode", "SC001");
        ActivityController<OldCodeUpgradeActivity> controller = Robolectric.buildActivity(OldCodeUpgradeActivity.class, intent).setup();
        OldCodeUpgradeActivity activity = controller.get();
        activity.findViewById(R.id.tv_confrim).performClick();
        assertEquals("先填写升级码编号再升级", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.edt_upgrade_code_number)).setText("UP123");
        activity.findViewById(R.id.tv_confrim).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级成功", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertEquals(805, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        String sent = server.received("sku/oldCodeUpgrade").get(before).body;
        assertTrue(sent, sent.contains("SC001") && sent.contains("UP123"));
    }
}
