/*
 * Clock-time and date helpers built on SimpleDateFormat and Calendar: click debouncing, trimming
 * ISO-like timestamps, rounding minutes to quarter-hour and 20-minute marks, building 20-minute
 * slot lists and MM/dd labels, finding a time in a slot list that may cross midnight, and
 * formatting durations. Clock times travel as "H:mm" strings and are mostly compared as minutes of
 * the day. Slot lists are built by parsing start and end to milliseconds, stepping 20 minutes and
 * formatting back. The two click checks share the static lastClickTime, so either one restarts the
 * other's window. Formatting uses the device's default zone and locale unless a locale is passed.
 */
package com.dratetix.yjg.util;

import android.content.Context;

import com.dratetix.yjg.R;
import com.bellavio.library.util.LogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil2 {
    private static final String TAG = "TimeUtil";

    /**
     * This is a fixed 500 ms debounce. Inside the window it returns true and leaves lastClickTime
     * alone, so rapid taps stay blocked relative to the last accepted one. A zero or negative gap,
     * such as after the clock moves back, counts as accepted: it records now and returns false.
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long timeDValue = currentTime - lastClickTime;
        if (0 < timeDValue && timeDValue < 500) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }

    }

    /**
     * Holds the time of the last accepted click and is shared by isRapidClick and isClickWithin.
     * It starts at 0, so the first call is accepted.
     */
    private static long lastClickTime = 0;

    //传入毫秒数创建Calendar对象
    public static Calendar getCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * 判断是否在指定时间内连续点击
     *
     * @param clickTime 判断的时间差，单位毫秒
     * @return true：连续点击 false：时间差大于指定值
     */
    public static boolean isClickWithin(long clickTime) {
        // Works like isRapidClick but with a window the caller supplies. With clickTime 800, an
        // accepted tap at t makes a tap at t + 600 return true, and a tap at t + 900 is accepted.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < clickTime) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }

    }

    //毫秒转成"HH:mm"的时间格式
    public static String formatHourMinute(Long dataTime) {
        // SimpleDateFormat.format accepts the Long as a Number of epoch milliseconds and renders
        // it in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String hours_minute = formatter.format(dataTime);
        return hours_minute;
    }

    //毫秒转成MM/dd , HH:mm" 的时间格式
    public static String formatMonthDayTime(Long dataTime) {
        // Gives the same clock text as formatHourMinute with a month/day prefix, for example
        // "11/15 , 08:30".
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM/dd , HH:mm");
        String dataTime2 = formatter2.format(dataTime);
        return dataTime2;
    }

    /**
     * 时间转换，格式转换
     * 2017-11-15T00:00:00===>yyyy-MM-dd HH:mm:ss
     */
    public static Long parseDateTimeToMillis(String dateTime) {
        // Keeping the first 19 characters drops fractional seconds or a zone suffix, so
        // "2017-11-15T08:30:00.123" becomes "2017-11-15 08:30:00". Input shorter than 19
        // characters throws here because only ParseException is caught. Text that fails to parse
        // yields null.
        dateTime = dateTime.substring(0, 19).replace("T", " ");
        Long ms = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(dateTime);
            ms = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * 时间转换，格式转换
     * 2017-11-15T00:00:00===>yyyy-MM-dd HH:mm:ss
     */
    public static String normalizeDateTime(String dateTime) {
        try {
            // Any exception, such as null or input shorter than 19 characters, makes the method
            // return the input unchanged.
            return dateTime.substring(0, 19).replace("T", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 时间转换，格式转换
     * 2017-11-15T00:00:00===>yyyy-MM-dd
     */
    public static String extractDate(String dateTime) {
        try {
            // Keeps the yyyy-MM-dd prefix. Shorter or null input falls to the catch and is
            // returned unchanged.
            return dateTime.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 时间转换，格式转换
     * 2017-11-15T00:00:00===>yyyy.MM.dd
     */
    public static String toDotDate(String dateTime) {
        try {
            // For example, "2017-11-15T00:00:00" becomes "2017.11.15". A null input passes through
            // extractDate as null, fails on replace and is returned as null.
            return extractDate(dateTime).replace("-", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 时间转换
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 时间转换
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * 给数字添加前缀0
     * 排除一位数，超过两位数的数字，不处理
     */
    public static String padTwoDigits(int num) {
        // Only 1 to 9 get a leading zero, so 7 gives "07". Values of 0, 12 and negatives keep
        // their plain text.
        String strNum = "" + num;
        if (num >= 1 && num <= 9) {
            strNum = "0" + num;
        }
        return strNum;
    }

    /**
     * 将时间向上取整到下一个刻钟后再推迟两小时
     */
    public static long getNextSlotTime(long timeMillis) {
        // Only the minute of the formatted local time is used. The gap to the next quarter mark
        // plus 120 minutes is added to the original millis, which keeps its seconds. For example,
        // 10:14 adds 121 minutes to reach 12:15, and 10:50 adds 130 to reach 13:00. A time exactly
        // on a mark still moves on: 10:15 becomes 12:30.
        String time = TimeUtil2.formatHourMinute(timeMillis);
        String[] timeSplitB = time.split(":");
        int minute = Integer.parseInt(timeSplitB[1]);
        int segmentAdd = 0;
        int nextMinute = minute;
        if (minute >= 0 && minute < 15) {
            nextMinute = 15;
            segmentAdd = 2 * 60 + (nextMinute - minute);
        } else if (minute >= 15 && minute < 30) {
            nextMinute = 30;
            segmentAdd = 2 * 60 + (nextMinute - minute);
        } else if (minute >= 30 && minute < 45) {
            nextMinute = 45;
            segmentAdd = 2 * 60 + (nextMinute - minute);
        } else if (minute >= 45 && minute < 60) {
            segmentAdd = 2 * 60 + (60 - minute);
        }
        return segmentAdd * 60 * 1000 + timeMillis;
    }

    /**
     * 将分钟向上取整到20分钟刻度后，再向后推迟一小时
     */
    public static String nextTimeSlot(String time) {
        String result = "";
        // Null or empty input gives "". Otherwise minute 1 to 20 becomes 20, 21 to 40 becomes 40,
        // 41 to 59 rolls to the next hour at 0, and 0 stays. One hour is then added. The result is
        // not zero-padded: "10:05" gives "11:20" and "10:50" gives "12:0".
        if (time == null || time.equals("")) {
            return result;
        }
        //往后推迟的小时数
        int i = 1;
        String[] split = time.split(":");
        int minute = Integer.parseInt(split[1]);
        int hours = Integer.parseInt(split[0]);
        if (minute > 0 && minute <= 20) {
            minute = 20;
        } else if (minute > 20 && minute <= 40) {
            minute = 40;
        } else if (minute > 40 && minute <= 59) {
            hours++;
            minute = 0;
        }
        hours = hours + i;
        result = hours + ":" + minute;
        return result;
    }

    /**
     * 生成从开始时间（当前时间更晚时取当前时间）到结束时间之间每20分钟一个的时间段
     * 结束时间早于开始时间时视为第二天
     */
    public static List<String> buildTimeSlotsFromNow(String now, String closeTime) {
        List<String> result = new ArrayList<>();
        String[] nowSplit = now.split(":");
        String[] closeSplit = closeTime.split(":");
        //当前时间
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
        String[] currentSplit = currentTime.split(":");
        // The hour is compared first, then the minute. If the device clock is later than now,
        // slots start from the clock instead. For example, now "09:00" at 10:07 starts from 10:07,
        // which rounds up to 10:20.
        if (Integer.parseInt(currentSplit[0]) > Integer.parseInt(nowSplit[0])
                || (Integer.parseInt(currentSplit[0]) == Integer.parseInt(nowSplit[0]) && Integer.parseInt(currentSplit[1]) > Integer.parseInt(nowSplit[1]))) {
            nowSplit = currentSplit;
        }
        int nowHour = Integer.parseInt(nowSplit[0]);
        int endHour = Integer.parseInt(closeSplit[0]);
        int nowMinute = Integer.parseInt(nowSplit[1]);
        int endMinute = Integer.parseInt(closeSplit[1]);
        // Minutes above 40 move to the next hour because roundUpTo20Min maps them to 0, so 10:45
        // becomes 11:0.
        if (nowMinute > 40) {
            nowHour++;
        }
        nowMinute = roundUpTo20Min(nowMinute);
        // Rounding the end down keeps the last slot from passing closeTime, so 14:10 ends at 14:0.
        endMinute = floorToTwentyMinutes(endMinute);
        String startTime = nowHour + ":" + nowMinute;
        String endTime = endHour + ":" + endMinute;
        // Both values are parsed onto the same epoch day in the local zone, so only their
        // difference is used.
        long startTimeMills = parseTimeMillis(startTime);
        long endTimeMills = parseTimeMillis(endTime);
        // A start later than the end means closing falls after midnight, so one day is added to
        // the end. For example, 22:0 to 2:0 spans 4 hours, giving 12 steps and 13 slots.
        if (!(isEarlierOrEqualTime(startTime, endTime))) {
            endTimeMills += (long) 24 * 60 * 60 * 1000;
        }

        // count is the number of whole 20-minute steps. The loop runs count + 1 times, so both
        // ends are included, and an end equal to the start yields just the start slot.
        int count = (int) ((endTimeMills - startTimeMills) / (20 * 60 * 1000));
        for (int i = 0; i <= count; i++) {
            result.add(formatHourMinute(startTimeMills));
            startTimeMills += 20 * 60 * 1000;
        }
        return result;
    }

    /**
     * 生成从开始时间到结束时间之间每20分钟一个的时间段
     * 结束时间早于开始时间时视为第二天
     */
    public static List<String> buildTimeSlots(String now, String closeTime) {
        // Follows the same steps as buildTimeSlotsFromNow but skips the clock check, so the start
        // comes only from now.
        List<String> result = new ArrayList<>();
        String[] nowSplit = now.split(":");
        String[] closeSplit = closeTime.split(":");
        int nowHour = Integer.parseInt(nowSplit[0]);
        int endHour = Integer.parseInt(closeSplit[0]);
        int nowMinute = Integer.parseInt(nowSplit[1]);
        int endMinute = Integer.parseInt(closeSplit[1]);
        // For example, now "10:45" and closeTime "14:10" give start 11:0 and end 14:0. That is
        // count 9, producing the ten slots 11:00, 11:20, …, 14:00.
        if (nowMinute > 40) {
            nowHour++;
        }
        nowMinute = roundUpTo20Min(nowMinute);
        endMinute = floorToTwentyMinutes(endMinute);
        String startTime = nowHour + ":" + nowMinute;
        String endTime = endHour + ":" + endMinute;
        long startTimeMills = parseTimeMillis(startTime);
        long endTimeMills = parseTimeMillis(endTime);
        if (!(isEarlierOrEqualTime(startTime, endTime))) {
            endTimeMills += (long) 24 * 60 * 60 * 1000;
        }

        int count = (int) ((endTimeMills - startTimeMills) / (20 * 60 * 1000));
        for (int i = 0; i <= count; i++) {
            result.add(formatHourMinute(startTimeMills));
            startTimeMills += 20 * 60 * 1000;
        }
        return result;
    }

    /**
     * 从指定日期起生成连续5天的 MM/dd 标签
     */
    public static List<String> buildDateLabels(int year, int month, int day) {
        // Each pass formats the current date, then gets the next date from normalizeDate with day
        // + 1. Starting from 2024, 2, 28 gives 02/28, then 02/29 because 29 fits a leap February,
        // then 03/01 because 30 exceeds 29, then 03/02 and 03/03.
        List<String> dateLabelList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            String dateStr = TimeUtil2.padTwoDigits(month) + "/" + TimeUtil2.padTwoDigits(day);
            dateLabelList.add(dateStr);
            List<Integer> value = normalizeDate(year, month, day + 1);
            day = value.get(0);
            month = value.get(1);
            year = value.get(2);
        }
        return dateLabelList;
    }

    /**
     * Returns a one-element list with the MM/dd label of the given date and no rollover check, so
     * (2024, 3, 5) gives ["03/05"].
     */
    public static List<String> buildDateLabel(int year, int month, int day) {
        List<String> dateLabelList = new ArrayList<>();
        String dateStr = TimeUtil2.padTwoDigits(month) + "/" + TimeUtil2.padTwoDigits(day);
        dateLabelList.add(dateStr);
        return dateLabelList;
    }

    /**
     * Maps Calendar-style numbers 1 (Sunday) to 7 (Saturday) onto localized names, and 8 wraps to
     * Sunday. Any other value returns "". All seven strings are loaded from resources on each
     * call.
     */
    public static String getWeekdayName(int dayOfWeek, Context context) {
        String calenderWeekday = "";
        String[] currentWeekdays = new String[]{context.getString(R.string.dilog_week_sunday), context.getString(R.string.dilog_week_monday), context.getString(R.string.dilog_week_tuesday), context.getString(R.string.dilog_week_wednesday),
                context.getString(R.string.dilog_week_thursday), context.getString(R.string.dilog_week_friday), context.getString(R.string.dilog_week_saturday)};
        int backUpDay = dayOfWeek;
        if (dayOfWeek == 8) {
            backUpDay = 1;
        }
        for (int i = 0; i < 7; i++) {
            if (backUpDay == i + 1) {
                calenderWeekday = currentWeekdays[i];
            }
        }
        return calenderWeekday;
    }

    /**
     * Rolls a day past its month's length into the next month, at most once, and returns [day,
     * month, year]. February has 29 days when the year is divisible by 4 but not 100, or by 400.
     * For example, (2023, 2, 29) gives [1, 3, 2023] and (2023, 4, 31) gives [1, 5, 2023].
     */
    private static List<Integer> normalizeDate(int year, int month, int day) {
        int maxDays = 28;
        if ((year % 4 == 0) && (year % 100 != 0)) {
            maxDays = 29;
        } else if (year % 400 == 0) {
            maxDays = 29;
        }
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                if (day > 30) {
                    day = day - 30;
                    month++;
                }
                break;
            case 2:
                if (day > maxDays) {
                    day = day - maxDays;
                    month++;
                }
                break;
            default:
                if (day > 31) {
                    day = day - 31;
                    month++;
                }
                break;
        }
        if (month > 12) {
            month = month - 12;
        }
        List<Integer> value = new ArrayList<>();
        value.add(day);
        value.add(month);
        value.add(year);
        return value;
    }

    /**
     * 将时间向上取整到刻钟，如10:14===>10:15
     */
    public static String roundTimeToQuarter(String time) {
        // Minute 0 stays, 1 to 15 becomes 15, 16 to 30 becomes 30, 31 to 45 becomes 45, and 46 to
        // 59 moves to the next hour at 00. Locale.US makes the zero-padded digits ASCII, so "9:30"
        // gives "09:30" and "10:50" gives "11:00".
        List<Integer> value = toTimeParts(time);
        int hours = value.get(0);
        int minute = value.get(1);
        if (minute > 0 && minute <= 15) {
            minute = 15;
        } else if (minute > 15 && minute <= 30) {
            minute = 30;
        } else if (minute > 30 && minute <= 45) {
            minute = 45;
        } else if (minute > 45 && minute < 60) {
            hours++;
            minute = 0;
        }
        String newTime = String.format(Locale.US, "%02d:%02d", hours, minute);
        return newTime;
    }

    /**
     * 分钟向上取整到20分钟刻度，0分及41~59分返回0
     */
    public static int roundUpTo20Min(int minute) {
        // Returns 0 for 41 to 59 without touching the hour, so callers add the hour themselves, as
        // the slot builders do when the minute is above 40. Values outside 0 to 59 are returned
        // unchanged.
        int destinationTime = minute;
        if (minute == 0 || ((minute > 40) && minute <= 59)) {
            destinationTime = 0;
        } else if (minute > 0 && minute <= 20) {
            destinationTime = 20;
        } else if (minute > 20 && minute <= 40) {
            destinationTime = 40;
        }
        return destinationTime;
    }

    /**
     * 分钟向下取整到20分钟刻度
     */
    public static int floorToTwentyMinutes(int minute) {
        // 0 to 19 becomes 0, 20 to 39 becomes 20, and 40 to 58 becomes 40. Any other value is
        // returned unchanged; for example, 35 gives 20.
        int destinationTime = minute;
        if (minute >= 0 && minute < 20) {
            destinationTime = 0;
        } else if (minute >= 20 && minute < 40) {
            destinationTime = 20;
        } else if (minute >= 40 && minute < 59) {
            destinationTime = 40;
        }
        return destinationTime;
    }

    /**
     * The value is useful only when compared with another result of this method, since both fall
     * on the epoch day in the default zone. Numeric parsing ignores the pattern's digit count, so
     * unpadded text such as "11:0" from the slot builders parses. Text that fails to parse gives
     * 0.
     */
    public static long parseTimeMillis(String time) {
        long ms = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = dateFormat.parse(time);
            ms = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * Returns only the day of month, via the deprecated Date.getDate, so "03/05" gives 5. Text
     * that fails to parse gives 0.
     */
    public static long parseMonthDay(String time) {
        long day = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
        try {
            Date date = dateFormat.parse(time);
            day = date.getDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static List<String> splitRange(String range) {
        //12:05-14:20
        String[] timerangeArrays = range.split("-");
        String startTime = timerangeArrays[0];
        String endTime = timerangeArrays[1];
        List<String> timeRangeList = new ArrayList<>();
        timeRangeList.add(startTime);
        timeRangeList.add(endTime);
        return timeRangeList;
    }

    /**
     * 判断当前时间是否在时间范围内，格式 HH:mm-HH:mm，为空时返回true
     */
    public static boolean isCurrentTimeInRange(String time) {
        // A null or empty range means no restriction and returns true. Otherwise the clock's hour
        // and minute and both range ends go to isTimeInRange. Malformed text throws
        // NumberFormatException or ArrayIndexOutOfBoundsException.
        if (time != null && !("".equals(time))) {
            //当前时间
            String currentTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
            String[] split = currentTime.split(":");
            int currentHoursInt = Integer.parseInt(split[0]);
            int currentMinuteInt = Integer.parseInt(split[1]);
            String[] timeSplit = time.split("-");
            String startTime = timeSplit[0];
            String[] startTimeSplit = startTime.split(":");
            int leastStartHour = Integer.parseInt(startTimeSplit[0]);
            int leastStartMinute = Integer.parseInt(startTimeSplit[1]);
            String endTime = timeSplit[1];
            String[] endTimeSplit = endTime.split(":");
            int maxEndTimeHour = Integer.parseInt(endTimeSplit[0]);
            int maxEndTimeMinute = Integer.parseInt(endTimeSplit[1]);
            return isTimeInRange(currentHoursInt, currentMinuteInt, leastStartHour, leastStartMinute, maxEndTimeHour, maxEndTimeMinute);
        }
        return true;
    }

    public static boolean isTimeInRange(int currentHours, int currentMinute, int leastStartHour, int leastStartMinute, int maxEndTimeHour, int maxEndTimeMinute) {
        // Everything is compared as minutes of the day, with both ends inclusive. When start is
        // after end, the range wraps past midnight. For example, with 22:00-02:00, 01:00 (60) is
        // at most 120 and passes, while 12:00 (720) fails both tests.
        int current = currentHours * 60 + currentMinute;
        int start = leastStartHour * 60 + leastStartMinute;
        int end = maxEndTimeHour * 60 + maxEndTimeMinute;
        if (start <= end ? (current >= start && current <= end) : (current >= start || current <= end)) {
            return true;
        }
        return false;
    }

    public static boolean isEarlierOrEqualTime(String time1, String time2) {
        List<Integer> value = toTimeParts(time1);
        List<Integer> value2 = toTimeParts(time2);
        int hour1 = value.get(0);
        int minute1 = value.get(1);
        int hour2 = value2.get(0);
        int minute2 = value2.get(1);
        // Returns true when time1 is at or before time2 within one day, so equal times return
        // true.
        if (hour1 == hour2) {
            return minute1 <= minute2;
        } else if (hour1 < hour2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 找到某一天的轿位所在的数据下标
     * 如果是某天完整的那一天，那么carLocation对应的index就包含着
     * 如果不是完整的那一天，那么carLocation对应的index就是carLocationTodayList对应的index
     *
     * @param needMaxIndex 是否需要拿到最大的下标
     * @param currentTimes 起始的当前日期拼接
     * @param carLocation  需要进行匹配的轿位所在时间
     */
    public static int findSlotIndex(boolean needMaxIndex, List<String> currentTimes, String carLocation) {
        // A list is treated as crossing midnight only if 23:45, 00:00 and 00:15 appear in a row
        // with 00:00 neither first nor last. It is then split at 00:00 into two subList views
        // backed by currentTimes. For an unsplit list, the first entry accepted by timeMatches
        // wins, and no match returns 0.
        int slotIndex = 0;
        boolean isWholeDay = true;
        List<String> segmentList01 = null;
        List<String> segmentList02 = null;
        for (int i = 0; i < currentTimes.size(); i++) {
            // 在23:45、00:00、00:15处将跨天的列表分为两段
            if ((i > 0 && i < currentTimes.size() - 1) && (currentTimes.get(i - 1).equals("23:45") && currentTimes.get(i).equals("00:00") && currentTimes.get(i + 1).equals("00:15"))) {
                segmentList01 = currentTimes.subList(0, i);
                segmentList02 = currentTimes.subList(i, currentTimes.size());
                isWholeDay = false;
                break;
            }
        }
        if (isWholeDay) {
            for (int index = 0; index < currentTimes.size(); index++) {
                if (timeMatches(needMaxIndex, currentTimes.get(index), carLocation)) {
                    slotIndex = index;
                    break;
                }
            }
        } else {
            // When the list is split, a match in the later segment overrides one in the earlier
            // segment.
            slotIndex = findSlotIndexInParts(needMaxIndex, isWholeDay, currentTimes, segmentList01, segmentList02, carLocation);
        }
        return slotIndex;
    }

    /**
     * Each segment is searched separately for its first match. A hit in the second segment, offset
     * by the first segment's size, replaces one from the first. For example, [23:30, 23:45, 00:00,
     * 00:15, 00:30] with carLocation "00:10" and needMaxIndex false gives 0 from 23:30, then 1 + 2
     * = 3 from 00:15, so 3 is returned. No match in either segment gives 0.
     */
    private static int findSlotIndexInParts(boolean needMaxIndex, boolean isWholeDay, List<String> currentTimes, List<String> segmentList01, List<String> segmentList02, String carLocation) {
        int slotIndex = 0;
        if (!isWholeDay) {
            int index = 0;
            boolean segment01Find = false;
            for (int i = 0; i < segmentList01.size(); i++) {
                if (timeMatches(needMaxIndex, segmentList01.get(i), carLocation)) {
                    segment01Find = true;
                    index = i;
                    break;
                }
            }
            boolean segment02Find = false;
            for (int i = 0; i < segmentList02.size(); i++) {
                if (timeMatches(needMaxIndex, segmentList02.get(i), carLocation)) {
                    index = i + segmentList01.size();
                    segment02Find = true;
                    break;
                }
            }
            if (segment01Find || segment02Find) {
                slotIndex = index;
            } else {
                slotIndex = 0;
            }
        } else {
            for (int index = 0; index < currentTimes.size(); index++) {
                if (timeMatches(needMaxIndex, currentTimes.get(index), carLocation)) {
                    slotIndex = index;
                    break;
                }
            }
        }
        return slotIndex;
    }

    /**
     * 比较区间时间与目标时间：needMaxIndex为true时判断大于等于，否则判断大于
     *
     * @param currentTime  当前的区间时间
     * @param carLocation  需要进行比较的数据
     */
    private static boolean timeMatches(boolean needMaxIndex, String currentTime, String carLocation) {
        // The comparison uses minutes of the day only, so it does not tell which side of midnight
        // a slot is on.
        if (needMaxIndex) {
            return TimeUtil2.isAfterOrEqualTime(currentTime, carLocation);
        } else {
            return TimeUtil2.isTimeAfter(currentTime, carLocation);
        }
    }

    /**
     * time1大于time2
     */
    public static boolean isTimeAfter(String time1, String time2) {
        // Both strings are reduced to minutes since midnight, so "10:05" gives 605. Malformed text
        // throws from toTimeParts.
        List<Integer> value = toTimeParts(time1);
        List<Integer> value2 = toTimeParts(time2);
        int hour1 = value.get(0);
        int minute1 = value.get(1);
        int hour2 = value2.get(0);
        int minute2 = value2.get(1);
        int totaltime1 = hour1 * 60 + minute1;
        int totaltime2 = hour2 * 60 + minute2;
        return totaltime1 > totaltime2;
    }

    /**
     * time1大于等于time2
     */
    public static boolean isAfterOrEqualTime(String time1, String time2) {
        // Works like isTimeAfter, except that equal times also return true.
        List<Integer> value = toTimeParts(time1);
        List<Integer> value2 = toTimeParts(time2);
        int hour1 = value.get(0);
        int minute1 = value.get(1);
        int hour2 = value2.get(0);
        int minute2 = value2.get(1);
        int totaltime1 = hour1 * 60 + minute1;
        int totaltime2 = hour2 * 60 + minute2;
        return totaltime1 >= totaltime2;
    }

    public static int floorToQuarter(int minute) {
        // 0 to 14 becomes 0, 15 to 29 becomes 15, 30 to 44 becomes 30, and 45 to 59 becomes 45.
        // Values outside 0 to 59 are returned unchanged.
        int destinationTime = minute;
        if (minute >= 0 && minute < 15) {
            destinationTime = 0;
        } else if (minute >= 15 && minute < 30) {
            destinationTime = 15;
        } else if (minute >= 30 && minute < 45) {
            destinationTime = 30;
        } else if (minute >= 45 && minute < 60) {
            destinationTime = 45;
        }
        return destinationTime;
    }

    public static List<Integer> toTimeParts(String time) {
        // Returns [hour, minute] with no range check, so "25:70" gives [25, 70]. Text without ':'
        // throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] split = time.split(":");
        int hours = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        List<Integer> value = new ArrayList<>();
        value.add(hours);
        value.add(minute);
        return value;
    }

    /**
     * 23:00===>47:00
     */
    public static String toNextDayTime(String time) {
        // Adds 24 to the hour and keeps the minute text as written, so "23:05" gives "47:05". This
        // lets a next-day time compare as later through toTimeParts.
        String[] split = time.split(":");
        int hours = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int nextDayHours = hours + 24;
        String addOneTime = nextDayHours + ":" + split[1];
        return addOneTime;
    }

    public static int getTimeOfDayGreeting() {
        Calendar calendar = Calendar.getInstance();
        int dayTime = 0;
        try {
            // Uses the device clock's hour: 6 to 11 is morning, 12 to 13 is noon, 14 to 18 is
            // afternoon, and 19 to 5 is night. The result is a string resource id, and it stays 0
            // only if an exception is caught.
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay >= 6 && hourOfDay < 12) {
                dayTime = R.string.account_rl_tv_morning;
            } else if ((hourOfDay >= 12 && hourOfDay < 14)) {
                dayTime = R.string.account_rl_tv_nooning;
            } else if ((hourOfDay >= 14 && hourOfDay < 19)) {
                dayTime = R.string.account_rl_tv_afternoon;
            } else {
                dayTime = R.string.account_rl_tv_night;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.writeErrorLog("TimeUtil-getTimeInterval-" + e.getMessage());
        }
        return dayTime;
    }


    /**
     * 判断格式为yyyy-MM-dd的时间是否为今天
     *
     * @return boolean
     */
    public static boolean isToday(String day) throws ParseException {
        // Returns true when the date matches the device clock's year and day of year. A parse
        // failure propagates as ParseException.
        boolean flag = false;
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);
        //当前是不是这年的365天的第几天
        int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
        //选择的时间是不是这年中的第几年
        int diffYear = cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR);
        if (diffYear == 0) {
            if (diffDay == 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断格式为yyyy-MM-dd的时间是否为昨天
     *
     * @return boolean
     */
    public static boolean isYesterday(String day) throws ParseException {

        // Returns true only when both dates fall in the same calendar year and the parsed day of
        // year is one less than today's.
        boolean flag = false;
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);
        int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
        int diffYear = cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR);
        if (diffYear == 0) {
            if (diffDay == -1) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Each thread gets its own yyyy-MM-dd formatter, because SimpleDateFormat keeps mutable parse
     * state.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>();

    /**
     * 获取SimpleDateFormat
     */
    public static SimpleDateFormat getDateFormat() {
        // The formatter is created on each thread's first call and reused after that.
        if (null == dateFormatHolder.get()) {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    /**
     * 根据不同时间段，转换相应的时分秒
     *
     * @param duration 秒数
     */
    public static String formatDuration(int duration) {
        // The seconds are split into hours, minutes and seconds, and each part under 10 gets a
        // leading zero. Under an hour the format is mm:ss; otherwise it is hh:mm:ss, with hours
        // above 99 printed in full. For example, 5 gives "00:05", 125 gives "02:05", and 3725
        // gives "01:02:05".
        String myDuration = "";
        if (duration < 10) {
            myDuration = "00:0" + duration;
        }
        //小于60秒，返回00:XX
        else if (duration < 60) {
            myDuration = "00:" + "" + duration;
        }
        //小于3600秒，返回XX:XX，不足两位前面补0
        else if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = duration - minutes * 60;
            if (minutes < 10) {
                if (seconds < 10) {
                    myDuration = 0 + "" + minutes + ":" + 0 + "" + seconds;
                } else {
                    myDuration = 0 + "" + minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    myDuration = minutes + ":" + 0 + "" + seconds;
                } else {
                    myDuration = minutes + ":" + seconds;
                }
            }
        }
        //大于等于3600秒，返回XX:XX:XX，不足两位前面补0
        else {
            int hours = duration / 3600;
            int minutes = (duration - hours * 3600) / 60;
            int seconds = duration - hours * 3600 - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (seconds < 10) {
                        myDuration = 0 + "" + hours + ":" + 0 + "" + minutes + ":" + 0 + "" + seconds;
                    } else {
                        myDuration = 0 + "" + hours + ":" + 0 + "" + minutes + ":" + seconds;
                    }
                } else {
                    if (seconds < 10) {
                        myDuration = 0 + "" + hours + ":" + minutes + ":" + 0 + "" + seconds;
                    } else {
                        myDuration = 0 + "" + hours + ":" + minutes + ":" + seconds;
                    }
                }

            } else {
                if (minutes < 10) {
                    if (seconds < 10) {
                        myDuration = hours + ":" + 0 + "" + minutes + ":" + 0 + "" + seconds;
                    } else {
                        myDuration = hours + ":" + 0 + "" + minutes + ":" + seconds;
                    }
                } else {
                    if (seconds < 10) {
                        myDuration = hours + ":" + minutes + ":" + 0 + "" + seconds;
                    } else {
                        myDuration = hours + ":" + minutes + ":" + seconds;
                    }
                }
            }
        }

        return myDuration;
    }

    public static String formatDotDateTime(String oldTime) {
        //格式转换
        String dateTime = normalizeDateTime(oldTime);
        String format = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd  HH:mm", Locale.CHINESE);
        try {
            Date date = sdf.parse(dateTime);
            format = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }
}
