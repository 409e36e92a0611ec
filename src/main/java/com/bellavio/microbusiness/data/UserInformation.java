/*
 * Reads the token and gwNumber entries from "GwkeyPref" and returns them DES-decrypted with a
 * fixed key; a missing entry is read as "" and still goes through decryption.
 */
package com.bellavio.microbusiness.data;

import android.content.Context;

import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.PreferenceUtils;

public class UserInformation {
	public static String getUserToken(Context context) {
		String key = PreferenceUtils.getPrefString(context,
				PreferenceKey.PRE_NAME, PreferenceKey.TOKEN, "");
		key = decryptStr(key);
		return key;
	}

	/**
	 * Any decryption exception is printed and turned into "", so callers get an empty string on
	 * failure instead of an exception.
	 */
	private static String decryptStr(String str) {
		String realStr = "";
		try {
			realStr = DesUtil.decryptDES(str, "20140506");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return realStr;
	}

	public static String getUserGwNumber(Context context) {
		String key = PreferenceUtils.getPrefString(context,
				PreferenceKey.PRE_NAME, PreferenceKey.GWNUMBER, "");
		key = decryptStr(key);
		return key;
	}
}
