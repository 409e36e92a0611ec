/* Stand-in for the time picker library com.jzxiang.pickerview (not served on Maven Central); the app holds some of its files, this gives the rest with the members they and the app call. */
package com.jzxiang.pickerview.data;

import java.util.Calendar;

/** A point in time split into picker columns (month 1 to 12); time 0 stands for "not set". */
public class DateRange {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    private final boolean isDefault;

    public DateRange(long millis) {
        isDefault = millis == 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(isDefault ? System.currentTimeMillis() : millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** The time these fields give, to the minute. */
    public long getMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
