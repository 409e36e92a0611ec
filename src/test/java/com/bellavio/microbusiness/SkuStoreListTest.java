package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.TestSupport;
import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.ui.activity.SkuClassificationActivity;
import com.bellavio.microbusiness.ui.activity.SkuShopListActivity;
import com.bellavio.microbusiness.ui.activity.SkuStoreDetailsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** From the categories to a category's stores and on to a store's details, with the stores the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class SkuStoreListTest {

    @Test
    public void categoryOpensItsStoresAndAStoreItsDetails() throws Exception {
        StubServer.start();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        ArrayList<MainMenuItem> menu = new ArrayList<>();
        menu.add(new MainMenuItem("3", R.drawable.icon_sku_menu_more, "便利店"));
        Intent categories = new Intent(RuntimeEnvironment.getApplication(), SkuClassificationActivity.class)
                .putExtra("mMenuItems", menu);
        SkuClassificationActivity classification = Robolectric.buildActivity(SkuClassificationActivity.class, categories).setup().get();
        ListView names = classification.findViewById(R.id.sku_points_list);
        names.performItemClick(null, 0, 0);
        Intent shops = shadowOf(classification).getNextStartedActivity();
        assertEquals(SkuShopListActivity.class.getName(), shops.getComponent().getClassName());

        SkuShopListActivity shopList = Robolectric.buildActivity(SkuShopListActivity.class, shops).setup().get();
        ListView stores = shopList.findViewById(R.id.sku_points_list);
        // The tapped category's stores, as the backend lists them for that category.
        TestSupport.await(() -> stores.getAdapter().getCount() == 2);
        java.util.List<StubServer.Request> asked = StubServer.start().received("cGoods/storeCateListV3");
        assertTrue(asked.get(asked.size() - 1).body.contains("stroeCateId=3"));
        android.view.View row = stores.getAdapter().getView(0, null, stores);
        assertEquals("便利店一号", ((TextView) row.findViewById(R.id.sku_store_item_rl_tv_name)).getText().toString());
        assertEquals("350.00m", ((TextView) row.findViewById(R.id.sku_store_item_rl_tv_distance)).getText().toString());
        row.findViewById(R.id.sku_store_main_relativelayout).performClick();
        Intent details = shadowOf(shopList).getNextStartedActivity();
        assertEquals(SkuStoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        SkuStoreDetailsActivity store = Robolectric.buildActivity(SkuStoreDetailsActivity.class, details).setup().get();
        assertEquals("天河路1号", ((TextView) store.findViewById(R.id.sku_store_details_tv_address)).getText().toString());
    }
}
