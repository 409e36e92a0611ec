package com.dratetix.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.SalesList;
import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.dratetix.microbusiness.data.bean.PayActivityBean;
import com.dratetix.microbusiness.fragment.SkuStoreSubmitFragment;
import com.dratetix.microbusiness.widget.SkuHeadView;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** A store opened from the fresh machine list: its points goods from the backend, and its pay button. */
@RunWith(RobolectricTestRunner.class)
public class SkuStoreDetailsActivityTest {

    private SkuStoreDetailsActivity open() {
        GwtKeyApp.getInstance().setAppType("3");
        SalesList.ListBean outlet = new SalesList.ListBean();
        outlet.setSalesOutletUID("F3001");
        outlet.setSalesOutletName("生鲜柜·花园小区");
        outlet.setSalesOutletType(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuStoreDetailsActivity.class)
                .putExtra("storeItem", outlet);
        return Robolectric.buildActivity(SkuStoreDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void pointsGoodsAreListedAndBoughtThroughPayment() {
        StubServer server = StubServer.start();
        SkuStoreDetailsActivity store = open();
        View pointsTab = store.findViewById(R.id.sku_store_details_rbtn_points);
        MainLooper.until(() -> pointsTab.getVisibility() == View.VISIBLE);

        pointsTab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView points = store.getSupportFragmentManager().findFragmentByTag("SkuStoreDetailsPointsFragment")
                .getView().findViewById(R.id.list_view);
        View row = points.getAdapter().getView(0, null, points);
        assertEquals("五常大米5kg", ((TextView) row.findViewById(R.id.sku_store_point_tv_name)).getText().toString());
        row.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        row = points.getAdapter().getView(0, row, points);
        assertTrue(row.findViewById(R.id.fragment_sku_points_goods_btn_settlement).isEnabled());
        row.findViewById(R.id.fragment_sku_points_goods_btn_settlement).performClick();
        MainLooper.until(() -> shadowOf(store).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        java.util.List<StubServer.Request> sent = server.received("api/SalesOrder/PaySalesOrder");
        String order = sent.get(sent.size() - 1).body;
        assertTrue(order, order.contains("\"productUID\":\"P501\"") && order.contains("\"salesOutletUID\":\"F3001\""));
    }

    @Test
    public void payButtonOpensTheOrderSubmitWhichPlacesThePickupOrder() {
        StubServer server = StubServer.start();
        SkuStoreDetailsActivity store = open();
        View pay = store.findViewById(R.id.sku_store_details_pay_btn);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(store.getSupportFragmentManager().findFragmentById(R.id.sku_store_details_container)
                instanceof SkuStoreSubmitFragment);

        // A fresh machine is pick-up only; the pick-up time is set as the time picker sets it.
        SkuHeadView head = store.findViewById(R.id.sku_order_headview);
        head.setTimeTv("", "2099-01-01 10:00");
        pay.performClick();
        MainLooper.until(() -> shadowOf(store).peekNextStartedActivity() != null);
        Intent payment = shadowOf(store).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("XS20261217001", ((PayActivityBean) payment.getSerializableExtra("PayActivityBean")).getOrderNumber());
        java.util.List<StubServer.Request> sent = server.received("api/SalesOrder/Add");
        String order = sent.get(sent.size() - 1).body;
        assertTrue(order, order.contains("\"salesOutletUID\":\"F3001\""));
    }
}
