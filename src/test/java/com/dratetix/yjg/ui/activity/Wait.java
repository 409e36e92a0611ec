package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a request answered on its own thread has reached the screen. */
public final class Wait {

    private Wait() {
    }

    /** The body of the last request the stand-in received on path (the stand-in serves the whole test JVM). */
    public static String last(stub.StubServer server, String path) {
        java.util.List<stub.StubServer.Request> sent = server.received(path);
        assertTrue("nothing sent to " + path, !sent.isEmpty());
        return sent.get(sent.size() - 1).body;
    }

    /**
     * Forgets the toast that ToastUtil keeps between calls: its hide is posted on the main looper,
     * which the test runner clears between tests, so a toast from an earlier test would stay.
     */
    static void freshToasts() {
        try {
            java.lang.reflect.Field toast = com.dratetix.yjg.widget.ToastUtil.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
            java.lang.reflect.Field last = com.dratetix.yjg.widget.ToastUtil.class.getDeclaredField("lastToastTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            // The clock moves with the waiting, so that posts delayed on the main looper come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * A fix as a GPS receiver gives it (satellites, altitude, speed): the location SDK refuses mock-like fixes.
     * Make a new one for each simulateLocation: Robolectric hands a listener only a fix newer (by its clock) than
     * the last one it handed on, and the SDK reports only after several.
     */
    public static android.location.Location gpsFix(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setAltitude(20);
        fix.setSpeed(1);
        fix.setBearing(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        return fix;
    }
}
