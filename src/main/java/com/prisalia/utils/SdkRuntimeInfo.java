/*
 * Holds SDK runtime values such as a sell result, a certification flag, a header token id, city
 * and bank maps, a merchant number and a map of general parameters, each kept in a static field
 * and persisted through AppUtils under its own key. Setters update the field and storage together.
 * Getters return the field and fall back to storage only while it is still in its unset state
 * (negative, false, empty or null). The general parameters form one JSON object stored under a
 * single key, reloaded whenever it is empty, and hold the app id and packet version.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.sicpaysdk.MerchantConfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集SDK运行时信息
 *
 */

@NBSInstrumented
public class SdkRuntimeInfo {

    /**
     * Storage keys; values already saved stay reachable only while these strings stay unchanged.
     */
    static final String KEY_SELL_RESULT = "PRISALIA_RUNNINFINFO_KEY_SELLTED_RESULT";
    static final String KEY_CERTIFIED = "PRISALIA_RUNNINFINFO_KEY_ISCERTIFICATION";
    static final String KEY_CITY = "PRISALIA_RUNNINFINFO_KEY_CITY";
    static final String KEY_BANK = "PRISALIA_RUNNINFINFO_KEY_BANK";
    static final String KEY_HEADER_TOKEN_ID = "PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID";
    static final String KEY_OVERALL_PARAMS = "PRISALIA_RUNNINFINFO_KEY_OVERALL_PARAMS";
    public static final String KEY_CASHIER_BANK_CODE = "PRISALIA_SDK_CASHIER_BANK_CODE";
    public static final String KEY_SERVER_URL = "PRISALIA_RUNNINFINFO_KEY_URL_SERVER";
    public static final String KEY_SERVER_URL_APP = "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP";
    public static final String KEY_PUBLIC_KEY_FILE_NAME = "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME";
    public static final String KEY_APP_PRIVATE_KEY_FILE_NAME = "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME";
    public static final String KEY_APP_PUBLIC_KEY_FILE_NAME = "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME";
    /**
     * Names an entry inside the overall-params object rather than a top-level stored value, as
     * KEY_APP_ID below also does.
     */
    public static final String KEY_PACKET_VERSION = "PRISALIA_RUNNINFINFO_KEY_PACKET_VERSION";
    public static final String KEY_CIELD_MERCH_NO = "PRISALIA_RUNNINFINFO_KEY_CIELD_MERCH_NO";
    public static final String KEY_ENVIRONMENT = "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT";
    public static final String KEY_APP_ID = "PRISALIA_RUNNINFINFO_KEY_APPID";
    /**
     * Returned by getAppId and getPacketVersion when their overall-params entry is missing or
     * empty.
     */
    public static final String DEFAULT_APP_ID = "com.prisalia.PrisaliaSDK";
    public static final String DEFAULT_PACKET_VERSION = "1.0.0";

    public static final String VERSION_2 = "2.0.0";

    public static final String KEY_LAST_ORDER = "PRISALIA_RUNNINFINFO_KEY_LAST_ORDER";

    /**
     * -1 marks the value as not yet loaded: getSellResult reads storage while it is negative, with
     * 0 as the stored default.
     */
    private static int sellResult = -1;
    /**
     * Only true is kept in memory for good; while false, isCertified reads storage again on each
     * call.
     */
    private static boolean certified;
    private static JSONObject cityInfo;
    private static JSONObject bankInfo;
    private static String headerTokenId;
    /**
     * Starts empty so the first getOverallParam or putOverallParam loads the saved object.
     */
    private static JSONObject overallParams = new JSONObject();
    static boolean flagEnabled = false;

    public static int getSellResult(Context context) {
        // On a first call with nothing saved, -1 triggers the read, 0 is kept in the field and
        // later calls skip storage.
        if (sellResult < 0) {
            sellResult = AppUtils.getInt(context, KEY_SELL_RESULT, 0);
        }
        return sellResult;
    }

    public static final void setSellResult(Context context, int sellResult) {
        SdkRuntimeInfo.sellResult = sellResult;
        AppUtils.putValue(context, KEY_SELL_RESULT, sellResult);
    }

