/*
 * Keeps a few session values (a token, a result code, a certification flag, and city and bank
 * JSON) in static fields and writes each through AppUtils preferences under the key constants
 * declared here, so they outlive the process. Each save updates the field and the preference
 * together; each getter returns the field and reloads from preferences only while the field still
 * holds its unset value.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.sicpaysdk.MerchantConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 程序运行信息缓存中心。如：token,去卖过结果等
 */
public class PrisaliaRunningInfo {
	static final String PRISALIA_RUNNINFINFO_KEY_SELLTED_RESULT = "PRISALIA_RUNNINFINFO_KEY_SELLTED_RESULT";
	static final String PRISALIA_RUNNINFINFO_KEY_ISCERTIFICATION = "PRISALIA_RUNNINFINFO_KEY_ISCERTIFICATION";
	static final String PRISALIA_RUNNINFINFO_KEY_CITY = "PRISALIA_RUNNINFINFO_KEY_CITY";
	static final String PRISALIA_RUNNINFINFO_KEY_BANK = "PRISALIA_RUNNINFINFO_KEY_BANK";
	static final String PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID = "PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID";
	/**
	 * -1 marks not loaded; getSelltedResult treats any negative value as unset, so a stored
	 * negative result is re-read on every call.
	 */
	private static int SELLTED_RESULT = -1;// init value
	/**
	 * false doubles as not loaded, so isCertification re-reads preferences on each call until true
	 * is found.
	 */
	private static boolean ISCERTIFICATION = false;
	private static JSONObject CITY;
	private static JSONObject BANK;
	private static String HEADER_TOKENID;
	/**
	 * 保存token
	 */
	public static final void saveTokenId(Context context,String tokenid) {
		// Null or empty tokens are ignored, so this cannot clear a saved token.
		if (!TextUtils.isEmpty(tokenid)) {
			HEADER_TOKENID = tokenid;
			AppUtils.putValue(context, PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID, tokenid);
		}
	}

	/**
	 * 保存去卖过结果
	 */
	public static final void saveSelltedResult(Context context,int result) {
		SELLTED_RESULT = result;
		AppUtils.putValue(context, PRISALIA_RUNNINFINFO_KEY_SELLTED_RESULT, result);
	}

	/**
	 * 保存是否认证标志
	 */
	public static final void saveIsCertification(Context context,boolean isCertification) {
		ISCERTIFICATION = isCertification;
		AppUtils.putValue(context, PRISALIA_RUNNINFINFO_KEY_ISCERTIFICATION, isCertification);
	}

	/**
	 * 保存City信息
	 */
	public static final void saveCity(Context context,JSONObject city) {
		// City is stored as JSON text; a null city leaves both cached and stored values unchanged.
		if(city != null) {
			CITY = city;
			AppUtils.putValue(context, PRISALIA_RUNNINFINFO_KEY_CITY, NBSJSONObjectInstrumentation.toString(city));
		}
	}

	/**
	 * 保存Bank信息
	 */
	public static final void saveBank(Context context,JSONObject bank) {
		if (bank != null) {
			BANK = bank;
			AppUtils.putValue(context, PRISALIA_RUNNINFINFO_KEY_BANK, NBSJSONObjectInstrumentation.toString(bank));
		}
	}

	/**
	 * 获取去卖过结果
	 */
	public static int getSelltedResult(Context context) {
		if(SELLTED_RESULT < 0) {
			SELLTED_RESULT = AppUtils.getInt(context, PRISALIA_RUNNINFINFO_KEY_SELLTED_RESULT, -1);
		}
		return SELLTED_RESULT;
	}

	/**
	 * 是否已经认证
	 */
	public static final boolean isCertification(Context context) {
		if(! ISCERTIFICATION) {
			ISCERTIFICATION = AppUtils.getBoolean(context, PRISALIA_RUNNINFINFO_KEY_ISCERTIFICATION, false);
		}
		return ISCERTIFICATION;
	}

	/**
	 * 获取token
	 */
	public static final String getTokenId(Context context) {
		// With nothing stored the field stays empty, so the next call reads preferences again.
		if(TextUtils.isEmpty(HEADER_TOKENID)) {
			HEADER_TOKENID = AppUtils.getString(context, PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID, "");
		}
		return HEADER_TOKENID;
	}

	/**
	 * 获取商户码
	 */
	public static final String getChildMerchantCode(Context context) {
		if(TextUtils.isEmpty(MerchantConfig.defaultValue)) {
			// This fills the shared MerchantConfig field from the "logined_username" pref.
			MerchantConfig.defaultValue = AppUtils.getString(context,"logined_username","");
		}
		return MerchantConfig.defaultValue;
	}

	/**
	 * 获取City信息
	 */
	public static final JSONObject getCity(Context context) {
		// A missing or unparsable stored value yields a new empty JSONObject that is not cached,
		// so later calls re-read preferences; once parsed, the same cached instance is returned,
		// and changes made to it are not written back.
		if(CITY == null) {
			String value = AppUtils.getString(context,PRISALIA_RUNNINFINFO_KEY_CITY,"");

			if(TextUtils.isEmpty(value)) {
				return new JSONObject();
			} else {
				try {
					CITY = NBSJSONObjectInstrumentation.init(value);
				} catch (JSONException e) {
					return new JSONObject();
				}
			}
		}

		return CITY;
	}

	/**
	 * 获取Bank信息
	 */
	public static final JSONObject getBank(Context context) {
		// Same load, parse and fallback rules as getCity.
		if(BANK == null) {
			String value = AppUtils.getString(context,
					PRISALIA_RUNNINFINFO_KEY_BANK,"");

			if(TextUtils.isEmpty(value)) {
				return new JSONObject();
			} else {
				try {
					BANK = NBSJSONObjectInstrumentation.init(value);
				} catch (JSONException e) {
					return new JSONObject();
				}
			}
		}

		return BANK;
	}
}
