package com.dratetix.yjg.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.activity.OptimalActivity;
import com.dratetix.yjg.ui.activity.PartnerSubmitActivity;
import com.dratetix.yjg.ui.activity.PayActivityNew;
import com.dratetix.yjg.ui.activity.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Screens reached from the home tab by its own clicks open with what the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    private StubServer server;
    private Application app;
    private YJGMainActivity main;

    @Before
    public void locatedHomeTab() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        LoginInfo user = new LoginInfo();
        user.setCode("C100");
        GwtKeyApp.getInstance().setUserBean(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(YJGMainActivity.class, new Intent(app, YJGMainActivity.class).putExtra("position", "1")).setup().get();
        HomeTabTest.locateInGuangzhou();
        RecyclerView nearby = main.findViewById(R.id.nearby_recyclerView);
        Wait.until(() -> nearby.getAdapter().getItemCount() == 2);
    }

    @Test
    public void nearbyShopOpensItsPageWithCartAndGoods() {
        RecyclerView nearby = main.findViewById(R.id.nearby_recyclerView);
        nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_view).performClick();
        Activity shop = open(main);

        // The goods list comes with the store's page, once the store has loaded.
        goodsBound(shop);
        RecyclerView goods = shop.findViewById(R.id.recyclerview_right);
        // The cart bar, the store's minimum consumption and the goods of the served product list.
        assertEquals("¥", text(shop.findViewById(R.id.sku_order_goods_sumbit_tv_money_default)));
        assertEquals("35.00", text(((ViewGroup) shop.findViewById(R.id.minimum_consumption)).getChildAt(0)));
        assertTrue(goods.getAdapter().getItemCount() > 0);
    }

    @Test
    public void nearbyRowsOpenTheirOwnStoresWithTheirHours() {
        RecyclerView nearby = main.findViewById(R.id.nearby_recyclerView);
        String[][] stores = {{"东门便利店", "08:00-22:00"}, {"阳光水果行", "07:00-21:00"}};
        for (int row = 0; row < 2; row++) {
            nearby.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.shop_view).performClick();
            Activity shop = open(main);
            Wait.until(() -> shop.findViewById(R.id.shopName) != null && !text(shop.findViewById(R.id.shopName)).isEmpty());
            assertEquals(stores[row][0], text(shop.findViewById(R.id.shopName)));
            assertEquals(stores[row][1], text(shop.findViewById(R.id.numberOfActivities)));
            goodsBound(shop);
        }
    }

    @Test
    public void partnerStoreCartGoesToThePartnerFormWhichPlacesTheOrder() {
        RecyclerView picked = main.findViewById(R.id.picked_recyclerView);
        Wait.until(() -> picked.findViewHolderForAdapterPosition(1) != null);
        picked.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_list_item_view).performClick();
        Activity shop = open(main);
        goodsBound(shop);
        ((ViewGroup) shop.findViewById(R.id.recyclerview_right)).getChildAt(0).findViewById(R.id.add).performClick();
        shop.findViewById(R.id.sku_shop_home_shopping_cart).findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();

        Activity form = open(shop);
        assertEquals(PartnerSubmitActivity.class, form.getClass());
        String[] entries = {"李四", "13800138000", "440101199001011234", "lisi@example.com"};
        int[] inputs = {R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4};
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) form.findViewById(inputs[i]).findViewById(R.id.edit_text)).setText(entries[i]);
        }
        form.findViewById(R.id.button).performClick();

        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PayActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String order = Wait.last(server, "sku/addSalesOrder");
        assertTrue(order, order.contains("\"salesOutletUID\":\"S1002\"") && order.contains("\"productUID\":\"P1002\"")
                && order.contains("{\"userCode\":\"C100\",\"userName\":\"李四\",\"mobile\":\"13800138000\""));
    }

    @Test
    public void takeawayMenuListsShopsOnceItsCategoriesArrive() {
        menuItem("外卖").performClick();
        Activity takeaway = open(main);
        Wait.until(() -> !server.received("sku/getSalesOutletgetList").isEmpty());
        assertEquals(1, server.received("sku/getTakeawayCategory").size());
        // The first shop is laid out on screen, below the city header.
        RecyclerView shops = takeaway.findViewById(R.id.employ_content_view);
        Wait.until(() -> shops.findViewHolderForAdapterPosition(1) != null
                && shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_list_item_view) != null);
    }

    @Test
    public void ownShopGoodsOpenTheirDetailAndBuyPages() {
        menuItem("示例自营").performClick();
        Activity optimal = open(main);
        assertEquals(OptimalActivity.class, optimal.getClass());
        Wait.until(() -> optimal.findViewById(R.id.ly_left) != null);

        optimal.findViewById(R.id.ly_left).performClick();
        FragmentActivity detail = (FragmentActivity) open(optimal);
        Wait.until(() -> detail.getSupportFragmentManager().findFragmentByTag("SkuGoodsDetailsFragment") != null);
        View page = detail.getSupportFragmentManager().findFragmentByTag("SkuGoodsDetailsFragment").getView();
        assertEquals("鲜牛奶 250ml", text(page.findViewById(R.id.name)));

        optimal.findViewById(R.id.tv_bug_left).performClick();
        Activity buy = open(optimal);
        Wait.until(() -> buy.findViewById(R.id.tv_store_name) != null);
        assertEquals("示例便利店", text(buy.findViewById(R.id.tv_store_name)));
    }

    /**
     * Waits until the store's goods rows are bound, the last of what the store's page loads. A test that ends
     * before that leaves an answer on its way, which the next test's set-up would handle before Robolectric
     * has its new instrumentation.
     */
    private static void goodsBound(Activity shop) {
        Wait.until(() -> shop.findViewById(R.id.recyclerview_right) != null
                && ((ViewGroup) shop.findViewById(R.id.recyclerview_right)).getChildCount() > 0);
    }

    private Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private View menuItem(String name) {
        ViewGroup menu = main.findViewById(R.id.menuRv);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (holds((ViewGroup) menu.getChildAt(i), name)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    private static boolean holds(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(text(v)) || v instanceof ViewGroup && holds((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