    /**
     * 保存header中的tokenid
     */
    public static final void setHeaderTokenId(Context context, String headerTokenId) {
        // An empty token is ignored, so the last non-empty token stays both in memory and in
        // storage.
        if (!TextUtils.isEmpty(headerTokenId)) {
            SdkRuntimeInfo.headerTokenId = headerTokenId;
            AppUtils.putValue(context, KEY_HEADER_TOKEN_ID, headerTokenId);
        }
    }


    public static final void setFlagEnabled(boolean isHide) {
        SdkRuntimeInfo.flagEnabled = isHide;
    }

    public static final boolean isSupported() {
        return true;
    }

    public static final void setAppId(Context context, String appId) {
        // The value goes to the merchant-number slot that getCielMerchNo reads, not to the
        // overall-params entry read by getAppId; a null context updates memory only.
        MerchantConfig.defaultValue = appId;
        if (context != null) {
            AppUtils.putValue(context, KEY_CIELD_MERCH_NO, appId);
        }
    }

    /**
     * 设置银行卡map的信息，用来匹配银行卡信息名称，以及对应的id
     */
    public static final void setBankInfo(Context context, JSONObject bankInfo) {
        // A null map is ignored; otherwise the passed object itself is kept, so later changes the
        // caller makes to it show through getBankInfo but are not saved.
        if (bankInfo != null) {
            SdkRuntimeInfo.bankInfo = bankInfo;
            AppUtils.putValue(context, KEY_BANK, !(bankInfo instanceof JSONObject) ? bankInfo.toString() : NBSJSONObjectInstrumentation.toString(bankInfo));

        }
    }

    /**
     * 设置是否已认证
     */
    public static final void setCertified(Context context, boolean certified) {
        SdkRuntimeInfo.certified = certified;
        AppUtils.putValue(context, KEY_CERTIFIED, certified);
    }

    /**
     * 是否已认证
     */
    public static final boolean isCertified(Context context) {
        if (!certified) {
            certified = AppUtils.getBoolean(context, KEY_CERTIFIED, false);
        }
        return certified;
    }

    public static final String getHeaderTokenId(Context ctx) {
        // While the field is empty, each call reads storage again until a non-empty token turns
        // up.
        if (TextUtils.isEmpty(headerTokenId)) {
            headerTokenId = AppUtils.getString(ctx, KEY_HEADER_TOKEN_ID, "");
        }
        return headerTokenId;
    }

