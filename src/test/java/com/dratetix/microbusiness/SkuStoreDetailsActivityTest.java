package com.dratetix.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.fresh.FreshMachineActivity;
import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.dratetix.microbusiness.activity.SkuStoreSubmitActivity;
import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.fragment.SkuStoreGoodsDetailsFragment;
import com.dratetix.microbusiness.fragment.SkuStoreSubmitFragment;
import com.dratetix.microbusiness.widget.SkuHeadView;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PayActivity;
import com.dratetix.yjg.ui.activity.Wait;
import com.dratetix.yjg.util.PreferenceUtils;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/** A store opened from the fresh machine list: its points goods from the backend, and its pay button; a store's settlement to its order. */
@RunWith(RobolectricTestRunner.class)
public class SkuStoreDetailsActivityTest {

    /** The first store of the fresh machine list (花园路8号, a row without products), as its tap opens it. */
    private SkuStoreDetailsActivity open() {
        return opening().setup().get();
    }

    /** That store's screen, not yet created. */
    private ActivityController<SkuStoreDetailsActivity> opening() {
        GwtKeyApp.getInstance().setAppType("3");
        FreshMachineActivity home = Robolectric.buildActivity(FreshMachineActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.fm_store_rv);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.sku_store_main_relativelayout).performClick();
        return Robolectric.buildActivity(SkuStoreDetailsActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** The goods list of the store's goods tab, once it is shown. */
    private static ListView goods(SkuStoreDetailsActivity store) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof SkuStoreGoodsDetailsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }

