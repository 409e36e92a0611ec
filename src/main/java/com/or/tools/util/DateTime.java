package com.or.tools.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time text helpers.
 */
public class DateTime {

	/**
	 * The current time in the given SimpleDateFormat pattern, e.g. "HH:mm:ss,SSS".
	 */
	public static String getTimeNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
