package com.dratetix.yjg.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SchemeBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PayActivityNew;
import com.dratetix.yjg.ui.activity.Wait;
import com.dratetix.yjg.ui.fragment.SkuNewStoreDetailsFragment2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Ordering from a shop's page: goods into the cart, the order form, and on to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Test
    public void cartOrderedForPickUpOpensThePayScreenOfTheNewOrder() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100");
        GwtKeyApp.getInstance().setUserBean(user);
        SchemeBean scheme = new SchemeBean();
        scheme.setSalesOutletUID("S2001");
        Application app = RuntimeEnvironment.getApplication();
        ShopHomeActivity shop = shopWithGoods(scheme);
        ((ViewGroup) shop.findViewById(R.id.recyclerview_right)).getChildAt(0).findViewById(R.id.add).performClick();
        shop.findViewById(R.id.sku_shop_home_shopping_cart).findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();

        // The order form's one tab here (the cart is below the delivery minimum) is the pick-up one.
        Wait.until(() -> form(shop) != null);
        View form = form(shop);
        form.findViewById(R.id.rl_send_or_takeup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView days = sheet.findViewById(R.id.listviewleft);
        ListView times = sheet.findViewById(R.id.listviewright);
        days.performItemClick(days.getChildAt(1), 1, 0);
        times.performItemClick(times.getChildAt(0), 0, 0);
        ((EditText) form.findViewById(R.id.editText1)).setText("13800138000");
        shop.findViewById(R.id.sku_shop_home_shopping_cart_wiat_pay).findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();

        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivityNew.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO-31", ((PayActivityNewPar) pay.getSerializableExtra("PayActivityNewPar")).getDetailByCodeBean().getUid());
        List<StubServer.Request> sent = server.received("sku/addSalesOrder");
        String order = sent.get(sent.size() - 1).body;
        assertTrue(order, order.contains("\"productUID\":\"P1002\"") && order.contains("\"mobileNo\":\"13800138000\""));
    }

    @Test
    public void backOnAProductOpenedStraightToItsOrderFormKeepsThePayBar() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100");
        GwtKeyApp.getInstance().setUserBean(user);
        SchemeBean scheme = new SchemeBean();
        scheme.setSalesOutletUID("S2001");
        scheme.setSource(2);
        scheme.setProductUID("P1001");
        Application app = RuntimeEnvironment.getApplication();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent(app, ShopHomeActivity.class).putExtra("SchemeBean", scheme)).setup().get();
        Wait.until(() -> shop.getSupportFragmentManager().findFragmentByTag("SkuStoreSubmitFragment") != null);

        // Back asks whether to cancel the order; the order form stays, so its pay bar must stay too.
        shop.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.sku_shop_home_shopping_cart_wiat_pay).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.sku_shop_home_shopping_cart).getVisibility());
    }

    @Test
    public void shopPageWithCategoriesBesideItsGoodsListsThem() {
        StubServer.start();
        SchemeBean scheme = new SchemeBean();
        scheme.setSalesOutletUID("S2001");
        ShopHomeActivity shop = shopWithGoods(scheme);

        SkuNewStoreDetailsFragment2 page = new SkuNewStoreDetailsFragment2();
        shop.getSupportFragmentManager().beginTransaction().add(R.id.sku_store_details_fragment_pager, page).commitNow();
        ViewGroup categories = page.getView().findViewById(R.id.recyclerview_left);
        ViewGroup goods = page.getView().findViewById(R.id.recyclerview_right);
        Wait.until(() -> goods.getChildCount() > 0);
        assertEquals("乳品", ((TextView) categories.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
        assertEquals("鲜牛奶 250ml", ((TextView) goods.getChildAt(0).findViewById(R.id.my_test)).getText().toString());
    }

    private static ShopHomeActivity shopWithGoods(SchemeBean scheme) {
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("SchemeBean", scheme)).setup().get();
        Wait.until(() -> shop.findViewById(R.id.recyclerview_right) != null
                && ((ViewGroup) shop.findViewById(R.id.recyclerview_right)).getChildCount() > 0);
        return shop;
    }

    private static View form(ShopHomeActivity shop) {
        android.support.v4.app.Fragment submit = shop.getSupportFragmentManager().findFragmentByTag("SkuStoreSubmitFragment");
        ViewPager pages = submit == null || submit.getView() == null ? null : (ViewPager) submit.getView().findViewById(R.id.vp);
        return pages == null ? null : pages.getChildAt(0);
    }
}