    /**
     * 通过银行名称匹配银行名称对应的信息
     */
    public static final JSONObject matchBankEntry(Context context, String bankName) {
        // Returns the first entry, in the object's key iteration order, whose value contains
        // bankName or is contained in it, as {"key": entryKey, "value": storedName}; for example
        // "ABC Bank Branch" matches a stored "ABC Bank". An empty bankName, no match or a
        // JSONException gives an empty object.
        JSONObject retJson = new JSONObject();
        if (!TextUtils.isEmpty(bankName)) {
            JSONObject bankInfo = getBankInfo(context);
            try {
                Iterator<String> it = bankInfo.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    String value = bankInfo.optString(key, "");
                    if (!bankName.contains(value) && !value.contains(bankName) && !bankName.equals(value)) {
                        continue;
                    }
                    retJson.put("key", key);
                    retJson.put("value", value);
                    return retJson;
                }
            } catch (JSONException e) {
                return retJson;
            }
        }
        return retJson;
    }

    /**
     * 获取商户号
     */
    public static final String getCielMerchNo(Context context) {
        // Shares MerchantConfig.defaultValue with setAppId, loading from storage only while that
        // field is empty.
        if (TextUtils.isEmpty(MerchantConfig.defaultValue)) {
            MerchantConfig.defaultValue = AppUtils.getString(context, KEY_CIELD_MERCH_NO, "");
        }
        return MerchantConfig.defaultValue;
    }

    public static final String getOverallParam(Context context, String key) {
        // A null context or empty key returns "" without touching storage.
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        // An empty in-memory object triggers a reload; missing or unparsable saved text leaves it
        // empty, so the next call tries storage again.
        if (overallParams == null || overallParams.length() <= 0) {
            String oriVal = AppUtils.getString(context, KEY_OVERALL_PARAMS, "");
            if (TextUtils.isEmpty(oriVal)) {
                overallParams = new JSONObject();
            } else {
                try {
                    overallParams = NBSJSONObjectInstrumentation.init(oriVal);
                } catch (JSONException e) {
                    overallParams = new JSONObject();
                }
            }
        }
        // optString gives "" for a missing key.
        return overallParams.optString(key);
    }

    public static final void putOverallParam(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // The saved object is loaded first so that writing one key does not replace the other
        // saved entries with a near-empty object.
        if (overallParams == null || overallParams.length() <= 0) {
            String oriVal = AppUtils.getString(context, KEY_OVERALL_PARAMS, "");
            if (TextUtils.isEmpty(oriVal)) {
                overallParams = new JSONObject();
            } else {
                try {
                    overallParams = NBSJSONObjectInstrumentation.init(oriVal);
                } catch (JSONException e) {
                    overallParams = new JSONObject();
                }
            }
        }
        // Unchanged values cause no write, and a missing key with an empty value also counts as
        // unchanged; a null value differs from any stored string and is saved as "".
        String oriVal = overallParams.optString(key, "");
        if (oriVal.equals(value)) {
            return;
        }
        try {
            overallParams.put(key, TextUtils.isEmpty(value) ? "" : value);
            // The whole object is serialized again and written under KEY_OVERALL_PARAMS; a
            // JSONException leaves storage as it was.
            AppUtils.putValue(context, KEY_OVERALL_PARAMS, !(overallParams instanceof JSONObject) ? overallParams.toString() : NBSJSONObjectInstrumentation.toString(overallParams));
        } catch (JSONException e) {

        }
    }


    public static final void setCityInfo(Context context, JSONObject cityInfo) {
        if (cityInfo != null) {
            SdkRuntimeInfo.cityInfo = cityInfo;
            // A null object is ignored; a non-null one is kept as passed and saved as its JSON
            // text.
            AppUtils.putValue(context, KEY_CITY, !(cityInfo instanceof JSONObject) ? cityInfo.toString() : NBSJSONObjectInstrumentation.toString(cityInfo));

        }
    }

    public static final JSONObject getCityInfo(Context context) {
        if (cityInfo == null) {

            String config = AppUtils.getString(context, KEY_CITY, "");
            // Empty or unparsable saved text returns a fresh empty object without keeping it, so
            // later calls read storage again until a valid object is saved or set.
            if (TextUtils.isEmpty(config)) {
                return new JSONObject();
            }
            try {
                cityInfo = NBSJSONObjectInstrumentation.init(config);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
        return cityInfo;
    }


    /**
     * 保存appId
     */
    public static final void putAppIdParam(Context context, String appId) {
        // Goes into overall params under KEY_APP_ID, the entry getAppId reads.
        putOverallParam(context, KEY_APP_ID, appId);
    }

    /**
     * 获取银行信息
     */
    public static final JSONObject getBankInfo(Context context) {
        // Uses the same lazy load as getCityInfo: no saved text or a parse failure returns an
        // empty object that is not kept.
        if (bankInfo == null) {
            final String config = AppUtils.getString(context, KEY_BANK, "");
            if (TextUtils.isEmpty(config)) {
                return new JSONObject();
            }
            try {
                bankInfo = NBSJSONObjectInstrumentation.init(config);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
        return bankInfo;
    }

    public static final String getPacketVersion(Context context) {
        String version = getOverallParam(context, KEY_PACKET_VERSION);
        // An empty or missing entry yields DEFAULT_PACKET_VERSION.
        return TextUtils.isEmpty(version) ? DEFAULT_PACKET_VERSION : version;
    }

    public static final String getAppId(Context context) {
        String appId = getOverallParam(context, KEY_APP_ID);
        return TextUtils.isEmpty(appId) ? DEFAULT_APP_ID : appId;
    }
}
