package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Voucher and shop screens that load from the backend: voucher batch details, promotion notes, picked shops. */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    @Test
    public void voucherBatchShowsItsDetailsAndStopsIssuing() {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("BatchUniqueID", "B1").putExtra("voucherType", 1);
        Activity activity = Robolectric.buildActivity(CouponCashInfoActivity.class, intent).setup().get();
        TextView sendOrStop = activity.findViewById(R.id.tv_send_or_stop);
        Wait.until(() -> activity.getString(R.string.Stop_issuing).contentEquals(sendOrStop.getText()));
        assertEquals("2024-05-01", text(activity, R.id.tv_start_time));
        assertEquals("广州、深圳", text(activity, R.id.tv_promotion_area));
        assertTrue(Wait.last(server, "sku/getCouponCashInfo").contains("\"batchUniqueID\":\"B1\""));

        sendOrStop.performClick();
        Wait.until(() -> activity.getString(R.string.Began_issue).contentEquals(sendOrStop.getText()));
        String sent = Wait.last(server, "sku/startCouponCashSend");
        assertTrue(sent, sent.contains("\"isStop\":\"true\"") && sent.contains("\"batchUID\":\"B1\""));
    }

    @Test
    public void promotionNotesShowTheValidityAndText() {
        StubServer.start();
        Intent intent = new Intent().putExtra("promotionUniqueID", "P1");
        Activity activity = Robolectric.buildActivity(CouponDescribeActivity.class, intent).setup().get();
        TextView validity = activity.findViewById(R.id.tv_coupon_describe_validity);
        Wait.until(() -> validity.getText().length() > 0);
        assertEquals("2024-05-01 00:00:00 一 2024-05-31 23:59:59", validity.getText().toString());
        WebView note = activity.findViewById(R.id.wv_coupon_describe);
        assertTrue(shadowOf(note).getLastLoadData().data.contains("每人限领一张"));
    }

    @Test
    public void pickedShopsAreListedAroundTheGivenPlace() {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("lat", 23.1).putExtra("lon", 113.3);
        Activity activity = Robolectric.buildActivity(HomePickedShopActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Wait.until(() -> ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2);
        String sent = Wait.last(server, "sku/getPickeddSupermarketList");
        assertTrue(sent, sent.contains("113.3") && sent.contains("23.1"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
