package com.dratetix.yjg.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.Wait;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/** The home page's shop list of one category: the shops near the user are asked for and listed. */
@RunWith(RobolectricTestRunner.class)
public class ShopListCommomActivityTest {

    @Test
    public void categoryListAsksForNearbyShops() {
        StubServer server = StubServer.start();
        locateInGuangzhou();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListCommomActivity.class).putExtra("salesList", "超市");
        ShopListCommomActivity activity = Robolectric.buildActivity(ShopListCommomActivity.class, intent).setup().get();
        RecyclerView shops = (RecyclerView) activity.findViewById(R.id.employ_content_view);
        Wait.until(() -> shops.getChildCount() == 2);
        List<StubServer.Request> sent = server.received("sku/getSalesOutletgetList");
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"coordinates\""));
        // The two shops found; a short page takes the loading footer away.
        assertEquals(2, shops.getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenKeepsOneList() {
        StubServer.start();
        locateInGuangzhou();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListCommomActivity.class).putExtra("salesList", "超市");
        ActivityController<ShopListCommomActivity> controller = Robolectric.buildActivity(ShopListCommomActivity.class, intent).setup();
        // As after a rotation: the fragment manager brings the list back by itself.
        ShopListCommomActivity activity = controller.recreate().get();
        long lists = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopListCommomFragment).count();
        assertEquals(1, lists);
        // The recreated list still loads its shops; the test ends with no answer left on its way.
        RecyclerView shops = (RecyclerView) activity.findViewById(R.id.employ_content_view);
        Wait.until(() -> shops.getChildCount() == 2);
    }

    private static void locateInGuangzhou() {
        LocationInfo here = new LocationInfo();
        here.setLatitude("23.13");
        here.setLongitude("113.32");
        here.setCityName("广州市");
        GwtKeyApp.getInstance().setLocationInfo(here);
    }
}
