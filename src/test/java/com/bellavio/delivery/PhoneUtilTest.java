package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bellavio.delivery.util.PhoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's IMEI, and whether its SIM card is ready. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {

    @Test
    public void imeiAndSimState() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("860000000000001", PhoneUtil.getIMEI(context));
        assertFalse(PhoneUtil.simIsAvailable(context));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(PhoneUtil.simIsAvailable(context));
    }
}
