/*
 * Turns server JSON replies into ResultBean objects. Each reply wraps its payload in a "Response"
 * object holding resultCode, resultDesc and, for getDcInfo, a resultData object. Both public
 * parsers take the same path: parse the text, read code and description into a map with
 * setResultSet, build the bean, and after the try block copy the map into the bean with setCommon.
 * When the text cannot be parsed, or Response is absent or JSON null, they return null; parse and
 * read failures are logged with the raw input.
 */
package com.dratetix.delivery.util;

import android.text.TextUtils;
import android.util.Log;

import com.dratetix.delivery.bean.DeliveryPersonBean;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json handle
 */
public class JsonHandleAdapter {
    private static final String RESPONSE = "Response";
    private static final String RESULTCODE = "resultCode";
    private static final String RESULTDESC = "resultDesc";
    private static final String RESULTDATA = "resultData";


    /**
     * Returns a bean with only code and reason filled. The bean is created before setResultSet
     * runs, so a non-empty map always has a bean to land in.
     */
    public static ResultBean getCommonResult(String jsonString) {
        JSONObject jObject;
        ResultBean result = null;
        JSONObject jsonObject = null;
        Map<String, Object> resultMap = null;
        try {
            jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                jsonObject = jObject.getJSONObject(RESPONSE);
                result = new ResultBean();
                resultMap = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getCommonResult-jsonString:"
                    + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(result, resultMap);
        return result;
    }

    /**
     * Reads the top-level actionType field. It returns "" for empty input, for unparseable text,
     * for a missing key (getString throws and the exception is caught) and for an empty value.
     */
    private static String getActionType(String jsonString) {
        String actionType = "";
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jObject = new JSONObject(jsonString);
                if (!TextUtils.isEmpty(jObject.getString("actionType"))) {
                    actionType = jObject.getString("actionType");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionType;
    }

    /**
     * A missing key makes get throw, and the exception is caught. Without resultCode the map stays
     * empty, so setCommon leaves the bean alone. With resultCode but no resultDesc the map holds
     * one entry, and the reason becomes the text "null" through String.valueOf.
     */
    private static Map<String, Object> setResultSet(JSONObject jsonObject) {
        Map<String, Object> resultSet = new HashMap<>();
        try {
            resultSet.put(RESULTCODE, jsonObject.get(RESULTCODE));
            resultSet.put(RESULTDESC, jsonObject.get(RESULTDESC));
        } catch (Exception e) {
            LogManager.writeErrorLog(e.getMessage());
        }


        return resultSet;
    }


    /**
     * Does nothing when the map is null or empty, so the bean keeps its default code and reason.
     * Values go through String.valueOf, so a numeric code such as 200 becomes "200".
     */
    private static void setCommon(ResultBean result, Map<String, Object> resultMap) {
        if (resultMap != null && !resultMap.isEmpty()) {
            result.setResultCode(String.valueOf(resultMap.get(RESULTCODE)));
            Log.e("JsonHandle","resultCode=="+resultMap.get(RESULTCODE));
            result.setReason(String.valueOf(resultMap.get(RESULTDESC)));
        }
    }

    /**
     * Encrypts with DesUtil under a fixed key and returns "" if DesUtil throws.
     */
    private static String encryptDes(String str) {
        String dec = "";
        try {
            dec = DesUtil.encryptDES(str, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dec;
    }

    /**
     * Reverses encryptDes with the same key and returns "" on failure.
     */
    private static String decryptStr(String str) {
        String dec = "";
        try {
            dec = DesUtil.decryptDES(str, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dec;
    }


    /**
     * Works like getCommonResult but also maps resultData into a DeliveryPersonBean, which becomes
     * the bean's data. When resultData is absent or JSON null, the bean carries only code and
     * reason.
     */
    public static ResultBean getDcInfo(String jsonString) {
        JSONObject jObject;
        ResultBean result = null;
        JSONObject jsonObject = null;
        Map<String, Object> resultMap = null;
        try {
            jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                jsonObject = jObject.getJSONObject(RESPONSE);
                resultMap = setResultSet(jsonObject);
                result = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    DeliveryPersonBean dcInfo = new DeliveryPersonBean();
                    // optString falls back to "" for each absent field, so one missing field does
                    // not stop the rest from being read.
                    dcInfo.setId(jsonData.optString("id",""));
                    dcInfo.setMember_id(jsonData.optString("member_id",""));
                    dcInfo.setService_count(jsonData.optString("service_count",""));
                    dcInfo.setStatus(jsonData.optString("status",""));
                    dcInfo.setName(jsonData.optString("name",""));
                    dcInfo.setMobile(jsonData.optString("mobile",""));
                    dcInfo.setDeposit_status(jsonData.optString("deposit_status",""));
                    dcInfo.setSelect_store_id(jsonData.optString("select_store_id",""));
                    dcInfo.setLat(jsonData.optString("lat",""));
                    dcInfo.setLng(jsonData.optString("lng",""));

                    // optInt yields 0 when the field is absent or cannot be read as a number.
                    dcInfo.setFinish_order_counts(jsonData.optInt("finish_order_counts", 0));
                    result.setResultData(dcInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuConfig-jsonString:"
                    + jsonString + "The Exception is" + e.getMessage());
        }
        // This call runs after the catch. If reading resultData throws, the bean already built
        // still gets its code and reason, but it is returned without data.
        setCommon(result, resultMap);
        return result;
    }
}
