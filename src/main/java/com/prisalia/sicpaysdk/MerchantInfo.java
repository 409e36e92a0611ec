/*
 * Holds merchant code, terminal id and merchant key in static fields that act as a cache over
 * values persisted through AppUtils under the *_KEY constants. Setters update memory first and
 * persist only when a Context is given. Getters return the cached value and, when it is empty and
 * a Context is available, reload all three from storage at once via loadMerchantInfo.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.AppUtils;

public class MerchantInfo {

    public static final String SHOW_AD_KEY = "PRISALIA_SDK_KEY_SHOW_AD";
    public static final String SHOW_AD_VALUE = "showAD";
	public static final String VALUE_THREE = "3";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public final static String FLAG_YES = "Y";
    public final static String FLAG_NO = "N";
    public final static String MERCHANT_CODE_KEY = "MERCHANT_KEY_MERCHANT_CODE_SDK";
    public final static String TERMINAL_KEY = "MERCHANT_KEY_TERMINAL_SDK";
    public final static String MERCHANT_KEY_KEY = "MERCHANT_KEY_MERCHANT_KEY_SDK";
    private static String merchantCode = "";
    private static String terminalId = "";
    public static String lastKnownValue = "";
    private static String merchantKey = "";

    /**
     * Returns "" when nothing was ever stored, or when context is null and the cache is still
     * empty.
     */
    public static String getMerchantCode(Context context) {
        if (TextUtils.isEmpty(merchantCode) && context != null) {
            loadMerchantInfo(context);
        }
        return merchantCode;
    }

    public static void setMerchantCode(Context context, String value) {
        merchantCode = value;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_CODE_KEY, value);
        }
    }

    /**
     * Also resets the merchant key to "" in memory and, with a context, in storage, so a key set
     * earlier is lost.
     */
    public static void setMerchantAndTerminal(Context context, String merchantCode, String terminalId) {
        saveMerchantInfo(context, merchantCode, terminalId, "");
    }

    /**
     * Values are written as given, including null or empty ones; the three storage writes happen
     * only with a non-null context.
     */
    public static void saveMerchantInfo(Context context, String merchantCode, String terminalId, String merchantKey) {
        MerchantInfo.merchantCode = merchantCode;
        MerchantInfo.terminalId = terminalId;
        MerchantInfo.merchantKey = merchantKey;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_CODE_KEY, merchantCode);
            AppUtils.putValue(context, TERMINAL_KEY, terminalId);
            AppUtils.putValue(context, MERCHANT_KEY_KEY, merchantKey);
        }
    }

    public static String getMerchantKey(Context context) {
        if (TextUtils.isEmpty(merchantKey) && context != null) {
            loadMerchantInfo(context);
        }
        return merchantKey;
    }

    public static void setMerchantKey(Context context, String value) {
        merchantKey = value;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_KEY_KEY, value);
        }
    }

    public static String getTerminalId(Context context) {
        if (TextUtils.isEmpty(terminalId) && context != null) {
            loadMerchantInfo(context);
        }
        return terminalId;
    }

    public static void setTerminalId(Context context, String value) {
        terminalId = value;
        if (context != null) {
            AppUtils.putValue(context, TERMINAL_KEY, value);
        }
    }

    /**
     * A setter called with a null context changes only memory. Because any getter that finds its
     * own field empty reloads all three fields, a later call can replace such an unsaved value
     * with the stored one.
     */
    private static void loadMerchantInfo(Context context) {
        if (context != null) {
            merchantCode = AppUtils.getString(context, MERCHANT_CODE_KEY, "");
            terminalId = AppUtils.getString(context, TERMINAL_KEY, "");
            merchantKey = AppUtils.getString(context, MERCHANT_KEY_KEY, "");
        }
    }

}
