package com.dratetix.yjg.util;

/** An amount as shown in lists: grouped by thousands, two places (see {@link CommonUtils#fmtMicrometer}). */
public class MoneyUtil {

    public static String format(double amount) {
        return CommonUtils.fmtMicrometer(amount);
    }

    public static String format(String amount) {
        return CommonUtils.fmtMicrometer(amount);
    }
}
