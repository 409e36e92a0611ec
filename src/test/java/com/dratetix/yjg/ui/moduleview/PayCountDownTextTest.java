package com.dratetix.yjg.ui.moduleview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bellavio.library.interface_list.CallbackDataNew;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The payment countdown: it counts the seconds down and tells the page when the order closes. */
@RunWith(RobolectricTestRunner.class)
public class PayCountDownTextTest {

    @Test
    public void countdownEndsByClosingTheOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayCountDownText countDown = new PayCountDownText(activity);
        final List<Object> told = new ArrayList<>();
        countDown.startCountDown(activity, 1, new CallbackDataNew() {
            @Override
            public Object callbackData_new(String tag, Object... data) {
                told.add(tag);
                return null;
            }
        });
        for (int i = 0; i < 100 && told.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("PayCountDownText_Finish", told.get(0));
    }
}
