/*
 * Groups static text helpers for payment screens. These cover currency prefixes and HTML amounts
 * with the whole part enlarged, Chinese numerals, masking and grouping of card and phone numbers,
 * null-tolerant JSON reads and random alphanumeric strings. It also offers RSA encryption and
 * decryption with Base64, using keys read from asset files. The two keys and cachedEnvironment are
 * static fields shared by getPublicKey and getPrivateKey. A reload through either getter clears
 * both keys, so the other getter has to reload its own key on its next call.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import com.prisalia.crypto.CryptoUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class TextFormatUtils {
    /**
     * This key and privateKey are valid only for the environment in cachedEnvironment; both are
     * nulled whenever either getter reloads.
     */
    protected static PublicKey publicKey;
    protected static PrivateKey privateKey;
    static String cachedEnvironment;

    public static String formatTwoDecimals(double value) {
        // The default locale is used, so the decimal separator follows the device; for example 3.1
        // gives "3.10".
        return String.format("%.2f", value);
    }

    /**
     * Maps ISO currency codes to a display prefix that ends in a space. formatHtmlAmount relies on
     * that exact prefix, space included, to spot a leading symbol.
     */
    static Map<String, String> currencySymbols = new HashMap();

    static {
        currencySymbols.put("CNY", "￥ ");//人民币
        currencySymbols.put("CAD", "CAD ");//加元
        currencySymbols.put("CHF", "CHF ");//瑞士法郎
        currencySymbols.put("SGD", "SGD ");//新加坡元
        currencySymbols.put("THB", "THB ");//泰铢
        currencySymbols.put("MOP", "MOP ");//澳门元
        currencySymbols.put("AUD", "AUD ");//澳元
        currencySymbols.put("JPY", "JPY ");//日元
        currencySymbols.put("NZD", "NZD ");//新西兰
        currencySymbols.put("HKD", "HK$ ");//港元
        currencySymbols.put("USD", "＄ ");//美元
        currencySymbols.put("EUR", "€ ");//欧元
        currencySymbols.put("GBP", "£ ");//英镑
    }

    /**
     * The index is the digit's position counted from the right, so units[2] is used for the
     * hundreds digit.
     */
    static String[] chineseUnits = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    static char[] chineseDigits = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

