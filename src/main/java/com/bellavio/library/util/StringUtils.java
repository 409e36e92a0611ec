package com.bellavio.library.util;

import android.util.Base64;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Text helpers of the library.
 */
public class StringUtils {

    private static final char[] NUMBERS_AND_LETTERS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final Random RANDOM = new Random();

    /** A random text of digits and letters, null for a length below 1. */
    public static String randomString(int length) {
        if (length < 1) {
            return null;
        }
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = NUMBERS_AND_LETTERS[RANDOM.nextInt(NUMBERS_AND_LETTERS.length)];
        }
        return new String(buffer);
    }

    /** The map as JSON text in Base64, "" for an empty map. */
    public static String getJsonEncode(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        String json = new JSONObject(map).toString();
        return new String(Base64.encode(json.getBytes(), Base64.DEFAULT));
    }

    public static boolean isContainSpace(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text is a number with an optional fraction. */
    public static boolean isDouble(String str) {
        return str != null && str.matches("[+-]?\\d+(\\.\\d*)?|[+-]?\\.\\d+");
    }

    /** size stars, to mask part of a number. */
    public static String interceptStar(int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
