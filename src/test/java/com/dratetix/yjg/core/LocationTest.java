package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.application.GwtKeyApp;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.dratetix.yjg.ui.activity.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A location request: the device's GPS fix reaches the waiting screen and is kept as the app's location. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void gpsFixReachesCallerAndApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        final AtomicReference<LocationInfo> answer = new AtomicReference<>();
        GwtKeyApp.getInstance().getAppHelper().requestLocation(answer::set);

        for (int i = 0; i < 50 && answer.get() == null; i++) {
            shadowOf(manager).simulateLocation(Wait.gpsFix(23.13, 113.32));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        LocationInfo info = answer.get();
        assertNotNull("no location delivered", info);
        // The SDK hands the fix on in its map datum, a few hundred metres off the GPS one.
        assertEquals(23.13, Double.parseDouble(info.getLatitude()), 0.01);
        assertEquals(113.32, Double.parseDouble(info.getLongitude()), 0.01);
        assertSame(info, GwtKeyApp.getInstance().getLocationInfo());
    }
}
