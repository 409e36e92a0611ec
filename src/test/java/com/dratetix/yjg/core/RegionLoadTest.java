package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratetix.yjg.util.RegionAllLoad;
import com.dratetix.yjg.util.RegionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.StubServer;

/** The region tree the backend sends is stored level by level, each under its parent's code. */
@RunWith(RobolectricTestRunner.class)
public class RegionLoadTest {

    @Test
    public void regionTreeIsStoredForThePickers() throws Exception {
        StubServer server = StubServer.start();
        // The stand-in's log serves the whole test JVM: earlier tests may have asked too.
        int asked = server.received("api/Region/GetAll").size();
        RegionAllLoad.getInstance().getRegionAll();
        List<String> districts = null;
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            districts = RegionUtils.getRegionList("4403");
            if (districts.size() == 2) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(asked + 1, server.received("api/Region/GetAll").size());
        assertEquals("[南山, 福田]", districts.toString());
        assertEquals("[广东]", RegionUtils.getProvinceList("86").toString());
        assertEquals("深圳", RegionUtils.getCityName("4403"));
        assertEquals("中国", RegionUtils.getCountryName("86"));
    }
}
