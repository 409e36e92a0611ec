package com.dratetix.yjg.util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The time helpers of {@link TimeUtil2} under the names the order and delivery screens call. */
public class TimeUtil extends TimeUtil2 {

    public static boolean isFastDoubleClick() {
        return isRapidClick();
    }

    public static Calendar getCalendarTime(long timeMillis) {
        return getCalendar(timeMillis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String dateToString(Date date) {
        return formatDateTime(date);
    }

    public static String getDateFormat(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    /** "2017-11-15T00:00:00" in milliseconds (null when it cannot be read). */
    public static Long getLongDateTime(String dateTime) {
        return parseDateTimeToMillis(dateTime);
    }

    /** "2017-11-15T00:00:00" as "2017-11-15 00:00:00". */
    public static String getStrDateTime(String dateTime) {
        return normalizeDateTime(dateTime);
    }

    /** Milliseconds as "HH:mm". */
    public static String getStringTime(long timeMillis) {
        return formatHourMinute(timeMillis);
    }

    /** Milliseconds as "MM/dd , HH:mm". */
    public static String getDateString(long timeMillis) {
        return formatMonthDayTime(timeMillis);
    }

    /** The default delivery time: the next quarter hour, two hours on. */
    public static long getCurDefaultTime(long timeMillis) {
        return getNextSlotTime(timeMillis);
    }

    /** A time rounded up to the quarter hour. */
    public static String getCurStringTime(String time) {
        return roundTimeToQuarter(time);
    }

    /** A time on the next day (23:00 gives 47:00). */
    public static String getAMTime(String time) {
        return toNextDayTime(time);
    }

    /** "12:05-14:20" as ["12:05", "14:20"]. */
    public static List<String> getStoreTime(String range) {
        return splitRange(range);
    }

    /** "10:30" as [10, 30]. */
    public static List<Integer> getIntTime(String time) {
        return toTimeParts(time);
    }

    /** Whether start is not after end. */
    public static boolean isCorrectTime(String start, String end) {
        return isEarlierOrEqualTime(start, end);
    }

    public static boolean isIncludeTime(int hour, int minute, int startHour, int startMinute, int endHour, int endMinute) {
        return isTimeInRange(hour, minute, startHour, startMinute, endHour, endMinute);
    }

    /** The 20-minute slots from start (or now, when later) to end. */
    public static List<String> getTimeInterval(String start, String end) {
        return buildTimeSlotsFromNow(start, end);
    }
}
