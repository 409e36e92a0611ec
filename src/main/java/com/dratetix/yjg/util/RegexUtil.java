package com.dratetix.yjg.util;

import java.util.regex.Pattern;

/** Pattern checks for mobile numbers, GW numbers and web addresses. */
public class RegexUtil {

    private static final Pattern WEBSITE = Pattern.compile("^(https?://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/[^\\s]*)?$");

    private RegexUtil() {
    }

    public static boolean checkMobile(String s) {
        return PhoneUtils.isMobileNumber(s);
    }

    public static boolean checkGW(String s) {
        return PhoneUtils.isValidGwNumber(s);
    }

    public static boolean matchWebsite(String url) {
        return url != null && WEBSITE.matcher(url.trim()).matches();
    }

    /** Hides the middle four digits of a mobile number. */
    public static String replaceMobileNum(String phone) {
        return PhoneUtils.maskPhone(phone);
    }
}
