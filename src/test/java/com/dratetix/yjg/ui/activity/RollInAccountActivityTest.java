package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Moving credit account A's balance into the exchange account: fee shown, amount checked, transfer sent. */
@RunWith(RobolectricTestRunner.class)
public class RollInAccountActivityTest {

    @Test
    public void showsTheFeeChecksTheAmountAndTransfers() {
        StubServer server = StubServer.start();
        int before = server.received("sku/balanceTransfers").size();
        Intent intent = new Intent().putExtra("canTransferBalance", "100").putExtra("type", "a");
        RollInAccountActivity activity = Robolectric.buildActivity(RollInAccountActivity.class, intent).setup().get();
        TextView fee = activity.findViewById(R.id.tv_handle_fee);
        Wait.until(() -> fee.getText().toString().startsWith("信用账户A转入可兑换手续费"));
        assertTrue(fee.getText().toString(), fee.getText().toString().endsWith("%"));

        EditText amount = activity.findViewById(R.id.ed_transfer_money);
        amount.setText("0.5");
        activity.findViewById(R.id.btn_confirm_withdrawal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("sku/balanceTransfers").size() == before);

        amount.setText("50");
        activity.findViewById(R.id.btn_confirm_withdrawal).performClick();
        Wait.until(() -> server.received("sku/balanceTransfers").size() > before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        String sent = server.received("sku/balanceTransfers").get(before).body;
        assertTrue(sent, sent.contains("\"transferType\":5") && sent.contains("\"transferAmount\":\"50\""));
    }
}
