package com.dratetix.yjg.util;

import android.content.Context;

import java.text.ParseException;

/** The amount helpers of {@link AmountUtil}, with the rounding, parsing and symbol names the screens call. */
public class AmountUtils extends AmountUtil {

    /** Rounded half up to cents. */
    public static double roundToCents(double amount) {
        return CommonUtils.round(amount);
    }

    public static double roundAmount(double amount) {
        return roundToCents(amount);
    }

    /** A typed amount ("1,234.5" too); text that is no amount throws, as its callers expect. */
    public static double parseAmount(String amount) throws ParseException {
        return accurateDealAmount(amount);
    }

    /** Two places, no grouping. */
    public static String formatAmount(double amount) {
        return saveTwoDecimalPoint(amount);
    }

    /** The currency sign for a currency name ("RMB", "HKD", "EN"). */
    public static String getCurrencySymbol(Context context, String symbol) {
        return symbolTransform(context, symbol);
    }

    public static String formatAmount(Context context, String symbol) {
        return getCurrencySymbol(context, symbol);
    }
}
