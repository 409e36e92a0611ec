package com.jzxiang.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerDialogTest {

    static long time(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, Calendar.JANUARY, 1, hour, minute);
        return c.getTimeInMillis();
    }

    static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** An hour-and-minute picker keeps the choice after its minimum and hands the picked time to the callback. */
    @Test
    public void picksTimeWithinRange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final long[] picked = new long[1];
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    public void onDateSet(TimePickerDialog view, long millseconds) {
                        picked[0] = millseconds;
                    }
                })
                .setSureStringId("确定").setTitleStringId("结束时间").setHourText("时").setMinuteText("分")
                .setCyclic(false).setMinMillseconds(time(10, 20)).setMaxMillseconds(time(23, 59))
                .setCurrentMillseconds(time(10, 20)).setType(Type.HOURS_MINS).build();
        dialog.show(activity.getSupportFragmentManager(), "all");
        shadowOf(Looper.getMainLooper()).idle();

        List<View> views = new ArrayList<>();
        collect(dialog.getView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        TextView sure = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) sure = (TextView) v;
        }
        assertEquals(2, wheels.size());
        NumberPicker hour = wheels.get(0);
        NumberPicker minute = wheels.get(1);
        assertEquals(10, hour.getMinValue());
        assertEquals(23, hour.getMaxValue());
        assertEquals(21, minute.getMinValue());
        assertEquals(21, minute.getValue());

        assertEquals(time(10, 21), dialog.getCurrentMillSeconds());
        hour.setValue(12);
        shadowOf(hour).getOnValueChangeListener().onValueChange(hour, 10, 12);
        assertEquals(0, minute.getMinValue());
        minute.setValue(5);
        assertNotNull(sure);
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(time(12, 5), picked[0]);
        assertFalse(dialog.isAdded());
    }
}
