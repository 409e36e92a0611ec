/*
 * Turns response text from the member and order endpoints into ResultBean objects. Each public
 * parser parses the text and requires a "Response" object. It records that object's resultCode and
 * resultDesc through setResultSet and may build a typed resultData from it. setCommon then copies
 * the code and description onto the bean after the try block, so they survive a failure partway
 * through the data parsing. Errors are logged through LogManager and not rethrown. A null return
 * means the text did not parse or had no usable Response object.
 */
package com.bellavio.delivery.data.util;

import com.bellavio.delivery.data.bean.AuthenticateInfo;
import com.bellavio.delivery.data.bean.DistributorInfo;
import com.bellavio.delivery.data.bean.UserOrderInfo;
import com.bellavio.library.util.LogManager;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析方法
 *
 */
public class JsonHandleAdapter {
    /**
     * Top-level key of every reply; the three keys below are read from inside it.
     */
    private static final String RESPONSE = "Response";
    private static final String RESULTCODE = "resultCode";
    private static final String RESULTDESC = "resultDesc";
    private static final String RESULTDATA = "resultData";

    /**
     * 获取交易结果
     */
    public static ResultBean getCommonResult(String jsonString) {
        // Stays null unless the text parses and holds a non-null Response object, so callers must
        // check for null before reading it.
        ResultBean result = null;
        Map<String, Object> resultMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                result = new ResultBean();
                // setResultSet never throws, so once this line runs the bean is returned even if
                // the code fields were missing.
                resultMap = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getCommonResult-"
                    + "jsonString:" + jsonString
                    + "The Exception is" + e.getMessage());
        }
        setCommon(result, resultMap);
        return result;
    }

    /**
     * get throws when a key is missing. A missing resultCode therefore leaves the map empty, and a
     * missing resultDesc leaves only the code in it. The map itself is always returned and is
     * never null.
     */
    private static Map<String, Object> setResultSet(JSONObject jsonObject) {
        Map<String, Object> resultMap = new HashMap<>();
        try {
            resultMap.put(RESULTCODE, jsonObject.get(RESULTCODE));
            resultMap.put(RESULTDESC, jsonObject.get(RESULTDESC));
        } catch (Exception e) {
            LogManager.writeErrorLog(e.getMessage());
        }
        return resultMap;
    }

    private static void setCommon(ResultBean result, Map<String, Object> resultMap) {
        // Returns early when parsing failed before setResultSet ran (map null) or when resultCode
        // was absent (map empty); in the second case the bean is returned without a code.
        if (resultMap == null || resultMap.isEmpty())
            return;
        result.setResultCode(String.valueOf(resultMap.get(RESULTCODE)));
        // If the map holds only the code, String.valueOf(null) makes the reason the text "null".
        // Non-string values are converted as well, so a numeric code of 200 becomes "200".
        result.setReason(String.valueOf(resultMap.get(RESULTDESC)));
    }

    /**
     * 获取认证信息
     */
    public static ResultBean getAuthenticateInfo(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The code and description are captured before resultData is read, so a malformed
                // resultData still leaves them on the returned bean.
                resultMap = setResultSet(jsonObject);
                result = new ResultBean();
                // A missing or JSON-null resultData leaves resultData unset while the code is
                // still applied. A non-object value makes getJSONObject throw into the catch
                // below.
                if (!jsonObject.isNull(RESULTDATA)) {
                    AuthenticateInfo authenticateInfo = new AuthenticateInfo();
                    JSONObject data = jsonObject.getJSONObject(RESULTDATA);
                    // optString gives an empty string for an absent field instead of throwing, so
                    // a partial record still produces an AuthenticateInfo.
                    authenticateInfo.setRealName(data.optString("real_name"));
                    authenticateInfo.setId(data.optString("identification"));
                    authenticateInfo.setBankCardNumber(data.optString("bank_card_number"));
                    authenticateInfo.setMobile(data.optString("mobile"));
                    authenticateInfo.setStatus(data.optString("status"));
                    authenticateInfo.setStatusName(data.optString("status_name"));
                    result.setResultData(authenticateInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getAuthenticateInfo-"
                    + "jsonString:" + jsonString
                    + "The Exception is" + e.getMessage());
        }
        setCommon(result, resultMap);
        return result;
    }



    /**
     * 配送员个人信息
     */
    public static ResultBean getDcInfo(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultMap = setResultSet(jsonObject);
                result = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsondata = jsonObject.getJSONObject(RESULTDATA);
                    DistributorInfo distributor = new DistributorInfo();

                    distributor.setId(jsondata.optString("id", ""));
                    distributor.setMember_id(jsondata.optString("member_id", ""));
                    distributor.setService_count(jsondata.optString("service_count", ""));
                    distributor.setStatus(jsondata.optString("status", ""));
                    distributor.setName(jsondata.optString("name", ""));
                    distributor.setMobile(jsondata.optString("mobile", ""));
                    distributor.setDeposit_status(jsondata.optString("deposit_status", ""));
                    distributor.setSelect_store_id(jsondata.optString("select_store_id", ""));
                    distributor.setLat(jsondata.optString("lat", ""));
                    distributor.setLng(jsondata.optString("lng", ""));
                    // The only numeric field: optInt falls back to 0 when the value is missing or
                    // not convertible, so "12" gives 12 while "abc" gives 0.
                    distributor.setFinish_order_counts(jsondata.optInt("finish_order_counts", 0));

                    result.setResultData(distributor);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuConfig-"
                    + "jsonString:" + jsonString
                    + "The Exception is" + e.getMessage());
        }
        setCommon(result, resultMap);
        return result;
    }


    /**
     * 获取配送订单列表：resultData.list, one order each.
     */
    public static ResultBean getUserOrderList(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                result = new ResultBean();
                resultMap = setResultSet(jsonObject);
                // optJSONObject and optJSONArray return null instead of throwing, so a reply
                // without resultData or without list yields a bean with a code but no data.
                JSONObject data = jsonObject.optJSONObject(RESULTDATA);
                JSONArray array = data == null ? null : data.optJSONArray("list");
                if (array != null) {
                    List<UserOrderInfo> orders = new ArrayList<>();
                    // An empty list array still sets an empty List. A non-object element makes
                    // getJSONObject throw, which discards the orders built so far and leaves
                    // resultData unset.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        UserOrderInfo order = new UserOrderInfo();
                        order.setCode(item.optString("code"));
                        order.setStore_id(item.optString("store_id"));
                        order.setTotal_price(item.optString("total_price"));
                        order.setPickup_goods_address(item.optString("pickup_goods_address"));
                        order.setSend_goods_address(item.optString("send_goods_address"));
                        // delivery_time falls back to "0" when absent, while the other order
                        // fields fall back to empty strings.
                        order.setDelivery_time(item.optString("delivery_time", "0"));
                        orders.add(order);
                    }
                    result.setResultData(orders);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getUserOrderList-"
                    + "jsonString:" + jsonString
                    + "The Exception is" + e.getMessage());
        }
        setCommon(result, resultMap);
        return result;
    }
}
