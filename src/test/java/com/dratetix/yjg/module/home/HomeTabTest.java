package com.dratetix.yjg.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bellavio.library.bean.SchemeBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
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

/** The home tab with location granted: once a location arrives both shop lists load, and a shop opens its page. */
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

    /** The location SDK reports to its listener: a fix in Guangzhou, handed on the way the SDK does. */
    static void locateInGuangzhou() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.13);
        fix.setLongitude(113.32);
        fix.setCity("广州市");
        fix.setErrorCode(0);
        GwtKeyApp.getInstance().getAppHelper().onLocationChanged(fix);
    }

    private static String lastBody(StubServer server, String path) {
        List<StubServer.Request> sent = server.received(path);
        return sent.isEmpty() ? "" : sent.get(sent.size() - 1).body;
    }
}
