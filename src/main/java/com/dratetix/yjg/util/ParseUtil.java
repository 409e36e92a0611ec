/*
 * Lenient helpers that swallow exceptions: numbers are parsed as double and truncated, so "3.9"
 * gives 3 and null or bad text gives 0.
 */
package com.dratetix.yjg.util;

public class ParseUtil {
    public static int parseIntSafe(String source) {
        int value = 0;
        try {
            value = (int) Double.valueOf(source).doubleValue();
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean isNonEmpty(String str) {
        boolean result = false;
        try {
            if (str != null && str.length() > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
