package com.prisalia.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    @Test
    public void spansOfADayOrMoreAreShownInDays() {
        assertEquals("2天", DateUtil.friendly2FormatTime(2 * 24 * 60 * 60 + 5));
        assertEquals("2天", DateUtils2.formatElapsed(2 * 24 * 60 * 60 + 5));
    }
}
