package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The base screen keeps its place in the activity stack and stores values the app can read back. */
@RunWith(RobolectricTestRunner.class)
public class BaseNewActivityTest {

    public static class StepOne extends BaseNewActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new android.widget.TextView(this));
        }
    }

    @Test
    public void screensAreTrackedUntilAFlowClosesThem() {
        ActivityController<StepOne> controller = Robolectric.buildActivity(StepOne.class).setup();
        StepOne screen = controller.get();
        assertTrue(ActivityStack.getInstance().isActivityExist("StepOne"));

        ActivityStack.getInstance().finishActivity("StepOne");
        assertTrue(screen.isFinishing());
        assertFalse(ActivityStack.getInstance().hasActivity("StepOne"));
        controller.destroy();
    }

    @Test
    public void encodedValuesAreReadBackByUserInformation() {
        StepOne screen = Robolectric.buildActivity(StepOne.class).setup().get();
        String stored = screen.encode("GW12345678");
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "gwNumber", stored);

        assertFalse("GW12345678".equals(stored));
        assertEquals("GW12345678", UserInformation.getUserGwNumber(screen));
        assertEquals("GW12345678", screen.decode(stored));
        assertEquals("", screen.decrypt("not a cipher text"));
    }
}
