/*
 * Reads the signed-in user's cached values from the "GwkeyPref" preferences. String values are
 * stored DES-encrypted and are decrypted through decryptStr, while the free-payment flag and
 * amount are returned as stored. Balances are then parsed into doubles by AmountUtil and fall back
 * to 0.0 when that parse throws ParseException.
 */
package com.dratetix.yjg.data;

import android.content.Context;

import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.PreferenceUtils;

import java.text.ParseException;

/**
 * 保存用户的信息
 */
public class UserInformation {

    /**
     * 获取用户的 接口通讯的token
     */
    public static String getUserToken(Context mContext) {
        // A missing value defaults to "", which still passes through decryption, and any
        // decryption failure also ends as "".
        String user_token = decryptStr(PreferenceUtils.getPrefString(mContext,
                "GwkeyPref", "token_old", ""));

        return user_token;
    }

    /**
     * 获取用户的 关联的钢网卡号
     */
    public static String getUserGwNumber(Context mContext) {
        String gwNumber = decryptStr(PreferenceUtils.getPrefString(mContext,
                "GwkeyPref", "gwNumber", ""));
        return gwNumber;
    }

    /**
     * 获取用户的 用户名
     */
    public static String getUserName(Context mContext) {
        String userName = decryptStr(PreferenceUtils.getPrefString(mContext,
                "GwkeyPref", "userName", ""));
        return userName;
    }
    /**
     * 获取用户的 钢星可用余额
     */
    public static double getUserGXBalance(Context mContext) {
        double balance=0.0;
        try {
            // The default "0" is also passed through decryptStr, so the result for a missing
            // balance depends on how decryptDES handles that text, and a failure there reaches the
            // parser as "".
            balance = AmountUtil.accurateDealAmount(decryptStr(PreferenceUtils
                    .getPrefString(mContext, "GwkeyPref",
                            "balance", "0")));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return balance;
    }

    /**
     * 获取用户的 电子钢票可用余额
     */
    public static double getUserSKUBalance(Context mContext) {
        double balance=0.0;
        try {
            balance = AmountUtil.accurateDealAmount(decryptStr(PreferenceUtils
                    .getPrefString(mContext, "GwkeyPref",
                            "skuBalance", "0")));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return balance;
    }

    /**
     * 获取用户的 电话号码
     */
    public static String getUserPhoneNumber(Context mContext) {
        String phone = decryptStr(PreferenceUtils.getPrefString(mContext,
                "GwkeyPref", "phone", ""));
        return phone;
    }

    /**
     * 是否开通 免密支付
     */
    public static boolean getIsOpenFreeAmount(Context mContext) {
        // Stored as a plain boolean, so there is no decryption step.
        return PreferenceUtils.getPrefBoolean(mContext,
                "GwkeyPref", "is_open_freePay",false);
    }

    /**
     * 获取 免密支付金额设置；
     * @param context
     * @return
     */
    public static String getFreeAmount(Context context){
        // Returned exactly as stored, with no decryption; it is empty when the value was never
        // set.
        return PreferenceUtils.getPrefString(context, "GwkeyPref",
                "amount_freePoints", "");
    }

    /**
     * Prints and swallows any exception and returns "", so callers cannot tell a failed decryption
     * from an empty stored value.
     */
    private static String decryptStr(String des){
        String reStr = "";
        try {
            reStr = DesUtil.decryptDES(des, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }

}
