package com.dratetix.yjg.data;

import android.content.Context;

/**
 * Short names for the signed-in user's values that {@link UserInformation} reads from preferences.
 */
public class UserPrefs {

    /** 用户的GW号 */
    public static String getGwNumber(Context context) {
        return UserInformation.getUserGwNumber(context);
    }

    /** 旧接口通讯的token（token_old） */
    public static String getOldToken(Context context) {
        return UserInformation.getUserToken(context);
    }

    /** 用户的电话号码 */
    public static String getPhone(Context context) {
        return UserInformation.getUserPhoneNumber(context);
    }
}
