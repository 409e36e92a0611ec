package com.dratetix.yjg.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bellavio.library.bean.SchemeBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.service.YJGServices;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.ui.activity.Wait;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.StubServer;

/** The home tab with location granted: once a location arrives both shop lists load, and a shop opens its page; a city picked by name goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void locatedHomeTabListsServedShopsAndOpensOne() {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, YJGMainActivity.class).putExtra("position", "1");
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class, intent).setup().get();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        locateInGuangzhou();

        RecyclerView picked = (RecyclerView) main.findViewById(R.id.picked_recyclerView);
        RecyclerView nearby = (RecyclerView) main.findViewById(R.id.nearby_recyclerView);
        Wait.until(() -> lastBody(server, "sku/getSalesOutletList").contains("23.13") && nearby.getAdapter().getItemCount() > 0 && picked.getAdapter().getItemCount() > 0);
        assertEquals("广州市", ((TextView) main.findViewById(R.id.title_bar_top_view).findViewById(R.id.title_tv)).getText().toString());
        // Both lists are asked for around the fix (the picked one longitude first).
        assertTrue(lastBody(server, "sku/getPickeddSupermarketList").contains("[113.32,23.13]"));
        assertEquals(2, picked.getAdapter().getItemCount());
        assertEquals(2, nearby.getAdapter().getItemCount());

        nearby.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_view).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShopHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2002", ((SchemeBean) next.getSerializableExtra("SchemeBean")).getSalesOutletUID());
    }

    @Test
    public void pickedCityGoesBackToTheHomeTab() {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The start-up service stores the backend's region tree that the picker reads.
        Robolectric.buildService(YJGServices.class).create().startCommand(0, 1);
        Wait.until(() -> "4401".equals(CityQueries.getDistrictCodeByName("广州市")));
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class,
                new Intent(app, YJGMainActivity.class).putExtra("position", "1")).setup().get();
        locateIn("深圳市");
        TextView title = main.findViewById(R.id.title_bar_top_view).findViewById(R.id.title_tv);
        Wait.until(() -> "深圳市".equals(title.getText().toString()));

        title.performClick();
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        YJGCityPickerActivity picker = Robolectric.buildActivity(YJGCityPickerActivity.class, toPicker).setup().get();
        locateIn("深圳市");
        Wait.until(() -> picker.findViewById(R.id.lv_all_city) != null && ((ListView) picker.findViewById(R.id.lv_all_city)).getCount() == 2);
        ((EditText) picker.findViewById(R.id.edit_search_key)).setText("广");
        shadowOf(Looper.getMainLooper()).idle();
        ListView found = picker.findViewById(R.id.lv_search_result);
        assertEquals(1, found.getCount());
        assertEquals("广州市", found.getAdapter().getItem(0));
        found.performItemClick(null, 0, 0);
        // The map SDK geocodes the picked name (its service is the stand-in); the picker then hands the city back.
        Wait.until(picker::isFinishing);

        shadowOf(main).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广州市", title.getText().toString());
        Wait.until(() -> lastBody(server, "sku/getAdvert").contains("\"cityID\":\"4401\""));
    }

    /** The location SDK reports to its listener: a fix in Guangzhou, handed on the way the SDK does. */
    static void locateInGuangzhou() {
        locateIn("广州市");
    }

    private static void locateIn(String city) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.13);
        fix.setLongitude(113.32);
        fix.setCity(city);
        fix.setErrorCode(0);
        GwtKeyApp.getInstance().getAppHelper().onLocationChanged(fix);
    }

    private static String lastBody(StubServer server, String path) {
        List<StubServer.Request> sent = server.received(path);
        return sent.isEmpty() ? "" : sent.get(sent.size() - 1).body;
    }
}
