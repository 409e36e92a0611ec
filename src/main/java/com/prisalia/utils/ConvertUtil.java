/*
 * Parses a string to a double and gives 0 for null, empty or unparsable input: "1.5" gives 1.5,
 * "abc" gives 0.
 */
package com.prisalia.utils;

import android.text.TextUtils;

public class ConvertUtil {
	static double defualtDouble = 0;

	public static double string2Double(String souce) {
		double result = defualtDouble;

		if(!TextUtils.isEmpty(souce)) {
			try {
				result = Double.parseDouble(souce);
			} catch (Exception e) {
				result = defualtDouble;
			}
		}

		return result;
	}
}
