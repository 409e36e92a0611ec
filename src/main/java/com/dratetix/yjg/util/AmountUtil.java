/*
 * Static, stateless helpers for money amounts: rounding to two decimals as text or as a double,
 * formatting with a caller's pattern, parsing grouped amount strings and mapping currency codes to
 * display symbols. Each call builds its own DecimalFormat.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.text.TextUtils;

import com.dratetix.yjg.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * 金额操作的工具类
 */
public class AmountUtil {

    public static String saveTwoDecimalPoint(double value) {
        // This uses the default locale's symbols, so the separator may be a comma, and
        // DecimalFormat's default HALF_EVEN rounding; 3.14159 gives "3.14" and 1.5 gives "1.50".
        DecimalFormat df = new DecimalFormat("0.00"); // 保留两位小数点
        return df.format(value);
    }

    public static double saveDoubleTwoDecimalPoint(double value) {
        // Locale.US fixes '.' as the separator so parseDouble can read the text back; 3.14159
        // becomes "3.14" and then 3.14.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    public static String formatCalculate(double value, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }

    public static Double accurateDealAmount(String value) throws ParseException {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        dfs.setMonetaryDecimalSeparator('.');
        // Parsing stops at the first character it cannot read: "1,234.5" gives 1234.5, "12abc"
        // gives 12, and text with no leading number throws ParseException.
        DecimalFormat df = new DecimalFormat("###,###.##", dfs);
        Number number = df.parse(value);

        return number.doubleValue();
    }

    public static String symbolTransform(Context context, String symbol) {
        String currency = "";
        // Unknown codes, including null, fall back to the yuan sign, as RMB does; only "EN" reads
        // a string resource.
        if (TextUtils.equals("RMB", symbol)) {
            currency = "\u00a5";
        } else if (TextUtils.equals("HKD", symbol)) {
            currency = "HK$";
        } else if (TextUtils.equals("EN", symbol)) {
            currency = context.getString(R.string.zgpay_new_en);
        } else {
            currency = "\u00a5";
        }
        return currency;
    }

}
