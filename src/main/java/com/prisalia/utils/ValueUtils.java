/*
 * Null-safe checks for non-zero numbers and for non-empty values, lists, maps, JSON objects, JSON
 * arrays and arrays, plus a check that also rejects the text "NaN".
 */
package com.prisalia.utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValueUtils {


    public static boolean isNonZero(Double val) {
        // The value is unboxed for the comparison, so -0.0 counts as zero.
        return val != null && 0 != val;
    }

    public static boolean isNonZero(Integer val) {
        return val != null && val != 0;
    }

    public static boolean isNotEmpty(Object obj) {
        // Only null and the empty string count as empty, so a blank " " passes; overloads resolve
        // by static type, so a List typed as Object comes here.
        return obj != null && !"".equals(obj);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    public static boolean isNotEmpty(JSONArray json) {
        return json != null && json.length() > 0;
    }

    public static boolean isNotEmpty(JSONObject json) {
        return json != null && json.length() > 0;
    }

    public static boolean isNotEmpty(Object[] obj) {
        return obj != null && obj.length > 0;
    }

    /**
     * 不为null与空字符串，且不为NaN
     */
    public static boolean isValid(Object PhoneNumber) {
        // Also rejects any value whose text is "NaN", such as Double.NaN.
        return isNotEmpty(PhoneNumber) && !PhoneNumber.toString().equals("NaN");
    }

}