    @Test
    public void pointsGoodsAreListedAndBoughtThroughPayment() {
        StubServer server = StubServer.start();
        SkuStoreDetailsActivity store = open();
        // The store's fragment is shown once its goods have loaded.
        Wait.until(() -> store.findViewById(R.id.sku_store_details_rbtn_points) != null
                && store.findViewById(R.id.sku_store_details_rbtn_points).getVisibility() == View.VISIBLE);
        View pointsTab = store.findViewById(R.id.sku_store_details_rbtn_points);
        java.util.List<StubServer.Request> asked = server.received("api/Product/GetPointCommissionSaleProductList");
        assertFalse(asked.get(asked.size() - 1).body, asked.get(asked.size() - 1).body.contains("null"));
        // The row has no phone: the store tab shows the service phone the app keeps.
        PreferenceUtils.setPrefString(store, "GwkeyPref", "skuPhone", "4008001234");
        store.findViewById(R.id.sku_store_details_rbtn_details).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("电话：4008001234", ((TextView) store.findViewById(R.id.store_details_info_tv_tel)).getText().toString());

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
        Wait.until(() -> shadowOf(store).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        java.util.List<StubServer.Request> sent = server.received("api/SalesOrder/PaySalesOrder");
        String order = sent.get(sent.size() - 1).body;
        assertTrue(order, order.contains("\"productUID\":\"P501\"") && order.contains("\"salesOutletUID\":\"F3001\""));
    }

    @Test
    public void aStoreTurnedWhileItsGoodsLoadShowsThemOnceIn() {
        StubServer.start();
        // Turned before the main looper runs: the first screen is gone when its goods' answer is handled.
        ActivityController<SkuStoreDetailsActivity> store = opening().create().start().resume().recreate();
        Wait.until(() -> goods(store.get()) != null && goods(store.get()).getAdapter().getCount() == 2);
    }

    @Test
    public void aStoreTurnedAfterItsGoodsLoadedStillShowsThem() {
        StubServer.start();
        ActivityController<SkuStoreDetailsActivity> store = opening().setup();
        Wait.until(() -> goods(store.get()) != null && goods(store.get()).getAdapter().getCount() == 2);
        // Turned: the screen saves its state, is destroyed, and is created again from that state.
        android.os.Bundle saved = new android.os.Bundle();
        store.pause().stop().saveInstanceState(saved).destroy();
        SkuStoreDetailsActivity again = Robolectric.buildActivity(SkuStoreDetailsActivity.class, store.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().get();
        assertEquals(2, goods(again).getAdapter().getCount());
    }

    @Test
    public void payButtonOpensTheOrderSubmitWhichPlacesThePickupOrder() {
        StubServer server = StubServer.start();
        SkuStoreDetailsActivity store = open();
        View pay = store.findViewById(R.id.sku_store_details_pay_btn);
        Wait.until(() -> pay.getVisibility() == View.VISIBLE);
        pay.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(store.getSupportFragmentManager().findFragmentById(R.id.sku_store_details_container)
                instanceof SkuStoreSubmitFragment);

        // A fresh machine is pick-up only; the pick-up time is set as the time picker sets it.
        SkuHeadView head = store.findViewById(R.id.sku_order_headview);
        assertEquals("花园路8号", ((TextView) head.findViewById(R.id.sku_orderdetails_headview_tv_address)).getText().toString());
        head.setTimeTv("", "2099-01-01 10:00");
        pay.performClick();
        Wait.until(() -> shadowOf(store).peekNextStartedActivity() != null);
        Intent payment = shadowOf(store).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("XS20261217001", ((PayActivityBean) payment.getSerializableExtra("PayActivityBean")).getOrderNumber());
        java.util.List<StubServer.Request> sent = server.received("api/SalesOrder/Add");
        String order = sent.get(sent.size() - 1).body;
        assertTrue(order, order.contains("\"salesOutletUID\":\"F3001\""));
    }

    @Test
    public void settlementOpensTheStoreOrderWhichPlacesTheChosenGoods() {
        StubServer server = StubServer.start();
        SkuStoreItem store = store("0"); // pick-up only
        store.getGoodsInfos().get(0).getGoodsItems().add(goods("P2", "矿泉水", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuStoreDetailsActivity.class)
                .putExtra("storeItem", store);
        SkuStoreDetailsActivity details = Robolectric.buildActivity(SkuStoreDetailsActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Two colas chosen in the store's goods list, then the goods tab's settlement button.
        ListView goods = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof SkuStoreGoodsDetailsFragment) {
                goods = f.getView().findViewById(R.id.list_view);
            }
        }
        View row = goods.getAdapter().getView(0, null, goods);
        row.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        row = goods.getAdapter().getView(0, row, goods);
        row.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        details.getSupportFragmentManager().findFragmentByTag("SkuStoreDetailsGoodsFragment").getView()
                .findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(SkuStoreSubmitActivity.class.getName(), order.getComponent().getClassName());

        // The order screen lists the chosen goods with their count and price.
        SkuStoreSubmitActivity submit = Robolectric.buildActivity(SkuStoreSubmitActivity.class, order).setup().get();
        ListView lines = submit.findViewById(R.id.sku_store_submit_listview);
        assertEquals(1, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("可乐", ((TextView) line.findViewById(R.id.sku_orderdetails_item_tv_name)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.sku_orderdetails_item_tv_amount)).getText().toString());
        assertEquals("¥3.50", ((TextView) line.findViewById(R.id.sku_orderdetails_item_tv_money)).getText().toString());

        // Its pay button places the pick-up order and opens the payment of it.
        ((SkuHeadView) submit.findViewById(R.id.sku_order_headview)).setTimeTv("", "2099-01-01 10:00");
        submit.findViewById(R.id.sku_store_details_pay_btn).performClick();
        Wait.until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        java.util.List<StubServer.Request> sent = server.received("api/SalesOrder/Add");
        String body = sent.get(sent.size() - 1).body;
        assertTrue(body, body.contains("\"productUID\":\"P1\"") && body.contains("\"quantity\":2")
                && body.contains("\"salesOutletUID\":\"SO01\"") && !body.contains("P2"));
    }

    @Test
    public void aDeliveringStoreWithoutAFreeDeliveryThresholdShowsItsDeliveryTerms() {
        StubServer.start();
        SkuStoreDetailsActivity details = Robolectric.buildActivity(SkuStoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkuStoreDetailsActivity.class)
                        .putExtra("storeItem", deliveringStore("5"))).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.findViewById(R.id.sku_store_details_rbtn_details).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("起送金额：¥20\n配送费：¥5",
                ((TextView) details.findViewById(R.id.store_details_info_tv_delivery)).getText().toString());
    }

    @Test
    public void deliveryIsChosenForAStoreThatNamesNoDeliveryFee() {
        StubServer.start();
        SkuStoreItem store = deliveringStore("");
        store.getGoodsInfos().get(0).getGoodsItems().get(0).setAmount("1");
        SkuStoreSubmitActivity submit = Robolectric.buildActivity(SkuStoreSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkuStoreSubmitActivity.class)
                        .putExtra("storeItem", store)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        submit.findViewById(R.id.sku_orderdetails_headview_order_left_ll).performClick();
        String cost = ((TextView) submit.findViewById(R.id.sku_orderdetails_headview_tv_deliverycost)).getText().toString();
        assertTrue(cost, cost.endsWith("满¥20.0起送）"));
    }

    @Test
    public void plusOnAGoodsDetailsWithNoAmountYetChoosesOne() {
        StubServer.start();
        SkuStoreItem store = deliveringStore("5");
        SkuGoodsItem cola = store.getGoodsInfos().get(0).getGoodsItems().get(0);
        cola.setAmount(null); // as the store's goods come from the backend, with their picture
        cola.setImgUrl("goods/p1.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuStoreDetailsActivity.class)
                .putExtra("storeItem", store).putExtra("goodsItem", cola)
                .putExtra("sortIndex", 0).putExtra("goodsPosition", 0);
        SkuStoreDetailsActivity details = Robolectric.buildActivity(SkuStoreDetailsActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        assertEquals("1", details.getData().getGoodsInfos().get(0).getGoodsItems().get(0).getAmount());
    }

    /** A store that delivers from ¥20, with the given delivery fee and an empty free-delivery threshold. */
    private static SkuStoreItem deliveringStore(String fee) {
        SkuStoreItem store = store("1");
        store.setDelivery_start_amount("20");
        store.setDeliveryFee(fee);
        store.setDeliveryMin(""); // as a store answered with an empty "delivery_mini_amount"
        return store;
    }

    /** 便民超市·东门 (ST01/SO01), which sells a cola, with the given isDelivery. */
    private static SkuStoreItem store(String isDelivery) {
        GwtKeyApp.getInstance().setAppType("1");
        SkuStoreItem store = new SkuStoreItem();
        store.setName("便民超市");
        store.setType("1");
        store.setIsDelivery(isDelivery);
        SalesList.ListBean outlet = new SalesList.ListBean();
        outlet.setSalesOutletName("便民超市·东门");
        store.setSalesListList_bean(outlet);
        StoreInfo info = new StoreInfo();
        info.setStoreUID("ST01");
        info.setSalesOutletUID("SO01");
        store.setStoreInfo(info);
        SkuGoodsInfo drinks = new SkuGoodsInfo();
        drinks.setGoodsItems(new LinkedList<SkuGoodsItem>());
        drinks.getGoodsItems().add(goods("P1", "可乐", "3.5"));
        store.setGoodsInfos(new LinkedList<SkuGoodsInfo>());
        store.getGoodsInfos().add(drinks);
        return store;
    }

    private static SkuGoodsItem goods(String id, String name, String price) {
        SkuGoodsItem item = new SkuGoodsItem();
        item.setId(id);
        item.setName(name);
        item.setPrice(price);
        item.setStock("9");
        item.setAmount("0");
        return item;
    }
}
