package com.bellavio.library.util;

import com.bellavio.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them.
 */
public class TimeUtil {

    /** The greeting for the hour of the day (a string resource). */
    public static int getTimeInterval() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return R.string.lib_time_morning;
        } else if (hour < 18) {
            return R.string.lib_time_afternoon;
        }
        return R.string.lib_time_evening;
    }

    public static String getDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 when it can't be read. */
    public static long getLongDateTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