//  转化数字为中文
    public static String toChineseAmount(int num) {
        // A minus sign would reach Integer.valueOf below and throw NumberFormatException, so num
        // is expected to be zero or positive.
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            String m_val = val[i] + "";
            int n = Integer.valueOf(m_val);
            boolean isZero = n == 0;
            // For example, 105 gives units 百, then none, then none, which builds 一百零五; 0 takes the
            // else branch and gives 零.
            String unit = chineseUnits[len - 1 - i];
            if (isZero && i > 0) {
                // A zero writes a single 零 only when the previous digit is non-zero and some later
                // digit is non-zero. Runs of zeros therefore collapse, and trailing zeros vanish,
                // so 100 gives 一百.
                if ('0' != val[i - 1] && !String.valueOf(val, i, len - i).matches("0+")) {
                    sb.append(chineseDigits[n]);
                }
            } else {
                sb.append(chineseDigits[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    //RSA 公钥加密，结果进行Base64编码
    public static String rsaEncrypt(Context context, String data) {
        String encrypted;
        // A null or empty input is returned unchanged rather than encrypted.
        if (TextUtils.isEmpty(data)) {
            encrypted = data;
        } else {
            try {

                // The UTF-8 bytes are encrypted with the cached public key, and the result is
                // Base64-encoded with Android's DEFAULT flag, which wraps long output with line
                // breaks. Any exception, including a null key, returns null.
                encrypted = Base64.encodeToString(CryptoUtil.rsaEncrypt(data.getBytes("UTF-8"), getPublicKey(context)
                        , 2048, 11, "RSA/ECB/PKCS1Padding"), Base64.DEFAULT);


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return encrypted;
    }

    //RSA 私钥解密，先进行Base64解码
    public static String rsaDecrypt(Context context, String dataBase64) {
        String decrypted;
        if (TextUtils.isEmpty(dataBase64)) {
            decrypted = dataBase64;
        } else {
            byte[] rsaDecrypted;
            try {
                // This call uses the same size, padding and transformation arguments as
                // rsaEncrypt, so it can only decrypt text produced with a matching key pair and
                // scheme.
                rsaDecrypted = CryptoUtil.rsaDecrypt(Base642.decode((dataBase64)), getPrivateKey(context),
                        2048, 11, "RSA/ECB/PKCS1Padding");
                decrypted = new String(rsaDecrypted, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return decrypted;
    }


    public static String getCurrencySymbol(String unitCode) {
        String symbolStr;
        // Empty codes, unknown codes and mapped values that are empty all fall back to the yuan
        // prefix, so "XYZ" gives "￥ ".
        if (TextUtils.isEmpty(unitCode)) {
            symbolStr = "￥ ";//人民币
        } else {
            if (currencySymbols != null && currencySymbols.containsKey(unitCode)) {
                symbolStr = currencySymbols.get(unitCode);
                if (TextUtils.isEmpty(symbolStr)) {
                    symbolStr = "￥ ";
                }
            } else {
                symbolStr = "￥ ";
            }
        }

        return symbolStr;
    }

    public static String spaceEvery(String src, int spaceIndex) {
        // spaceIndex must be positive because it is the loop step. Strings no longer than one
        // group are returned unchanged.
        if (!TextUtils.isEmpty(src) && src.length() > spaceIndex) {
            StringBuilder sb = new StringBuilder();
            // For example, "123456789" with 4 gives "1234 5678 9".
            for (int i = 0; i < src.length(); i = i + spaceIndex) {
                if (i + spaceIndex < src.length()) {
                    sb.append(src.substring(i, i + spaceIndex));
                } else {
                    sb.append(src.substring(i));
                }
                sb.append(" ");
            }
            // This removes the single space added after the last group.
            sb.delete(sb.length() - 1, sb.length());
            String resultNew = sb.toString();
            sb.delete(0, sb.length());
            return resultNew;
        } else {
            return src;
        }
    }


    /*
     * 主要规则：
     * 1.整数部分需要加大
     * 2.货币符号和小数点之后部分需要比整数部分小
     * 3.指定color时整体套用该颜色
     */
    public static String formatHtmlAmount(String unitCode, String resultAmount, String color) {
        String str;
        // resultAmount must not be null, because trim() is called on it.
        if (!TextUtils.isEmpty(resultAmount.trim())) {

            String symbol = TextFormatUtils.getCurrencySymbol(unitCode);
            int symbolLength = symbol.length();
            int startHtml = 0;
            // The amount counts as symbol-prefixed only if it starts with the exact mapped prefix,
            // space included. Otherwise startHtml stays 0 and the symbol is not rendered.
            if (resultAmount.startsWith(symbol)) {
                startHtml = symbolLength;
            }
            char lastChar = resultAmount.charAt(resultAmount.length() - 1);
            // A non-digit final character is treated as a suffix flag. It alone is rendered small,
            // while everything before it, even the decimals, is rendered big.
            boolean isDecimalWithFlag = !Character.isDigit(lastChar);
            int dot = resultAmount.indexOf(".");
            if (startHtml != 0 && dot != -1) {
                if (isDecimalWithFlag) {
                    str = String.format(Locale.CHINESE, "<font><small>%s</font><font><big>%s</font><font><small>%c</font>",
                            symbol, resultAmount.substring(startHtml, resultAmount.length() - 1), lastChar);
                } else {
                    // For example, "USD" with "＄ 12.50" finds the dot at index 4 and gives small
                    // "＄ ", big "12" and small ".50".
                    str = String.format(Locale.CHINESE, "<font><small>%s</font><font><big>%s</font><font><small>%s</font>",
                            symbol, resultAmount.substring(startHtml, dot), resultAmount.substring(dot));
                }
            } else if (startHtml != 0) {
                if (isDecimalWithFlag) {
                    str = String.format(Locale.CHINESE, "<font><small>%s</font><font><big>%s</font><font><small>%c</font>",
                            symbol, resultAmount.substring(startHtml, resultAmount.length() - 1), lastChar);
                } else {
                    str = String.format(Locale.CHINESE, "<font><small>%s</font><font><big>%s</font>",
                            symbol, resultAmount.substring(startHtml, resultAmount.length()));
                }

            } else if (dot != -1) {
                if (isDecimalWithFlag) {
                    str = String.format(Locale.CHINESE, "<font><big>%s</font><font><small>%c</font>",
                            resultAmount.substring(startHtml, resultAmount.length() - 1), lastChar);
                } else {
                    str = String.format(Locale.CHINESE, "<font><big>%s</font><font><small>%s</font>",
                            resultAmount.substring(startHtml, dot), resultAmount.substring(dot));
                }
            } else {
                // With no leading symbol and no dot, the text is kept as it is, though a given
                // colour is still applied below.
                str = resultAmount;
            }
            if(!TextUtils.isEmpty(color)){
                // The colour wraps the whole formatted string, so symbol, whole part and decimals
                // all share it.
                str = String.format(Locale.CHINESE,"<font color='%s'>%s</font>",color, str);
            }
        } else {
            str = resultAmount;
        }
        return str;
    }

    public static String optFormattedAmount(JSONObject object, String name) {
        String result;
        if (object == null || name == null) {
            result = "";
        } else {
            // A missing or non-numeric value falls back to optDouble's default of 0, giving
            // "0.00".
            result = formatTwoDecimals(object.optDouble(name, 0D));
        }

        return result;
    }

    public static String concatObjects(Object... object) {
        StringBuffer sb = new StringBuffer();
        for (Object temp : object) {
            // StringBuffer.append(Object) writes null elements as the text "null".
            sb.append(temp);
        }
        String result = sb.toString();
        sb.delete(0, sb.length());
        return result;
    }

    public static PublicKey getPublicKey(Context context) {
        String currentEnvironment = SdkRuntimeInfo.getOverallParam(context
                , "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // The key is reloaded when none is cached or when the environment parameter differs from
        // the cached one. Because each reload clears both fields, alternating calls to the two
        // getters read the key file each time.
        if (publicKey == null || !currentEnvironment.equals(TextFormatUtils.cachedEnvironment)) {
            TextFormatUtils.cachedEnvironment = currentEnvironment;
            TextFormatUtils.publicKey = null;
            TextFormatUtils.privateKey = null;
            if (context != null) {
                // The key text is read from the asset named by a runtime parameter, with dash
                // lines skipped, and parsed as an RSA key. With a null context the field stays
                // null and null is returned.
                TextFormatUtils.publicKey = CryptoUtil.loadPublicKey(FileUtils.readAssetTextSkipDashLines(context
                        , SdkRuntimeInfo.getOverallParam(context
                                , "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME")), "RSA");
            }
        }
        return TextFormatUtils.publicKey;
    }

    public static PrivateKey getPrivateKey(Context context) {
        String currentEnvironment = SdkRuntimeInfo.getOverallParam(context
                , "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // The logic mirrors getPublicKey, so calling this getter also drops a cached public key.
        if (privateKey == null || !currentEnvironment.equals(TextFormatUtils.cachedEnvironment)) {
            TextFormatUtils.cachedEnvironment = currentEnvironment;
            TextFormatUtils.publicKey = null;
            TextFormatUtils.privateKey = null;
            if (context != null) {
                TextFormatUtils.privateKey = CryptoUtil.loadPrivateKey(FileUtils.readAssetTextSkipDashLines(context
                        , SdkRuntimeInfo.getOverallParam(context
                                , "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME")), "RSA");
            }
        }
        return TextFormatUtils.privateKey;
    }

    public static CharSequence toHtmlText(String unitCode, String resultAmount, String color) {
        CharSequence result = resultAmount;
        // A null resultAmount throws here, while a blank one is returned as the plain string.
        if (!TextUtils.isEmpty(resultAmount.trim())) {
            result = formatHtmlAmount(unitCode,resultAmount,color);
            // Html.fromHtml turns the font, big and small tags into styled spans for a TextView.
            result = Html.fromHtml(result.toString());
        }

        return result;
    }
    public static String nullToEmpty(String name) {
        if (name == null) {
            name = "";
        } else if (name.equalsIgnoreCase("null")) {
            name = "";
        }
        return name;
    }

    public static String maskPhone(String phone) {
        // Only exactly 11 characters are masked, for example "13812345678" gives "138****5678".
        // Any other length is returned as is, and null throws.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    public static String optStringSafe(JSONObject jsonObject, String name) {
        String result;
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            result = "";
        } else {
            result = jsonObject.optString(name);
            // org.json's optString returns the text "null" for JSON null values, so that text, in
            // any case, is turned into "".
            if (result != null && result.equalsIgnoreCase("null")) {
                result = "";
            }
        }
        return result;
    }
    public static Random random = new SecureRandom();

    public static String randomAlphanumeric(int m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m; i++) {
            // Each character is a letter or a digit with equal chance, and a letter is then upper
            // case (65) or lower case (97) plus an offset from 0 to 25. A single digit is
            // therefore five times as likely as a single letter, and m of zero or less gives "".
            boolean letterOrNum = random.nextInt(2) % 2 == 0;
            if (letterOrNum) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                sb.append((char) (choice + random.nextInt(26)));

            } else {
                sb.append(Integer.toString(random.nextInt(10)));
            }
        }
        return sb.toString();
    }

    public static String maskMiddle(String cardNumber) {
        // Shorter numbers are returned unchanged. A 16-character number keeps 4 characters, then
        // shows 8 stars, then 4 characters.
        if (cardNumber.length() >= 15) {
            int needStar = cardNumber.length() - 8;
            // This builds a width pattern such as "%8s"; padding an empty string with it gives
            // that many spaces, which are then turned into stars.
            String lableStar = "%" + needStar + "s";
            //特定格式：显示开头四位，后面4位，中间是星号
            cardNumber = cardNumber.substring(0, 4) + String.format(lableStar, "").replace(" ", "*") + cardNumber.substring(cardNumber.length() - 4);
        }
        return cardNumber;
    }

    public static String groupByFour(String cardNumber) {
        List<String> l = new ArrayList<>();
        // Existing spaces are removed first, so input that is already grouped is regrouped
        // cleanly.
        String newCardNumber = cardNumber.replace(" ", "");
        if (newCardNumber.length() > 4) {
            int len = newCardNumber.length();
            int start = 0, end = 4;
            // The do-while always emits at least one full group. For example, "1234567890" gives
            // "1234 5678 90", and exactly 8 characters give two groups of 4.
            do {
                l.add(newCardNumber.substring(start, end));
                start = end;
                end = end + 4;
            } while (len - start > 4);
            if (len - start > 0) {
                l.add(newCardNumber.substring(start, len));
            }
        } else {
            l.add(newCardNumber);
        }

        StringBuilder sb = new StringBuilder();

        for (String s : l) {
            sb.append(s).append(" ");
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }

        String result = sb.toString();
        sb.delete(0, sb.length());
        return result;

    }

    public static String maskCardNumber(String cardNumber) {
        List<String> l = new ArrayList<>();
        String newCardNumber = cardNumber.replace(" ", "");

        // A length above 8 means s2 has at least 5 characters, so l still holds one group after s3
        // is removed and the exLast lookup is valid.
        if (newCardNumber.length() > 8) {
            int start = 0, end = 4;
            String s1 = newCardNumber.substring(start, end);
            String s2 = newCardNumber.substring(end, newCardNumber.length());
            int len2 = s2.length();
            for (start = 0; len2 - start > 4; start += 4) {
                l.add(s2.substring(start, start + 4));
            }
            if (start < len2) {
                l.add(s2.substring(start, len2));
            }


            // s3 is the last group of 1 to 4 characters. It stays visible, and exLast supplies the
            // rest so that the last four characters always show.
            String s3 = l.remove(l.size() - 1);

            StringBuilder sb = new StringBuilder();
            String lableStar = "%" + s1.length() + "s";
            sb.append(String.format(lableStar, "").replace(" ", "*"));
            if (l.size() > 1) {
                for (int i = 0; i < l.size() - 1; i++) {
                    lableStar = "%" + l.get(i).length() + "s";
                    sb.append(String.format(lableStar, "").replace(" ", "*"));
                }
            }

            String exLast = l.get(l.size() - 1);
            int positionToStart = s3.length();
            // For example, 18 digits split s2 into 5678, 9012, 3456 and 78. exLast "3456" with s3
            // "78" masks 2 characters and keeps "56", giving 14 stars and then "5678", grouped as
            // "**** **** **** **56 78".
            if (positionToStart == 4) {
                lableStar = "%" + exLast.length() + "s";
                sb.append(String.format(lableStar, "").replace(" ", "*"));
            } else {
                lableStar = "%" + positionToStart + "s";
                sb.append(String.format(lableStar, "").replace(" ", "*"));
                sb.append(exLast.substring(positionToStart));
            }
            sb.append(s3);
            String normalded = sb.toString();
            // The joined string is regrouped into fours, for example 16 digits become "**** ****
            // **** 3456".
            return spaceEvery(normalded, 4);
        } else {
            return cardNumber;
        }
    }

    public static String maskCardTail(String cardNumber) {
        List<String> l = new ArrayList<>();
        String newCardNumber = cardNumber.replace(" ", "");

        if (newCardNumber.length() > 8) {
            // The last four characters stay visible. The rest is split into groups of four from
            // the start, each starred and preceded by a space.
            String s1 = newCardNumber.substring(newCardNumber.length() - 4, newCardNumber.length());
            String s2 = newCardNumber.substring(0, newCardNumber.length() - 4);
            int len2 = s2.length();
            int start;
            for (start = 0; len2 - start > 4; start += 4) {
                l.add(s2.substring(start, start + 4));
            }
            if (start < len2) {
                l.add(s2.substring(start, len2));
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < l.size(); i++) {
                String lableStar = "%" + l.get(i).length() + "s";
                sb.append(" ").append(String.format(lableStar, "").replace(" ", "*"));
            }
            // The result therefore begins with a space, for example "1234567890" gives " **** **
            // 7890".
            sb.append(" ").append(s1);
            String result = sb.toString();
            return result;
        } else {
            return cardNumber;
        }
    }

    public static String formatAmountString(String amountStr) {
        Double amount = 0.0;
        // A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException; "12.5" gives "12.50".
        amount = Double.valueOf(Double.parseDouble(amountStr));
        return TextFormatUtils.formatTwoDecimals(amount);
    }

    public static String toChineseCurrency(double amount) {
        // Double.toString uses exponent notation at 10^7 and above or below 10^-3, such as
        // "1.0E7". Integer.valueOf below rejects that form.
        String source = String.valueOf(amount);
        int index = source.indexOf(".");
        int start = 0;
        int yuan = Integer.valueOf(source.substring(start, index));
        String fraction = source.substring(index + 1);
        // Integer.valueOf drops leading zeros of the fraction, so the loop below pads them back
        // with 零.
        int jiao = Integer.valueOf(fraction);
        String jiaoText = toChineseDigits(jiao);
        while (jiaoText.length() < fraction.length()) {
            jiaoText = chineseDigits[0] + jiaoText;
        }
        // For example, 12.05 gives 一十二 for the whole part and 零五 for the fraction, so the result
        // is 一十二.零五; 3.0 gives 三.零.
        return toChineseAmount(yuan) + "." + jiaoText;
    }

    public static String toChineseDigits(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;

        StringBuilder sb = new StringBuilder();

        // Each decimal digit maps straight to its numeral with no units, so 305 gives 三零五.
        for (int i = 0; i < len; i++) {
            String m_val = val[i] + "";
            int n = Integer.valueOf(m_val);
            sb.append(chineseDigits[n]);
        }
        return sb.toString();
    }

}
