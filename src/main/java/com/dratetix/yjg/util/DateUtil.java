package com.dratetix.yjg.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A record's time as "yyyy-MM-dd HH:mm:ss" (from milliseconds, or a text passed on as it is). */
public class DateUtil {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatDate(String time) {
        if (time != null && time.matches("\\d{10,}")) {
            return formatDate(Long.parseLong(time));
        }
        return time == null ? "" : time;
    }
}
