package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.module.common.YJGMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Screens that nothing in the app opens (see README): each started with what its code reads, doing its job. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rejectedApplicationShowsWhyOrTheServiceHint() {
        Activity why = Robolectric.buildActivity(SkuOCApplyFailedActivity.class, to(SkuOCApplyFailedActivity.class)
                .putExtra("approveNote", "营业执照不清晰")).setup().get();
        assertEquals("营业执照不清晰", text(why, R.id.tv_detail_failed_reason));
        Activity hint = Robolectric.buildActivity(SkuOCApplyFailedActivity.class).setup().get();
        assertEquals("如有疑问请联系我们客服。", text(hint, R.id.tv_detail_failed_reason));
    }

    @Test
    public void deliveryStoreInstructionsShowItsHoursAndFees() {
        StoreInfo store = new StoreInfo();
        store.setName("惠民便利店");
        store.setShopType(2);
        store.setDeliveryTimeRange("09:00-18:00");
        store.setDeliveryFee(5);
        store.setMinAmountOfDelivery(20);
        store.setMinAmountOfFreeDelivery(50);
        Activity info = Robolectric.buildActivity(ShopInstructionsActivity.class, to(ShopInstructionsActivity.class)
                .putExtra("StoreInfo", store)).setup().get();
        assertEquals("配送时间", text(info, R.id.time));
        assertEquals("09:00 到 18:00", text(info, R.id.deliveryTimeRange));
        String fees = text(info, R.id.deliverymsg);
        assertTrue(fees, fees.contains("5.0(配送)") && fees.contains("20.0起送") && fees.endsWith("满50.0免配送费"));
    }

    @Test
    public void quickPayReceiptShowsTheOrderAndLeadsToTheOrders() {
        StubServer server = StubServer.start();
        PayActivityBean paid = new PayActivityBean();
        paid.setSalesOrderUID("SO-1");
        Activity receipt = Robolectric.buildActivity(SkuQuickPaySuccessDetailActivity.class, to(SkuQuickPaySuccessDetailActivity.class)
                .putExtra("PayActivityBean", paid)).setup().get();
        // The order block is on screen from the start; the detail's answer fills it.
        Wait.until(() -> receipt.findViewById(R.id.layout_order_info).getVisibility() == View.VISIBLE
                && text(receipt, R.id.tv_order_num).length() > 0);
        assertEquals("SO20240502001", text(receipt, R.id.tv_order_num));
        assertEquals("惠民便利店", text(receipt, R.id.tv_merchant_name));
        assertTrue(server.received("sku/getDetail").stream().anyMatch(r -> r.query.contains("SO-1")));
        receipt.findViewById(R.id.checkOrderRecord).performClick();
        Intent orders = shadowOf(receipt).getNextStartedActivity();
        assertEquals(YJGMainActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("3", orders.getStringExtra("position"));
    }

    @Test
    public void boundStoresOfTheOwnerAreListed() {
        StubServer server = StubServer.start();
        Activity stores = Robolectric.buildActivity(SkuBindStoreActivity.class).setup().get();
        android.widget.ListView list = stores.findViewById(R.id.lv_bind_store);
        // The first page; a list that shows its end asks for the next one.
        Wait.until(() -> list.getAdapter().getCount() >= 2);
        assertTrue(server.received("sku/getBindedSalesOutletsByOwner").get(0).body.contains("\"pageIndex\":1"));
    }

    @Test
    public void positionListsTheSavedAddressesAndHandsBackTheTappedOne() {
        StubServer.start();
        // The saved addresses are offered once the app knows where the user is.
        com.dratetix.yjg.application.GwtKeyApp.getInstance().setLocationInfo(new com.bellavio.library.bean.LocationInfo());
        Activity position = Robolectric.buildActivity(SkuPositionActivity.class).setup().get();
        android.widget.ListView list = position.findViewById(R.id.sku_position_locate_list);
        Wait.until(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertEquals(10001, shadowOf(position).getResultCode());
        com.bellavio.library.bean.LocationInfo chosen = (com.bellavio.library.bean.LocationInfo)
                shadowOf(position).getResultIntent().getSerializableExtra("LocationInfo");
        assertEquals(((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("ads"), chosen.getAddress());
    }

    @Test
    public void shopDetailsLoadTheStoreAroundTheFix() {
        StubServer server = StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        com.bellavio.library.bean.SalesList.ListBean outlet = new com.bellavio.library.bean.SalesList.ListBean();
        outlet.setSalesOutletUID("S2001");
        outlet.setSalesOutletName("示例便利店");
        Activity details = Robolectric.buildActivity(SkuShopDetails.class, to(SkuShopDetails.class).putExtra("ShopExtra", outlet)).setup().get();
        Wait.until(() -> {
            // A new fix each round: the same one again is not handed to the SDK (see Wait.gpsFix).
            shadowOf(manager).simulateLocation(Wait.gpsFix(23.13, 113.32));
            return details.findViewById(R.id.loadingIndicatorViewroot).getVisibility() == View.GONE;
        });
        assertEquals("示例便利店", text(details, R.id.shopname));
        assertEquals("08:00-22:00", text(details, R.id.businesshours));
        assertTrue(Wait.last(server, "sku/getStoreInfo").contains("113.3"));
    }

    @Test
    public void storeOrderFormHasATabPerEnabledWayOfService() throws Exception {
        StubServer.start();
        // The store as the shop's page hands it on: the backend's store answer.
        StoreInfo store = stubStore();
        try {
            Activity form = submitForm(store);
            android.support.design.widget.TabLayout tabs = form.findViewById(R.id.tab_name);
            assertEquals(2, tabs.getTabCount());
            assertEquals("外卖", String.valueOf(tabs.getTabAt(0).getText()));
            assertEquals("到店", String.valueOf(tabs.getTabAt(1).getText()));
            assertEquals("配送时间: 08:00-22:00", text(form, R.id.tv_business_time));
        } finally {
            com.dratetix.yjg.module.home.ShopHomeActivity.scheme = null;
        }
    }

    @Test
    public void pickUpTimesFollowADayWithNoneLeft() throws Exception {
        StubServer.start();
        StoreInfo store = stubStore();
        // Open and deliver 08:00-08:05: today has no time left at any hour, tomorrow has 08:00.
        store.setOpenTime("08:00");
        store.setCloseTime("08:05");
        store.setDeliveryTimeRange("08:00-08:05");
        store.getStateConfiguration().getDoorToDoor().setEnable(true);
        try {
            SkuStoreSubmitActivity form = submitForm(store);
            // Keep all three pages (send out, at the door, pick up) alive, each with its own time sheet.
            ((android.support.v4.view.ViewPager) form.findViewById(R.id.vp)).setOffscreenPageLimit(2);
            int pages = 0;
            for (android.support.v4.app.Fragment page : form.getSupportFragmentManager().getFragments()) {
                if (!(page instanceof com.bellavio.library.fragment.SkuStoreFragmentRoot)) {
                    continue;
                }
                pages++;
                page.getView().findViewById(R.id.rl_send_or_takeup).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                android.widget.ListView days = sheet.findViewById(R.id.listviewleft);
                android.widget.ListView times = sheet.findViewById(R.id.listviewright);
                days.performItemClick(days.getChildAt(1), 1, 0);
                assertEquals(1, times.getCount());

                // Back to today: the time list holds no slot of tomorrow's from the tap on, only the notice shows.
                days.performItemClick(days.getChildAt(0), 0, 0);
                assertEquals(page.toString(), 0, times.getCount());
                assertEquals(View.VISIBLE, sheet.findViewById(R.id.errmsg).getVisibility());
            }
            assertEquals(3, pages);
        } finally {
            com.dratetix.yjg.module.home.ShopHomeActivity.scheme = null;
        }
    }

    /** The store's order form with an empty cart. The caller clears the scheme it sets. */
    private static SkuStoreSubmitActivity submitForm(StoreInfo store) {
        com.bellavio.library.bean.SkuBaseResponse<Object> goods = new com.bellavio.library.bean.SkuBaseResponse<>();
        goods.setResData(new java.util.ArrayList<com.bellavio.library.bean.SKUProductList.ListBean>());
        // The form's pages read the scheme that the store page leaves behind.
        com.dratetix.yjg.module.home.ShopHomeActivity.scheme = new com.bellavio.library.bean.SchemeBean();
        return Robolectric.buildActivity(SkuStoreSubmitActivity.class, to(SkuStoreSubmitActivity.class)
                .putExtra("StoreInfo", store).putExtra("listBeanList", goods)).setup().windowFocusChanged(true).get();
    }

    private static StoreInfo stubStore() throws Exception {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.fromJson(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/responses/sku/getStoreInfo.json")), "UTF-8"), com.google.gson.JsonObject.class).get("resData"), StoreInfo.class);
    }
}
