package com.bellavio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.PreferenceUtils;

import java.util.function.BooleanSupplier;

/** Test support of the SKU and delivery modules: a signed-in user, and waiting for background requests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Stores the user's token and GW number as the app keeps them (DES with the modules' key). */
    public static void signIn(Context context) throws Exception {
        PreferenceUtils.setPrefString(context, "GwkeyPref", "token", DesUtil.encryptDES("tok", "20140506"));
        PreferenceUtils.setPrefString(context, "GwkeyPref", "gwNumber", DesUtil.encryptDES("GW0001", "20140506"));
    }

    /** Runs the main looper until the background requests have answered and {@code done} holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
