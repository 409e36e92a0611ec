/*
 * Formats and parses money amounts with DecimalFormat and maps currency codes to display symbols.
 */
package com.bellavio.library.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellavio.library.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class AmountUtil {

    /**
     * 保存两位小数
     * @param amount
     */
    public static String saveTwoDecimalPoint(double amount){
        // Uses the default locale's symbols, so 1.5 becomes "1.50" in an English locale and "1,50"
        // where a comma is the decimal mark. Rounding is DecimalFormat's default HALF_EVEN, so
        // 0.125 gives "0.12".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(amount);
    }

    /**
     * 保存两位小数
     * @param amount
     */
    public static double saveDoubleTwoDecimalPoint(double amount){
        // Locale.US fixes the decimal mark as '.', which Double.parseDouble needs. For example,
        // 3.14159 formats to "3.14" and parses back to 3.14.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(amount));
    }


    /**
     * 格式化数字
     *
     * @param amount
     * @param pattern 格式
     */
    public static String formatCalculate(double amount, String pattern) {
        // An invalid pattern makes the DecimalFormat constructor throw IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String acu = decimalFormat.format(amount);
        return acu;
    }

    /**
     * 场景：将string型的金额（可含','分组符）转为double型金额
     *
     * @param amt
     */
    public static Double accurateDealAmount(String amt) throws ParseException {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        decimalFormatSymbols.setMonetaryDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##",
                decimalFormatSymbols);
        // Parsing stops at the first character that doesn't fit, so "1,234.56" gives 1234.56 and
        // "12abc" gives 12. Text that doesn't start with a number throws ParseException.
        Number number = decimalFormat.parse(amt);
        return number.doubleValue();
    }


    /**
     * 金额单位的转化
     * @param symbol 类型标示
     */
    public static String symbolTransform(Context context, String symbol){
        String name = "";
        // TextUtils.equals is null-safe, so a null or unrecognised code reaches the last branch
        // and yields "¥". Every branch assigns name, so the empty initial value is never returned.
        if(TextUtils.equals("RMB", symbol)){
            name = "¥";
        }else if(TextUtils.equals("HKD", symbol)){
            name = "HK$";
        }else if(TextUtils.equals("EN", symbol)){
            name = context.getString(R.string.zgpay_new_en);
        }else{
            name = "¥";
        }
        return name;
    }
}
