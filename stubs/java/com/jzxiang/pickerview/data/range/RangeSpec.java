/* Stand-in for the time picker library com.jzxiang.pickerview (not served on Maven Central); the app holds some of its files, this gives the rest with the members they and the app call. */
package com.jzxiang.pickerview.data.range;

import com.jzxiang.pickerview.data.DateRange;

/** The bounds of each picker column, given the columns before it. */
public interface RangeSpec {
    int minYear();

    int maxYear();

    int minMonth(int year);

    int maxMonth(int year);

    int minDay(int year, int month);

    int maxDay(int year, int month);

    int minHour(int year, int month, int day);

    int maxHour(int year, int month, int day);

    int minMinute(int year, int month, int day, int hour);

    int maxMinute(int year, int month, int day, int hour);

    boolean matchesYear(int year);

    boolean matchesMonth(int year, int month);

    boolean matchesDay(int year, int month, int day);

    boolean matchesHour(int year, int month, int day, int hour);

    DateRange getCurrent();
}
