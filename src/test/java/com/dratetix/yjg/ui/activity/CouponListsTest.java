package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The coupon and voucher lists the backend answers, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class CouponListsTest {

    @Test
    public void myCouponsAreListedAndLeadToTheExpiredOnes() {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        awaitItems(activity, R.id.lv_coupon, 2);
        assertTrue(Wait.last(server, "sku/getCouponList").contains("\"couponStatus\":1"));
        View expired = activity.findViewById(R.id.ll_goto_expired_coupon);
        assertEquals(View.VISIBLE, expired.getVisibility());
        expired.performClick();
        assertEquals(CouponDisabledActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantVouchersAreListedAndANewOneCanBeStarted() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(CouponCashOwnCodeActivity.class).setup().get();
        awaitItems(activity, R.id.lv_coupon_cash_owncode, 1);
        activity.findViewById(R.id.tv_create_coupon_cash).performClick();
        assertEquals(CreateCouponCashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredVouchersOfTheSignedInUserAreListed() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setUid("U100");
        GwtKeyApp.getInstance().setUserBean(user);
        Activity activity = Robolectric.buildActivity(CouponCashDisabledActivity.class).setup().get();
        awaitItems(activity, R.id.lv_coupon_cash, 1);
        assertTrue(Wait.last(server, "sku/getCouponCashList").contains("\"consumerUID\":\"U100\""));
    }

    @Test
    public void couponCentreListsTheFirstCategory() {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        awaitItems(activity, R.id.mRecyclerView, 2);
        assertTrue(Wait.last(server, "sku/getCouponCenterList").contains("C1"));
    }

    @Test
    public void couponCentreTabTappedDuringARefreshShowsItsOwnCoupons() {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        awaitItems(activity, R.id.mRecyclerView, 2);
        ((LRecyclerView) activity.findViewById(R.id.mRecyclerView)).refresh();
        ((ViewGroup) activity.findViewById(R.id.ly_type)).getChildAt(1).performClick();
        awaitItems(activity, R.id.mRecyclerView, 1);
        assertTrue(Wait.last(server, "sku/getCouponCenterList").contains("C2"));
    }

    private static void awaitItems(Activity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        Wait.until(() -> list.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == count);
    }
}
