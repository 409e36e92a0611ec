/*
 * Parses strings to double or int, falling back to 0: the return in finally overrides any
 * exception, so "abc", null, "" and, for the int parser, "3.5" all give 0.
 */
package com.prisalia.utils;

import android.text.TextUtils;

/**
 *
 * 数字格式解析
 */
public class NumberParser {
	static double DEFAULT_DOUBLE = 0;
	static int DEFAULT_INT = 0;

	public static double parseDoubleOrDefault(String s) {
		double result = DEFAULT_DOUBLE;
		try {
			if (TextUtils.isEmpty(s)) {
				return result;
			}
			result = Double.parseDouble(s);
		} catch (Exception e) {

		} finally {
			return result;
		}
	}

	public static int parseIntOrDefault(String s) {
		int result = DEFAULT_INT;
		try {
			if (TextUtils.isEmpty(s)) {
				return result;
			}
			result = Integer.parseInt(s);
		} catch (Exception e) {

		} finally {
			return result;
		}
	}

}
