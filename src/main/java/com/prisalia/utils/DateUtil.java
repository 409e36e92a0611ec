/*
 * Date helpers built on Calendar and SimpleDateFormat. The get* methods format today or a boundary
 * day such as the start of this week, month or year. The add helpers shift a Date by a Calendar
 * field. The rest turn timestamps into strings, including relative labels. Formatters created
 * inside methods use Locale.CHINA, while the two shared static ones use the default locale. A
 * string that fails to parse is replaced by the current time rather than raising an error.
 */
package com.prisalia.utils;

import android.text.TextUtils;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	private static final int WEEKDAYS = 7;
	/**
	 * Indexed by DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so the list starts with
	 * Sunday.
	 */
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	public static final String dtShortWithMinus = "yyyy-MM-dd";
	public static final String dtLong = "yyyyMMddHHmmss";
	public static final String dtShort = "yyyyMMdd";
	public static final String dtTime = "HH:mm:ss";
	public static final String simple = "yyyy-MM-dd HH:mm:ss";

	public static String getDateFormatter() {
		return formatDate(new Date(), simple);
	}

	public static String getDateLong() {
		return formatDate(new Date(), dtLong);
	}

	public static String getDate() {
		return formatDate(new Date(), dtShort);
	}

	public static String getToday() {
		return formatDate(new Date(), dtShortWithMinus);
	}

	/**
	 * Negates days, so 3 gives the date three days before today.
	 */
	public static String getPreDays(int days) {
		return formatDate(addDay(new Date(), -days), dtShortWithMinus);
	}

	public static String getTomorrow() {
		return formatDate(addDay(new Date(), 1), dtShortWithMinus);
	}

	public static String getTomorrow(String shotDate) {
		return formatDate(addDay(shotDate, 1), dtShortWithMinus);
	}

	/**
	 * 获取不同月份中较大天数的结果
	 */
	public static int getMaxDaysOfLastTwoMonth() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		nCalendar.set(Calendar.DAY_OF_MONTH, 1);
		int daysOfMonth = nCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		nCalendar.add(Calendar.MONTH, -1);
		int daysOfPreMonth = nCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		return Math.max(daysOfMonth, daysOfPreMonth);
	}

	public static String getFirstDayOfWeek() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		// Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, then steps back n-1 days
		// to Monday. Wednesday is 4, becomes 3, and goes back 2 days. Sunday is 1, becomes 7, and
		// goes back 6 days.
		int nDayOfWeek = nCalendar.get(Calendar.DAY_OF_WEEK);
		if(nDayOfWeek == 1) {
			nDayOfWeek = 7;
		} else {
			nDayOfWeek -= 1;
		}
		nCalendar.add(Calendar.DATE, -(nDayOfWeek - 1));

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	public static String getFirstDayOfPreWeek() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		int nDayOfWeek = nCalendar.get(Calendar.DAY_OF_WEEK);
		if(nDayOfWeek == 1) {
			nDayOfWeek = 7;
		} else {
			nDayOfWeek -= 1;
		}
		// Goes back seven more days than getFirstDayOfWeek, landing on the Monday before this
		// week's.
		nCalendar.add(Calendar.DATE, -(nDayOfWeek - 1 + 7));

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	public static String getFirstDayOfMonth() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		nCalendar.set(Calendar.DAY_OF_MONTH, 1);

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	public static String getFirstDayOfPreMonth() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		// Day 1 is set first, so the result is always the first of the previous month.
		nCalendar.set(Calendar.DAY_OF_MONTH, 1);
		nCalendar.add(Calendar.MONTH, -1);

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	public static String formatDate(Date date, String dateFormat) {
		String str = "";
		// A null date or an empty pattern yields an empty string; the dateTo* methods instead
		// return a dash placeholder for null.
		if(date != null && !TextUtils.isEmpty(dateFormat)) {
			DateFormat df = new SimpleDateFormat(dateFormat, Locale.CHINA);
			str = df.format(date);
		}
		return str;
	}

	public static String getFirstDayOfYear() {
		Date date = new Date();
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		nCalendar.set(Calendar.DAY_OF_MONTH, 1);
		nCalendar.set(Calendar.MONTH, 0);

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	public static String getFirstDayOfPreYear() {
		Date date = new Date();
		SimpleDateFormat nSimpleDateFormat = new SimpleDateFormat(
				dtShortWithMinus,
				Locale.CHINA);
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		nCalendar.set(Calendar.DAY_OF_MONTH, 1);
		nCalendar.set(Calendar.MONTH, 0);
		nCalendar.add(Calendar.YEAR, -1);

		return formatDate(nCalendar.getTime(), dtShortWithMinus);
	}

	private static Date addDay(Date date, int days) {
		return add(Calendar.DATE, date, days);
	}

	private static Date addSecond(Date date, int seconds) {
		return add(Calendar.SECOND, date, seconds);
	}


	/**
	 * Shifts date by value units of any Calendar field; for example, Calendar.HOUR with -2 gives
	 * two hours earlier.
	 */
	public static Date add(int field, Date date, int value) {
		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(date);
		nCalendar.add(field, value);

		return nCalendar.getTime();
	}

	/**
	 * Expects yyyy-MM-dd. A string that fails to parse is replaced by the current moment before
	 * the days are added.
	 */
	public static Date addDay(String shotDate, int days) {
		SimpleDateFormat nFormat = new SimpleDateFormat(dtShortWithMinus, Locale.CHINA);
		Date nDate;
		try {
			nDate = nFormat.parse(shotDate);
		} catch (ParseException e) {
			nDate = new Date();
		}
		return addDay(nDate, days);
	}

	public static Date addSecond(String simpleDate, int seconds) {
		SimpleDateFormat nFormat = new SimpleDateFormat(simple, Locale.CHINA);
		Date nDate;
		try {
			nDate = nFormat.parse(simpleDate);
		} catch (ParseException e) {
			nDate = new Date();
		}
		return addSecond(nDate, seconds);
	}

	public static String dateToShort(Date date) {
		String str = "";
		if(date == null) {
			str = "——";
		} else {
			DateFormat df = new SimpleDateFormat(dtShortWithMinus, Locale.CHINA);
			str = df.format(date);
		}
		return str;
	}

	public static String dateToTime(Time date) {
		String str = "";
		if(date == null) {
			str = "——";
		} else {
			DateFormat df = new SimpleDateFormat(dtTime, Locale.CHINA);
			str = df.format(date);
		}
		return str;
	}

	public static String dateToLong(Timestamp date) {
		String str = "";
		if(date == null) {
			str = "——";
		} else {
			DateFormat df = new SimpleDateFormat(simple, Locale.CHINA);
			str = df.format(date);
		}
		return str;
	}

	public static String LongTimeToLongString(long time) {
		return LongTimeToString(simple, time);
	}

	public static String LongTimeToShortString(long time) {
		return LongTimeToString(dtShortWithMinus, time);
	}

	/**
	 * Values below 10000000000 are treated as seconds and multiplied by 1000. Read as
	 * milliseconds, such a value would lie within about 116 days of the epoch. So epoch seconds
	 * like 1600000000 are converted, and millisecond values pass through unchanged.
	 */
	public static String  LongTimeToString(String timeFormatString, long time) {
		return android.text.format.DateFormat.format(timeFormatString, (time < 10000000000l ? ((time) * 1000) : time)).toString();
	}

	public static String friendlyFormatTime(long time) {
		String timeString = "";
		long oldTime;

		if(time < 10000000000l) {
			oldTime = ((time) * 1000);
		} else {
			oldTime = time;
		}

		Date nInputDate = new Date(oldTime);
		Calendar nInputCalendar = Calendar.getInstance();
		nInputCalendar.setTime(nInputDate);

		Date nDate = new Date(System.currentTimeMillis());
		// Elapsed whole seconds. A time in the future makes this negative, so it falls into the
		// first band.
		long l = (nDate.getTime() - oldTime) / 1000;

		Calendar nCalendar = Calendar.getInstance();
		nCalendar.setTime(nDate);
		Calendar nPreCalendar = Calendar.getInstance();
		nPreCalendar.setTime(nCalendar.getTime());
		nPreCalendar.add(Calendar.MONTH, -1);

		int nDaysOfMonth = nCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int nDaysOfPerMonth = nPreCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		long nDays = l / (24 * 60 * 60);//1天=24*60*60秒
		if(l < 60) {//小于一分钟记作“刚刚”
			timeString = "刚刚";
		} else if(l < 60 * 60) {//大于等于一分钟，小于一小时记作“多少分钟前”
			timeString = TextFormatUtils.concatObjects(l / 60, "分钟前");
		} else if(l < 24 * 60 * 60) {
			timeString = TextFormatUtils.concatObjects(l / (60 * 60), "小时前");
		} else if(l < 24 * 60 * 60 * nDaysOfMonth) {
			int nDaysDif = nCalendar.get(Calendar.DAY_OF_MONTH) + nDaysOfPerMonth;
			if(nDaysDif < nDays) {
				timeString = "1月前";
			} else {
				timeString = TextFormatUtils.concatObjects(nDays, "天前");
			}
		} else {
			int nMonth = nCalendar.get(Calendar.MONTH) + 1;
			int nInputMonth = nInputCalendar.get(Calendar.MONTH) + 1;
			int nYear = nCalendar.get(Calendar.YEAR);
			int nInputYear = nInputCalendar.get(Calendar.YEAR);

			// For an earlier year, the input month is shifted down by 12 per year apart. For
			// example, now in month 3 with input in month 11 of the previous year gives 11 - 12 =
			// -1, so the difference is 4.
			if(nYear != nInputYear) {
				nInputMonth -= 12;
				nInputMonth -= 12 * (nYear - nInputYear - 1);
			}

			int nMonthDif = nMonth - nInputMonth;
			// A month only counts once the input's day of month is behind today's. In the example
			// above, an input day not earlier than today's lowers 4 to 3, shown as 3月前.
			if(!(nInputCalendar.get(Calendar.DAY_OF_MONTH) < nCalendar.get(Calendar.DAY_OF_MONTH))) {
				nMonthDif -= 1;
			}
			// Zero months falls back to days, and 12 or more is shown in whole years, so 25 months
			// gives 2年前.
			if(nMonthDif == 0) {
				timeString = TextFormatUtils.concatObjects(nDays, "天前");
			} else if(nMonthDif < 12) {
				timeString = TextFormatUtils.concatObjects(nMonthDif, "月前");
			} else {
				timeString = TextFormatUtils.concatObjects(nMonthDif / 12, "年前");//年数
			}
		}
		return timeString;
	}

	public static String friendly2FormatTime(long time) {
		String timeString = "";

		// time is a span in seconds. At a day or more it is shown in whole days.
		if(time < 60) {
			// Zero is shown as 1秒. Larger spans are truncated, so 3599 gives 59分钟.
			timeString = time == 0 ? "1秒" : TextFormatUtils.concatObjects
					(time, "秒");
		} else if(time < 60 * 60) {
			timeString = TextFormatUtils.concatObjects(time / 60, "分钟");
		} else if(time < 24 * 60 * 60) {
			timeString = TextFormatUtils.concatObjects(time / (60 * 60), "小时");
		} else {
			timeString = TextFormatUtils.concatObjects(time / (24 * 60 * 60), "天");
		}

		return timeString;
	}

	public static String DateToWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);

		String per = null;
		if(dayIndex >= 1 && dayIndex <= WEEKDAYS) {
			per = WEEK[dayIndex - 1];
		}

		return per;
	}

	/**
	 * Shared formatter for yyyy-MM-dd HH:mm:ss strings, created once and reused by the methods
	 * below.
	 */
	public final static SimpleDateFormat nLongStringTimeDf = new SimpleDateFormat(simple);

	public static String formatLongStringTime(String timeFormatString, String longTimeString) {
		Date nDate = new Date();

		// On a parse failure, the stack trace is printed and nDate keeps the current time.
		try {
			nDate = nLongStringTimeDf.parse(longTimeString);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}


		return LongTimeToString(timeFormatString, nDate.getTime());
	}

	public final static SimpleDateFormat nShortStringTimeDf = new SimpleDateFormat(dtShortWithMinus);

	/**
	 * Returns seconds since the epoch for local midnight of the given yyyy-MM-dd day, or for the
	 * current time if parsing fails.
	 */
	public static String formatShortStringTimeToSecTime(String shortTime) {
		Date nDate = new Date();
		try {
			nDate = nShortStringTimeDf.parse(shortTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		return "" + (nDate.getTime() / 1000);
	}

	public static String friendlyFormatLongStringTime(String longTimeString) {
		Date nDate = new Date();

		try {
			nDate = nLongStringTimeDf.parse(longTimeString);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// getTime gives milliseconds, which are above the seconds cutoff for any moment past about
		// 116 days after the epoch, so friendlyFormatTime uses them unchanged.
		return friendlyFormatTime(nDate.getTime());
	}
}
