package com.dratetix.yjg.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date on three wheels (year, month, day) inside a range (1900-01-01 to 2100-12-31
 * unless set); the month and day wheels follow the chosen year and month. Values are reported
 * as texts, month and day with two digits.
 */
public class DatePicker2 extends WheelPicker {

    /** Receives the confirmed date; callers implement one of the two names. */
    public interface OnDateSelectedListener {
        default void onDateSelected(String year, String month, String day) {
        }

        default void onDatePicked(String year, String month, String day) {
            onDateSelected(year, month, day);
        }
    }

    /** Told of each wheel change while the picker is open. */
    public interface OnDateChangedListener {
        void onYearChanged(int index, String year);

        void onMonthChanged(int index, String month);

        void onDayChanged(int index, String day);
    }

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean labelVisible;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDateSelectedListener selectedListener;
    private OnDateChangedListener changedListener;

    public DatePicker2(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int y, int m, int d) {
        startYear = y;
        startMonth = m;
        startDay = d;
    }

    public void setStartDate(int y, int m, int d) {
        setRangeStart(y, m, d);
    }

    public void setRangeEnd(int y, int m, int d) {
        endYear = y;
        endMonth = m;
        endDay = d;
    }

    public void setMaxDate(int y, int m, int d) {
        setRangeEnd(y, m, d);
    }

    public void setSelectedItem(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
    }

    public void setSelectedDate(int y, int m, int d) {
        setSelectedItem(y, m, d);
    }

    /** Shows 年/月/日 after the numbers. */
    public void setLabelVisible(boolean visible) {
        this.labelVisible = visible;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnDatePickListener(OnDateSelectedListener listener) {
        setOnDateSelectedListener(listener);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.changedListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    public String getYear() {
        return getSelectedYear();
    }

    public String getMonth() {
        return getSelectedMonth();
    }

    public String getDay() {
        return getSelectedDay();
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    /** Keeps the selection inside the range and the month's days. */
    private void clamp() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(minMonth(), Math.min(month, maxMonth()));
        day = Math.max(minDay(), Math.min(day, maxDay()));
    }

    private String[] labels(int from, int to, String label) {
        String[] out = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (label.isEmpty() ? String.valueOf(from + i) : two(from + i)) + (labelVisible ? label : "");
        }
        return out;
    }

    private void refreshMonthDay() {
        clamp();
        setItems(monthWheel, labels(minMonth(), maxMonth(), "月"), month - minMonth());
        setItems(dayWheel, labels(minDay(), maxDay(), "日"), day - minDay());
    }

    @Override
    protected View makeWheels() {
        clamp();
        yearWheel = newWheel(labelsYear(), year - startYear);
        monthWheel = newWheel(labels(minMonth(), maxMonth(), "月"), month - minMonth());
        dayWheel = newWheel(labels(minDay(), maxDay(), "日"), day - minDay());
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                refreshMonthDay();
                if (changedListener != null) {
                    changedListener.onYearChanged(newVal, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = minMonth() + newVal;
                refreshMonthDay();
                if (changedListener != null) {
                    changedListener.onMonthChanged(newVal, getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = minDay() + newVal;
                if (changedListener != null) {
                    changedListener.onDayChanged(newVal, getSelectedDay());
                }
            }
        });
        return row(yearWheel, monthWheel, dayWheel);
    }

    private String[] labelsYear() {
        String[] out = new String[endYear - startYear + 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = (startYear + i) + (labelVisible ? "年" : "");
        }
        return out;
    }

    @Override
    protected void onConfirm() {
        clamp();
        if (selectedListener != null) {
            selectedListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
