package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.prisalia.AppResources;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

	private static final int DAYS_PER_WEEK = 7;
	
	public static final String FORMAT_TIME = "HH:mm:ss";
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
	public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss"; 
	
	private static final String[] WEEKDAY_NAMES = {
        "周日", "周一","周二","周三","周四","周五","周六"
	};
	
	/**
	 * elapsed is in seconds. Under 60 it shows seconds, under 3600 whole minutes (150 gives 2),
	 * under 86400 whole hours, and from 86400 on whole days.
	 */
	public static String formatElapsed(long elapsed) {
		if(elapsed < 60)
			return elapsed==0? TextFormatUtils.concatObjects("1秒"): TextFormatUtils.concatObjects(elapsed, "秒");
		else if(elapsed < 3600)
			return TextFormatUtils.concatObjects(elapsed/60, "分钟");
		else if(elapsed < 3600*24)
			return TextFormatUtils.concatObjects(elapsed/3600, "小时");
		else
			return TextFormatUtils.concatObjects(elapsed/(3600*24), "天");
	}
	
	public static String getWeekdayName(Date date) {
		Calendar c = Calendar.getInstance();
		
		c.setTime(date);
		
		int day = c.get(Calendar.DAY_OF_WEEK);
		if(day<1 || day>DAYS_PER_WEEK)
			return null;
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so day - 1 indexes WEEKDAY_NAMES,
		// which starts with Sunday.
		return WEEKDAY_NAMES[day-1]; 
	}
	
	/**
	 * 格式化 unix 时间 ，如系统当前毫秒数
	 * @param unixTime
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(long unixTime) {
		// Goes through formatWithPattern, so a value below 10^10 is read as seconds.
		return formatWithPattern(FORMAT_DATETIME, unixTime);
	}
	
	
	/**
	 * 格式化 unix 时间 ，如系统当前毫秒数
	 * @param unixTime
	 * @return yyyy-MM-dd
	 */
	public static String formatDate(long unixTime) {
		return formatWithPattern(FORMAT_DATE, unixTime);
	}
	
	/**
	 * 0 gives today; a negative daysAgo gives a later date.
	 */
	public static String formatDaysAgo(int daysAgo) {
		Date d = addDays(new Date(), -daysAgo);
		return formatDateWithPattern(d, "yyyy-MM-dd");
	}
	/**
	 * @param datetime "yyyy-MM-dd HH:mm:ss"
	 * @param pattern "yyyy-MM-dd" 模式
	 */
	public static String formatDateString(String pattern, String datetime) {
		java.util.Date datetimeOfDate = new java.util.Date();
		try {
			// On a parse failure datetimeOfDate keeps the current time, so the current moment is
			// formatted. The parser is the shared dateTimeFormat.
			datetimeOfDate = dateTimeFormat.parse(datetime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return formatWithPattern(pattern, datetimeOfDate.getTime());
	}
	/**
	 * @param datetime "yyyy-MM-dd"
	 * @return unix seconds
	 */
	public static String toUnixSeconds(String datetime) {
		java.util.Date date = new java.util.Date();
		try {
			// A parse failure leaves the current time. Milliseconds are truncated to whole
			// seconds, so 1500000000999 gives "1500000000".
			date = dateFormat.parse(datetime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return "" + date.getTime()/1000;
	}
	
	/**
	 * 今天年、月、日，字串模式。
	 * @return yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		return formatDateWithPattern(new Date(), FORMAT_DATE);
	}
	
	/**
	 * 当前年、月、日数字串，字串模式。
	 * @return yyyyMMdd
	 */ 
	public static String getCurrentDayDigits() {
		return formatDateWithPattern(new Date(), FORMAT_COMPACT_DATE);
	}
	
	/**
	 * 生成当前年、月、日、时、分、秒，字串模式。
	 * @return yyyyMMddHHmmss
	 */
	public static String getCurrentDateCompact() {
		return formatDateWithPattern(new Date(), FORMAT_COMPACT_DATETIME);
	}
	
	
	/**
	 * 生成明天日期年、月、日，字串模式。
	 * @return yyyy-MM-dd
	 */
	public static String getTomorrowDate() {
		Date d = DateUtils2.addDays(new Date(), 1);
		return formatDateWithPattern(d, FORMAT_DATE);
	}
	
	/**
	 * 生成当前年、月、日、时、分、秒，字串模式。
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		return formatDateWithPattern(new Date(), FORMAT_DATETIME);
	}
	
	/**
	 * 获取两个月内的最多的天数：在2月份是28 或 29即返回31
	 * @return 最大天数
	 */
	public static int getMaxDaysOfMonths() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		
		cal.set(Calendar.DAY_OF_MONTH, 1); 
		int m1days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		cal.add(Calendar.MONTH, -1); 
		// Takes the longer of this and the previous month. In February this gives 31 from January,
		// in April 31 from March, and in March 31.
		m1days = Math.max(m1days, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		 
		return m1days; 
	}
	
	/**
	 * 获取本周第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getWeekStartDate() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		
		int day = 0;
		// Weeks start on Monday: day becomes 1 for Monday through 7 for Sunday, and stepping back
		// day - 1 lands on Monday. On a Wednesday day is 3 and the date moves back 2.
		int weekDay = cal.get(Calendar.DAY_OF_WEEK);
		if(weekDay == Calendar.SUNDAY){
			day = 7;
		} else {
			day = weekDay - 1;
		}
		cal.add(Calendar.DATE, -(day-1));
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	/**
	 * 获取上周的第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getLastWeekStartDate() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		
		int day = 0;
		int weekDay = cal.get(Calendar.DAY_OF_WEEK);
		if(weekDay == Calendar.SUNDAY){
			day = 7;
		} else {
			day = weekDay - 1;
		}
		// Going back day + 6 reaches the Monday before this week's: a Monday moves back 7 days, a
		// Sunday back 13.
		cal.add(Calendar.DATE, -(day + 6));
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	/**
	 * 获取本月的第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getMonthStartDate() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.set(Calendar.DATE, 1);
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	/**
	 * 获取上个月的第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getLastMonthStartDate() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.set(Calendar.DATE, 1);
		// Day is set to 1 before the month step, so the result is the first of the previous month.
		cal.add(Calendar.MONTH, -1);
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	/**
	 * 获取本年的第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getYearStartDate() {
		Date now = new Date();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.set(Calendar.DATE, 1);
		// MONTH is zero-based; 0 is January.
		cal.set(Calendar.MONTH, 0);
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	/**
	 * 获取上一年的第一天日期
	 * @return yyyy-MM-dd
	 */
	public static String getLastYearStartDate() {
		Date now = new Date();
		
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE, Locale.CHINA);
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.MONTH, 0);
		// The year step comes after January 1 is set, giving January 1 of the previous year.
		cal.add(Calendar.YEAR, -1);
		
		return formatDateWithPattern(cal.getTime(), FORMAT_DATE);
	}
	
	private static Date addDays(Date date, int amount) {
		return addToDate(Calendar.DATE, date, amount);
	}

	private static Date addSeconds(Date date, int amount) {
		return addToDate(Calendar.SECOND, date, amount);
	}
	
	/**
	 * 把对应日期的指定字段添加指定数量
	 * @param periodFiled - Calendar.MONTH/WEEK/WEEK_OF_YEAR... 
	 * @param baseDate - 要修改的基时间
	 * @param addingValue - 往基时间上添加的值
	 * @return
	 */
	public static Date addToDate(int periodFiled, Date baseDate, int addingValue) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		// Calendar.add carries overflow into larger fields: adding one day to January 31 gives
		// February 1. Fields follow the default time zone.
		calendar.add(periodFiled, addingValue);
		return calendar.getTime();
	}

	/**
	 * 把对应日期添加若干天
	 * 
	 * @param dateStr yyyy-MM-dd
	 * @param numDays
	 * @return
	 */
	public static Date addDaysToDateString(String dateStr, int numDays) {
		SimpleDateFormat f = new SimpleDateFormat(FORMAT_DATE, Locale.CHINA);
		Date d = null;
		try {
			// On a parse failure the current date and time are used instead, time of day included.
			d = f.parse(dateStr);
		} catch (ParseException e) {
			d = new Date();
		}
		return addDays(d, numDays);
	}

	/**
	 * 把对应日期时间添加若干秒
	 * 
	 * @param dateStr yyyy-MM-dd HH:mm:ss
	 * @param numSeconds
	 * @return
	 */
	public static Date addSecondsToDateString(String dateStr, int numSeconds) {
		SimpleDateFormat f = new SimpleDateFormat(FORMAT_DATETIME,
				Locale.CHINA);
		Date d = null;
		try {
			// Unparseable input falls back to the current date and time.
			d = f.parse(dateStr);
		} catch (ParseException e) {
			d = new Date();
		}
		return addSeconds(d, numSeconds);
	}

	/**
	 * Unparseable input yields tomorrow's date through the fallback in addDaysToDateString.
	 */
	public static String formatNextDay(String dateStr) {
		Date d = addDaysToDateString(dateStr, 1);
		return formatDateWithPattern(d, FORMAT_DATE);
	}
	
	/** 成功返回合法的日期，失败返回空。这里最小日期为1900年。 */
	public static Date parseDateOrNull(String str, String format) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		Date d = null;
		try {
			d = f.parse(str);

			// Date.compareTo returns -1, 0 or 1, so this accepts dates on or after getMinDate.
			// Earlier dates and parse failures give null.
			if (d.compareTo(DateUtils2.getMinDate()) != -1)
				return d;
		} catch (ParseException e) {
		}
		return null;
	}

	// 最早的日期：1900年
	public static Date getMinDate() {
		// Parsed on first call and kept. If parsing failed it stays null and is retried on the
		// next call.
		if (cachedMinDate == null) {
			try {
				cachedMinDate = dateTimeFormat.parse("1900-01-01 00:00:00");
			} catch (ParseException e) {
			}
		}
		return cachedMinDate;
	}

	static Date cachedMinDate = null;

	/**
	 * SimpleDateFormat 是 thread-unsafe 的，使用时注意
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Shared like dateTimeFormat, so concurrent parses through toUnixSeconds need the same care.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	
	/**
	 * 使用总结：
	 * 1.单个使用，尽可能使用公用的 DateFormat，最后注意下 thread safe 风险
	 * 2.若要做Collection 或 < java5 不支持情况下，必须写自己的 DateFormat, thread - safe的。
	 * @param datetime
	 * @param context
	 * @return
	 */
	public static String getFriendlyDateFromString(String datetime, Context context) {
		Date d = new Date();
		try {
			// A parse failure leaves d at the current time, which getFriendlyDate labels as just
			// now.
			d = dateTimeFormat.parse(datetime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return getFriendlyDate(d.getTime(), context);
	}

	
	/**
	 * 格式化时分秒
	 * @param sqlTime
	 * @return
	 */
	public static String formatSqlTime(Time sqlTime) {
		// Null yields the placeholder "——" rather than an exception.
		return sqlTime == null ? "——" : new SimpleDateFormat(FORMAT_TIME, Locale.CHINA).format(sqlTime);
	}
	
	/**
	 * 格式化年月日时分秒
	 * @param timestamp
	 * @return
	 */
	public static String formatTimestamp(Timestamp timestamp) {
		return timestamp == null ? "——" : new SimpleDateFormat(FORMAT_DATETIME, Locale.CHINA).format(timestamp);
	}
	
	/**
	 * 格式化年月日
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		return date == null ? "——" : new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(date);
	}
	
	/**格式化时间，传入时间格式
	 * @param date
	 * @param valideTimePatten
	 * @return
	 */
	public static String formatDateWithPattern(Date date,String valideTimePatten) {
		// A null date or empty pattern yields an empty string. A new formatter per call shares no
		// state with the static formats.
		if (date == null || TextUtils.isEmpty(valideTimePatten)) {
			return "";
		}
		return  new SimpleDateFormat(valideTimePatten, Locale.CHINA).format(date);
	}

	
	/**
	 * 计算结果分为：刚刚、多少分钟、多少小时、多少天、多少月，多少年
	 * 
	 * @param unixTime
	 *            时间戳（秒或毫秒）
	 * @return
	 */
	public static String getFriendlyDate(long unixTime, Context context) {
		// Values below 10^10 are taken as unix seconds and scaled to milliseconds, so 1500000000
		// becomes 1500000000000. A millisecond value that small, within the first months of 1970,
		// is scaled as well.
		if (unixTime < 10000000000l) {
			unixTime = unixTime * 1000;
		}
		java.util.Date d = new java.util.Date(unixTime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);

		java.util.Date now = new java.util.Date(System.currentTimeMillis());
		// diff is in whole seconds. A timestamp in the future gives a negative diff and falls into
		// the under-a-minute branch.
		long diff = (now.getTime() - unixTime) / 1000;

		Calendar nowCal = Calendar.getInstance();
		nowCal.setTime(now);
		Calendar nowLastDate = Calendar.getInstance();
		nowLastDate.setTime(nowCal.getTime());

		nowLastDate.add(Calendar.MONTH, -1);
		int nowMaxDate = nowCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int nowLastMaxDate = nowLastDate
				.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Whole days elapsed, truncated: 90000 seconds gives 1.
		long dayNumber = diff / (60 * 60 * 24);
		
		String result = "";
		// 小于1分钟
		if (diff < 60) {
			result = TextFormatUtils.concatObjects(context.getString(AppResources.StringRes.prisalia_friendly_date_just));
		} else if (diff < 3600) {
			// 小于1小时：显示分钟数
			result = TextFormatUtils.concatObjects(diff / 60, context.getString(AppResources.StringRes.prisalia_friendly_date_minute));
		} else if (diff < 24 * 3600) {
			result = TextFormatUtils.concatObjects(diff / 3600, context.getString(AppResources.StringRes.prisalia_friendly_date_hour));
		} else if (diff < nowMaxDate * 24 * 3600) {
			if (nowLastMaxDate + nowCal.get(Calendar.DAY_OF_MONTH) < dayNumber) {
				result = context.getString(AppResources.StringRes.prisalia_friendly_date_mouth_one);
			} else {
				result = TextFormatUtils.concatObjects(dayNumber, context.getString(AppResources.StringRes.prisalia_friendly_date_day));
			}
		} else {
			// Months are counted on one scale by moving the earlier year's month back 12 per year.
			// With now in March and the timestamp in November of the previous year, unixM becomes
			// 11 - 12 = -1 and the gap is 3 - (-1) = 4.
			int nowM = nowCal.get(Calendar.MONTH) + 1;
			int unixM = cal.get(Calendar.MONTH) + 1;
			int nowY = nowCal.get(Calendar.YEAR);
			int unixY = cal.get(Calendar.YEAR);
			if (nowY != unixY) {
				unixM -= 12;
				unixM -= ((nowY - unixY - 1) * 12);
			}

			int betWeenMonth = nowM - unixM;
			if (cal.get(Calendar.DAY_OF_MONTH) >= nowCal.get(Calendar.DAY_OF_MONTH)) {
				betWeenMonth -= 1;
			}
			if (betWeenMonth == 0) {
				result = TextFormatUtils.concatObjects(dayNumber, context.getString(AppResources.StringRes.prisalia_friendly_date_day));
			} else if (betWeenMonth == 1) {
				result = context.getString(AppResources.StringRes.prisalia_friendly_date_mouth_one);
			} else {
				if (betWeenMonth < 12) {
					result = TextFormatUtils.concatObjects(betWeenMonth, context.getString(AppResources.StringRes.prisalia_friendly_date_mouth));
				} else {
					// Twelve or more months are shown in whole years: 25 months gives 2.
					result = TextFormatUtils.concatObjects(betWeenMonth / 12, context.getString(AppResources.StringRes.prisalia_friendly_date_year));
				}
			}
		}
		return result;
	}

	/**
	 * 格式化 unix 时间 ，如系统当前毫秒数
	 * 
	 * @param pattern
	 * --------------------------------------------------------------
	 * Symbol | Meaning | Presentation | Example
	 * --------------------------------------------------------------
	 * G | era designator | (Text) | AD 
	 * y | year | (Number) | 1996 
	 * M | month in year | (Text & Number) | July & 07 
	 * d | day in month | (Number) | 10
	 * h | hour in am/pm (0-11) | (Number) | 12 
	 * H | hour in day (0-23) | (Number) | 0
	 * m | minute in hour | (Number) | 30 
	 * s | second in minute | (Number) | 55 
	 * S | millisecond | (Number) | 978
	 * E | day in week | (Text) | Tuesday
	 * D | day in year | (Number) | 189
	 * F | day of week in month | (Number) | 2 (2nd Wed in July)
	 * w | week in year | (Number) | 27
	 * W | week in month | (Number) | 2
	 * a | am/pm marker | (Text) | PM k hour in day (1-24) | (Number) | 24 
	 * K | hour in am/pm (0-11) | (Number) | 0 
	 * z | time zone | (Text) | Pacific Standard Time
	 * Z | time zone | (RFC 822) | -0800
	 * Ez | time zone | (ISO8601) | -08:00
	 * --------------------------------------------------------------
	 * @param unixTime
	 * @return
	 */
	public static String formatWithPattern(String pattern, long unixTime) {
		// Same seconds rule as getFriendlyDate: inputs below 10^10 are multiplied by 1000, then
		// formatted in the default time zone.
		if (unixTime < 10000000000l) {
			unixTime = unixTime * 1000;
		}
		return DateFormat.format(pattern, unixTime).toString();
	}

}
