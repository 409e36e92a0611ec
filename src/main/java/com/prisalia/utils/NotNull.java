/*
 * Overloaded emptiness checks that return false for null and for the type's empty form; for the
 * numeric overloads, zero also counts as empty.
 */
package com.prisalia.utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @desc 判断参数是否为空
 *
 */
public class NotNull {
	
	public NotNull() {
	}
	
	public static boolean isNotNull(Integer p){
		// 0 counts as absent, so isNotNull(0) is false.
		if (p == null || 0 == p) {
			return false;
		}
		return true;
	}
	
	public static boolean isNotNull(Double p){
		if (p == null || 0.0 == p) {
			return false;
		}
		return true;
	}

	/**
	 * Only null and a String equal to "" fail; blank text or other empty objects pass.
	 */
	public static boolean isNotNull(Object o) {
		return !(o == null || "".equals(o));
	}

	public static boolean isNotNull(List<?> o) {
		if (o == null || o.size() <= 0) {
			return false;
		}
		return true;
	}
	
    public static boolean isNotNull(Map<?,?> p) {
        if (p == null || p.size() <= 0) {
            return false;
        }
        return true;
    }

	public static boolean isNotNull(Object[] o) {
		if (o == null || o.length <= 0) {
			return false;
		}
		return true;
	}

	public static boolean isNotNull(JSONArray o) {
		if (o == null || o.length() <= 0) {
			return false;
		}
		return true;
	}
	
	public static boolean isNotNull(JSONObject o) {
		// A JSONObject never equals a String, so only null returns false here; an empty {} passes.
		return !(o == null || "".equals(o));
	}

	public static boolean isNotNullAndNaN(Object o) {
		// Rejects values whose text is exactly NaN, such as Double.NaN, after the null check.
		return NotNull.isNotNull(o) && (! o.toString().equals("NaN"));
	}

}
