package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    public void refusedVoucherBatchSwitchShowsTheReason() {
        StubServer.start();
        Intent intent = new Intent().putExtra("BatchUniqueID", "B2").putExtra("voucherType", 1);
        Activity activity = Robolectric.buildActivity(CouponCashInfoActivity.class, intent).setup().get();
        TextView sendOrStop = activity.findViewById(R.id.tv_send_or_stop);
        Wait.until(() -> activity.getString(R.string.Stop_issuing).contentEquals(sendOrStop.getText()));
        sendOrStop.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                && "该批次已停止发放".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText()));
        assertEquals(activity.getString(R.string.Stop_issuing), sendOrStop.getText().toString());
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
        assertTrue(shadowOf(note).getLastLoadDataWithBaseURL().data.contains("每人限领一张"));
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

    @Test
    public void newMerchantVoucherIsCheckedAndCreated() {
        StubServer server = StubServer.start();
        Wait.freshToasts();
        Activity activity = Robolectric.buildActivity(CreateCouponCashActivity.class).setup().get();
        int sentBefore = server.received("sku/createCouponCash").size();
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择发放开始时间", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.view_toast_rl_tv)).getText().toString());

        ((TextView) activity.findViewById(R.id.tv_start_time)).setText("2024-05-01");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("2024-05-31");
        ((EditText) activity.findViewById(R.id.et_consume_money)).setText("100");
        EditText discount = activity.findViewById(R.id.et_discount_money);
        discount.setText("0");
        ((EditText) activity.findViewById(R.id.et_all_num)).setText("5");
        ((EditText) activity.findViewById(R.id.et_day_num)).setText("30");
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals("优惠面值不可小于1", discount.getError().toString());
        assertEquals(sentBefore, server.received("sku/createCouponCash").size());
        // A value too long for an int is capped like any value over 10000.
        discount.setText("99999999999");
        assertEquals("10000", discount.getText().toString());

        discount.setText("10");
        activity.findViewById(R.id.tv_pay).performClick();
        Wait.until(() -> server.received("sku/createCouponCash").size() > sentBefore);
        String sent = Wait.last(server, "sku/createCouponCash");
        assertTrue(sent, sent.contains("\"deductionValue\":10") && sent.contains("\"totalAmount\":50") && sent.contains("\"validTime\":\"2024-05-01\""));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
