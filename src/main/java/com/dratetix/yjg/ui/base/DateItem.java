package com.dratetix.yjg.ui.base;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/** One day offered for a booking or delivery slot: its date ("yyyy-MM-dd"), month and day. */
public class DateItem implements Serializable {

    private final String date;
    private final String month;
    private final String day;
    private final String dateLabel;

    public DateItem(Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        this.date = String.format(Locale.US, "%04d-%02d-%02d", y, m, d);
        this.month = String.valueOf(m);
        this.day = String.valueOf(d);
        this.dateLabel = String.format(Locale.US, "%02d-%02d", m, d);
    }

    public String getDate() {
        return date;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    /** "MM-dd". */
    public String getDateLabel() {
        return dateLabel;
    }
}
