package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Picking a coupon for an order: only this supermarket's coupons whose condition the order meets are usable. */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    @Test
    public void splitsCouponsIntoUsableAndDisabled() {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class)
                .putExtra("SuperMarketUID", "SM-1").putExtra("TotalMoney", 30.0).putExtra("GoodsNum", 3);
        SelectCouponActivity activity = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        ListView usable = activity.findViewById(R.id.lv_coupon_usable);
        ListView disabled = activity.findViewById(R.id.lv_coupon_disable);
        Wait.until(() -> usable.getAdapter() != null && disabled.getAdapter() != null);
        assertEquals(1, usable.getAdapter().getCount());
        assertEquals(1, disabled.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_disable_coupon).getVisibility());
        assertTrue(Wait.last(server, "sku/getCouponList").contains("\"couponStatus\":1"));
    }
}
