package com.dratetix.yjg.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Checks and shows the numbers a user types: mobile and fixed phones, GW numbers, passwords. */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FIXED = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /** A GW number: "GW" and eight digits. */
    private static final Pattern GW_NUMBER = Pattern.compile("^GW\\d{8}$");
    /** A login password: 6 to 12 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$");

    private PhoneUtils() {
    }

    private static boolean matches(Pattern p, String s) {
        return s != null && p.matcher(s.trim()).matches();
    }

    public static boolean isMobileNumber(String s) {
        return matches(MOBILE, s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobileNumber(s);
    }

    public static boolean isCellphone(String s) {
        return isMobileNumber(s);
    }

    public static boolean isFixedPhone(String s) {
        return matches(FIXED, s);
    }

    public static boolean isLandlineNumber(String s) {
        return isFixedPhone(s);
    }

    public static boolean isValidGwNumber(String s) {
        return matches(GW_NUMBER, s);
    }

    public static boolean isGwNumber(String s) {
        return isValidGwNumber(s);
    }

    public static boolean isValidGwNum(String s) {
        return isValidGwNumber(s);
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** "13812345678" to "138****5678"; anything that is not 11 characters stays as it is. */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatMobile(String phone) {
        return maskPhone(phone);
    }
}
