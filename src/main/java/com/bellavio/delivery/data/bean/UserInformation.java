/*
 * Reads the signed-in user's values from the "GwkeyPref" preference file; each static lookup takes
 * a Context and reads preferences again on every call. Token, GW number, phone and both balances
 * are stored as DES ciphertext and pass through decryptStr, and the balance readers then convert
 * the plaintext with AmountUtil. The free-payment flag and amount are returned as stored, without
 * decryption.
 */
package com.bellavio.delivery.data.bean;

import android.content.Context;

import com.bellavio.library.util.AmountUtil;
import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.PreferenceUtils;

import java.text.ParseException;

/**
 * 获取用户的一些基本信息
 */
public class UserInformation {

    /**
     * 得到当前用户的token
     */
    public static String getUserToken(Context context) {
        String dec = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "token", "");
        // An absent key gives the empty default, which still goes through decryptStr.
        return decryptStr(dec);
    }

    /**
     * 获取当前用户的GW号
     */
    public static String getUserGwNumber(Context context) {
        String dec = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "gwNumber", "");
        return decryptStr(dec);
    }

    /**
     * 获取当前用户的GX余额
     */
    public static double getUserGXBalance(Context context) {
        String dec = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "balance", "0");
        // Starts at 0 so the method returns 0 when the amount fails to parse; only ParseException
        // is caught, so other exceptions from the conversion reach the caller.
        double gxNumber = 0;
        try {
            gxNumber = AmountUtil.accurateDealAmount(decryptStr(dec));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return gxNumber;
    }

    /**
     * 获取当前用户的SKU积分余额
     */
    public static double getUserSKUBalance(Context context) {
        String dec = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "skuBalance", "0");
        double gxNumber = 0;
        try {
            gxNumber = AmountUtil.accurateDealAmount(decryptStr(dec));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return gxNumber;
    }

    /**
     * 获取当前用户的手机号
     */
    public static String getUserPhoneNumber(Context context) {
        String dec = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "phone", "");
        return decryptStr(dec);
    }

    /**
     * Stored as a plain boolean, not encrypted; false when the key was never written.
     */
    public static boolean getIsOpenFreeAmount(Context context) {
        boolean is_open_freePay = PreferenceUtils.getPrefBoolean(context,
                "GwkeyPref", "is_open_freePay", false);
        return is_open_freePay;
    }

    /**
     * Returned as stored, with no decryption or numeric conversion; an empty string when absent.
     */
    public static String getFreeAmount(Context context) {
        String amount_freePoints = PreferenceUtils.getPrefString(context,
                "GwkeyPref", "amount_freePoints", "");
        return amount_freePoints;
    }

    /**
     * DES解密
     *
     * @param str 密文
     * @return 明文，解密失败时为空串
     */
    private static String decryptStr(String str) {
        // Returned when decryptDES throws any Exception, so callers get an empty string instead of
        // an error.
        String dec = "";
        try {
            dec = DesUtil.decryptDES(str, "20140506");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dec;
    }
}
