/*
 * Keeps the merchant code, terminal, merchant key and a separate login code and terminal in static
 * fields shared by the whole process. Each setter updates its field and, when a context is given,
 * also writes the value through AppUtils under the matching MERCHANT_KEY_* constant. Getters
 * return the cached field and fall back to stored values when it is empty. The login getters fall
 * back further to the plain merchant code or terminal. loadFromPrefs reloads the code, terminal
 * and key together, so values set with a null context are replaced by whatever was stored.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.AppUtils;

public class MerchantConfig {
    public static final String MERCHANT_KEY_MERCHANT_CODE = "MERCHANT_KEY_MERCHANT_CODE";
    public static final String MERCHANT_KEY_TERMINAL = "MERCHANT_KEY_TERMINAL";
    public static final String MERCHANT_KEY_MERCHANT_KEY = "MERCHANT_KEY_MERCHANT_KEY";

    public static final String MERCHANT_KEY_LOGIN_MERCHANT_CODE = "MERCHANT_KEY_LOGIN_MERCHANT_CODE";
    public static final String MERCHANT_KEY_LOGIN_TERMINAL = "MERCHANT_KEY_LOGIN_TERMINAL";
    /**
     * All four start empty, so the first getter call for each goes to storage.
     */
    private static String merchantCode = "", terminal = "", loginMerchantCode = "", loginTerminal = "";

    public static String defaultValue = "";

    /**
     * Starts non-empty, so getMerchantKey returns this value without reading storage until a
     * setter or loadFromPrefs replaces it.
     */
    private static String merchantKey = "YOUR_MERCHANT_KEY";

    /**
     * Lookup order is the cached login code, then the stored login code, then the merchant code.
     * For example, with no stored login code and an empty merchantCode, it calls loadFromPrefs and
     * returns the stored merchant code.
     */
    public static String getLoginMerchantCode(Context context){
        if (TextUtils.isEmpty(loginMerchantCode)){
            // The stored result is written back into the field, so an empty stored value leaves it
            // empty and the lookup repeats on the next call.
            loginMerchantCode = AppUtils.getString(context, MERCHANT_KEY_LOGIN_MERCHANT_CODE, "");
            if (!TextUtils.isEmpty(loginMerchantCode))
                return loginMerchantCode;
            if (TextUtils.isEmpty(merchantCode) && context != null) {
                loadFromPrefs(context);
            }
            return merchantCode;
        }else{
            return loginMerchantCode;
        }
    }

    public static void setMerchantCode(Context context, String mc){
        merchantCode = mc;
        if (context != null){
            AppUtils.putValue(context, MERCHANT_KEY_MERCHANT_CODE, mc);
        }
    }

    /**
     * Sets both login values together; with a null context they live only in memory until the
     * process ends.
     */
    public static void setLoginInfo(Context context, String code, String termianl){
        loginMerchantCode = code;
        loginTerminal = termianl;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_KEY_LOGIN_MERCHANT_CODE, code);
            AppUtils.putValue(context, MERCHANT_KEY_LOGIN_TERMINAL, termianl);
        }
    }

    /**
     * Replaces code, terminal and key in one call, writing all three when a context is given.
     */
    public static void saveMerchantInfo(Context context, String code, String terminal, String key){
        merchantCode = code;
        MerchantConfig.terminal = terminal;
        merchantKey = key;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_KEY_MERCHANT_CODE, code);
            AppUtils.putValue(context, MERCHANT_KEY_TERMINAL, terminal);
            AppUtils.putValue(context, MERCHANT_KEY_MERCHANT_KEY, key);
        }
    }

    /**
     * Reloading also overwrites merchantCode and terminal from storage, not just the key.
     */
    public static String getMerchantKey(Context context) {
        if (TextUtils.isEmpty(merchantKey) && context != null) {
            loadFromPrefs(context);
        }
        return merchantKey;
    }

    public static void setMerchantKey(Context context, String merchantKey){
        MerchantConfig.merchantKey = merchantKey;
        if (context != null){
            AppUtils.putValue(context, MERCHANT_KEY_MERCHANT_KEY, merchantKey);
        }
    }

    /**
     * Mirrors getLoginMerchantCode: cached login terminal, then stored login terminal, then the
     * plain terminal.
     */
    public static String getLoginTerminal(Context context){
        if (TextUtils.isEmpty(loginTerminal)){
            loginTerminal = AppUtils.getString(context, MERCHANT_KEY_LOGIN_TERMINAL, "");
            if (!TextUtils.isEmpty(loginTerminal))
                return loginTerminal;
            if (TextUtils.isEmpty(terminal) && context != null) {
                loadFromPrefs(context);
            }
            return terminal;
        }else{
            return loginTerminal;
        }
    }

    public static void setTerminal(Context context, String t) {
        terminal = t;
        if (context != null) {
            AppUtils.putValue(context, MERCHANT_KEY_TERMINAL, t);
        }

    }

    /**
     * Missing keys read back as "", which leaves the matching getter empty and makes it reload
     * again on its next call.
     */
    private static void loadFromPrefs(Context context) {
        if (context != null) {
            merchantCode = AppUtils.getString(context, MERCHANT_KEY_MERCHANT_CODE, "");
            terminal = AppUtils.getString(context, MERCHANT_KEY_TERMINAL, "");
            merchantKey = AppUtils.getString(context, MERCHANT_KEY_MERCHANT_KEY, "");
        }
    }
}
