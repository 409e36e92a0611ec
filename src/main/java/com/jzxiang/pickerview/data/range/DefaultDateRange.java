/*
 * Gives each date/time picker column its lowest and highest value, based on the values already
 * chosen in the larger columns. A lower bound comes from the minimum date only when the chosen
 * year, month, day or hour prefix equals that minimum's prefix. Otherwise the column uses its
 * natural floor. Upper bounds work the same way against the maximum date, with days capped at the
 * real length of the month. The "default" flags are read once in the constructor, so later changes
 * to the controller's ranges are not reflected in them.
 */
package com.jzxiang.pickerview.data.range;

import java.util.Calendar;

import com.jzxiang.pickerview.config.PickerController;
import com.jzxiang.pickerview.data.DateRange;
import com.jzxiang.pickerview.util.PickerUtils;

public class DefaultDateRange implements RangeSpec {

    PickerController picker;
    DateRange minRange, maxRange;
    boolean minDefault, maxDefault;

    public DefaultDateRange(PickerController picker) {
        this.picker = picker;
        this.minRange = picker.minRange;
        this.maxRange = picker.maxRange;
        this.minDefault = minRange.isDefault();
        this.maxDefault = maxRange.isDefault();
    }

    @Override
    public int minYear() {
        // With no minimum set, years start at 2015.
        return minDefault ? 2015 : minRange.year;
    }

    @Override
    public int maxYear() {
        // With both ends unset this gives 2015 to 2065.
        return maxDefault ? minYear() + 50 : maxRange.year;
    }

    @Override
    public int minMonth(int year) {
        // The minimum month applies only in the minimum's own year: with a minimum of 2020-05,
        // year 2020 gives 5 and year 2021 gives 1.
        return (minDefault || !PickerUtils.matches(minRange, year)) ? 1 : minRange.month;
    }

    @Override
    public int maxMonth(int year) {
        return (maxDefault || !PickerUtils.matches(maxRange, year)) ? 12 : maxRange.month;
    }

    @Override
    public int minDay(int year, int month) {
        return (minDefault || !PickerUtils.matches(minRange, year, month)) ? 1 : minRange.day;
    }

    @Override
    public int maxDay(int year, int month) {
        // When the maximum date is not in this month, the ceiling is the calendar length of the
        // month, so February gives 28 or 29 depending on the year.
        if (maxDefault || !PickerUtils.matches(maxRange, year, month)) {
            // max numbers when some month in some year
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // The day is set to 1 before the month so that a current day such as 31 cannot roll
            // the date into the following month, which would make the wrong month's length be
            // measured; Calendar months are zero-based, hence month - 1.
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.MONTH, month - 1);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            return maxDay;
        } else {
            return maxRange.day;
        }
    }

    @Override
    public int minHour(int year, int month, int day) {
        return (minDefault || !PickerUtils.matches(minRange, year, month, day)) ? 0 : minRange.hour;
    }

    @Override
    public int maxHour(int year, int month, int day) {
        return (maxDefault || !PickerUtils.matches(maxRange, year, month, day)) ? 23 : maxRange.hour;
    }

    @Override
    public int minMinute(int year, int month, int day, int hour) {
        // The minimum minute itself is excluded: a minimum of 10:30 on the matching hour gives 31
        // as the first minute.
        return (minDefault || !PickerUtils.matches(minRange, year, month, day, hour)) ? 0 : minRange.minute + 1;
    }

    @Override
    public int maxMinute(int year, int month, int day, int hour) {
        // Unlike the minimum, the maximum minute is inclusive.
        return (maxDefault || !PickerUtils.matches(maxRange, year, month, day, hour)) ? 59 : maxRange.minute;
    }

    /*
       Following are methods for checking whether the given date matches the minimum date
     */

    @Override
    public boolean matchesYear(int year) {
        // These checks compare only against the minimum date, never the maximum.
        return PickerUtils.matches(minRange, year);
    }

    @Override
    public boolean matchesMonth(int year, int month) {
        return PickerUtils.matches(minRange, year, month);
    }

    @Override
    public boolean matchesDay(int year, int month, int day) {
        return PickerUtils.matches(minRange, year, month, day);
    }

    @Override
    public boolean matchesHour(int year, int month, int day, int hour) {
        return PickerUtils.matches(minRange, year, month, day, hour);
    }

    @Override
    public DateRange getCurrent() {
        // Reads the controller's current value on each call rather than caching it.
        return picker.current;
    }
}
