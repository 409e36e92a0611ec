/*
 * Turns server JSON replies into ResultBean objects for the payment and account screens. Every
 * parser looks for a "Response" envelope, builds a typed bean from its "resultData" member where
 * one is expected, and then copies "resultCode" and "resultDesc" across with extractResultFields
 * followed by fillResultFields. dispatchResponse reads the same string's top-level "actionType" to
 * choose a parser. The other parsers are called directly. Every parser except the registration one
 * returns null when the envelope is absent or the text will not parse. The only outside state read
 * is UserConfigure.currencySymbol, used for SKU records.
 */
package com.dratetix.yjg.data.json;

import android.text.TextUtils;

import com.dratetix.pay.model.PrePayResultData;
import com.bellavio.library.bean.ConsumptionRecords;
import com.bellavio.library.bean.ConsumptionRecordsItem;
import com.bellavio.library.bean.FreeAmountInfo;
import com.bellavio.library.bean.FreeAmountInfoItem;
import com.bellavio.library.bean.GWTrade;
import com.bellavio.library.bean.LimitBalanceItem;
import com.bellavio.library.bean.PayOrderInfo;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.bellavio.library.bean.RegisterInfo;
import com.bellavio.library.bean.UserInfo;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.LogManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no instance state, so parsers can be called from any thread
 * without setup or call order.
 */
@NBSInstrumented
public class Json2JavaAdapter {
    /**
     * These four strings are the envelope keys that every parser and the two result-field helpers
     * share. Renaming one changes the lookup in every parser at once.
     */
    private final static String responseKey = "Response";
    private final static String resultCodeKey = "resultCode";
    private final static String resultDescKey = "resultDesc";
    private final static String resultDataKey = "resultData";

    /**
     * 分发
     */
    public static ResultBean dispatchResponse(String jsonString, int cacheFlag) {
        // Stays null for an unknown or empty action type and for any nonzero cacheFlag, so callers
        // must handle a null return.
        ResultBean result = null;
        // The action type comes from the top level of the same JSON text that is then parsed
        // again. A reply without "actionType" gives "" and so falls through every branch below.
        String actionType = extractActionType(jsonString);
        // Parsing is done only when cacheFlag is exactly 0. Any other value skips the whole chain
        // and returns null.
        if (cacheFlag == 0) {
            // Names are compared without regard to case, so "checkcode" and "CHECKCODE" both reach
            // parseCheckCode. Several actions share one parser, because they differ only in the
            // data they need.
            if ("CheckCode".equalsIgnoreCase(actionType)) {
                result = parseCheckCode(jsonString);
            } else if ("pay".equalsIgnoreCase(actionType)) {
                result = parsePayResult(jsonString);
            } else if ("preconsumer".equalsIgnoreCase(actionType)) {
                result = parsePayResult(jsonString);
            } else if ("umprepay".equalsIgnoreCase(actionType)) {
                result = parseUmTradeNum(jsonString);
            } else if ("cancelBinding".equalsIgnoreCase(actionType)) {
                result = parseCancelBinding(jsonString);
            } else if ("checkpaynum".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("CheckOrderToPay".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("sendCode".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("CreateUser".equalsIgnoreCase(actionType)) {
                result = parseRegisterResult(jsonString);
            } else if ("Prepay".equalsIgnoreCase(actionType)) {
                result = parsePayOrder(jsonString);
            } else if ("pointPay".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("getTradeNo".equalsIgnoreCase(actionType)) {
                result = parseGwTradeNo(jsonString);
            } else if ("ConnectException".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("tlianPay".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("MobileRecharge".equalsIgnoreCase(actionType)) {
                result = parseCommonResult(jsonString);
            } else if ("orderValidation".equalsIgnoreCase(actionType)) {
                result = parseUmPrepayOrder(jsonString);
            }
        }
        return result;
    }

    /**
     * 解析SKU的消费记录
     */
    public static ResultBean parseSkuConsumptionRecords(String jsonString) {
        // The result is created only once the "Response" envelope is found. Without it, null is
        // returned and fillResultFields skips the null field map.
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    ConsumptionRecords consumptionRecord = new ConsumptionRecords();
                    // String.valueOf over get() accepts numbers or strings, so a numeric lastId of
                    // 25 becomes "25". get() throws when the key is absent, which aborts the parse
                    // before the result fields are read.
                    consumptionRecord.setLastId(String.valueOf(data.get("lastId")));
                    consumptionRecord.setListCount(String.valueOf(data.get("listCount")));
                    JSONArray array = data.getJSONArray("list");
                    // Left null for an empty "list" array, so callers see a null item list
                    // together with orderlist "0", not an empty list.
                    LinkedList<ConsumptionRecordsItem> items = null;
                    if (array.length() > 0) {
                        items = new LinkedList<>();
                        for (int i = 0; i < array.length(); i++) {
                            ConsumptionRecordsItem item = new ConsumptionRecordsItem();
                            JSONObject object = array.getJSONObject(i);
                            item.setId(object.optString("id"));
                            item.setType(object.optString("type"));
                            // The name field depends on the order type. Type "1" takes store_name,
                            // "2" and "4" take machine_name, and "3" takes fresh_machine_name. Any
                            // other type leaves the consume name unset.
                            if (TextUtils.equals("1", object.optString("type"))) {
                                item.setConsume_name(object.optString("store_name"));
                            } else if (TextUtils.equals("2", object.optString("type")) || TextUtils.equals("4", object.optString("type"))) {
                                item.setConsume_name(object.optString("machine_name"));
                            } else if (TextUtils.equals("3", object.optString("type"))) {
                                item.setConsume_name(object.optString("fresh_machine_name"));
                            }
                            // A missing machine_take_type defaults to "0", so only an explicit "2"
                            // shows pay_price. For example, type "0" with total_price "9.90" and
                            // pay_price "8.00" shows "9.90".
                            if (object.optString("machine_take_type", "0").equals("2")) {
                                item.setPay_price(object.optString("pay_price", ""));
                            } else {
                                item.setPay_price(object.optString("total_price", ""));
                            }
                            item.setCreate_time(object.optString("create_time", ""));
                            item.setOrder_status(object.optString("status", ""));
                            // The currency symbol comes from the global UserConfigure value at
                            // parse time, not from the reply, so it must be set before this runs.
                            item.setSymbol(UserConfigure.currencySymbol);
                            items.addLast(item);
                        }
                    } else {
                        consumptionRecord.setOrderlist("0");
                    }
                    consumptionRecord.setItems(items);
                    result.setResultData(consumptionRecord);
                }
                // Read after the data so that a failure while building items skips this step. The
                // returned bean then has no code or reason, even though the envelope was present.
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            // Any exception, including a missing required key, is only logged here, and the partly
            // built result is still returned.
            LogManager.writeErrorLog("Json2JavaAdapter-getSKUConsumptionRecords-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析额度列表
     */
    public static ResultBean parseAmountFreeList(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    FreeAmountInfo info = new FreeAmountInfo();
                    JSONArray array = data.getJSONArray("limitConfigs");
                    // Created before the loop, so an empty "limitConfigs" array yields an empty
                    // list rather than null, unlike the consumption-record parsers.
                    LinkedList<FreeAmountInfoItem> amointList = new LinkedList<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            FreeAmountInfoItem item = new FreeAmountInfoItem();
                            JSONObject object = array.getJSONObject(i);
                            // "id" is read with getString, so one entry without it throws and
                            // leaves the whole FreeAmountInfo unset. "pay_limit" falls back to ""
                            // instead.
                            item.setId(object.getString("id"));
                            item.setFreeamonut(object.optString("pay_limit"));
                            amointList.addLast(item);
                        }
                    }
                    info.setAmountInfoItems(amointList);
                    result.setResultData(info);
                }
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getAmountFreeList-jsonString:" + jsonString + "The Exception is "
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析个人详情
     */
    public static ResultBean parseUserProfile(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    // Every field uses optString with a "" fallback, so missing keys never abort
                    // this parse. Only a non-object "Response" or "resultData" can throw.
                    UserInfo user = new UserInfo();
                    user.setUserName(data.optString("username", "")); //用户名
                    user.setMobile(data.optString("mobile", ""));   //手机号码
                    user.setBalance(data.optString("balance", ""));    //账户可用余额
                    user.setToken(data.optString("token", ""));
                    user.setRatio(data.optString("ratio", ""));
                    user.setRed(data.optString("red", ""));
                    user.setGaiNumber(data.optString("gaiNumber", ""));
                    user.setHeadPortrait(data.optString("headPortrait", ""));
                    result.setResultData(user);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUmPrepayOrder-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * Here "resultData" is a JSON array of payment channels rather than an object. Only recognised
     * channel marks are kept, in reply order.
     */
    public static ResultBean parsePaymentList(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONArray array = response.getJSONArray(resultDataKey);

                    // Stays null for an empty array. If entries exist but none pass the filter,
                    // the result is an empty list instead.
                    LinkedList<PaymentItem> items = null;
                    if (array != null && array.length() > 0) {
                        items = new LinkedList<PaymentItem>();
                        for (int i = 0; i < array.length(); i++) {
                            PaymentItem item = new PaymentItem();
                            JSONObject object = array.getJSONObject(i);
                            // Only "UNION_PAY", "WX_PAY" and "GHT_PAY" are kept, matched exactly
                            // and case-sensitively. For a kept entry, missing "is_open" or
                            // "is_recommended" throws and ends the parse.
                            if(TextUtils.equals("UNION_PAY",object.getString("mark"))
                                    ||TextUtils.equals("WX_PAY",object.getString("mark"))
                                    ||TextUtils.equals("GHT_PAY",object.getString("mark"))) {
                                item.setName(object.getString("mark"));
                                item.setIsOpen(object.getString("is_open"));
                                item.setIsRecommended(object.getString("is_recommended"));
                                items.addLast(item);
                            }
                        }
                    }
                    result.setResultData(items);
                }
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPaymentList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析预支付结果
     */
    public static ResultBean parsePrePayInfo(JSONObject json) {
        // Unlike the other parsers, this one takes an already parsed JSONObject, so there is no
        // string parse step that can fail here.
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            if (!json.isNull(responseKey)) {
                JSONObject response = json.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    PrePayResultData balancePrepay = new PrePayResultData();
                    // tradeNo falls back to "" when absent. Pay data is set only when a "url" key
                    // exists, so a reply without it leaves that field at its default.
                    balancePrepay.setPrepayId(data.optString("tradeNo", ""));
                    if (data.has("url")) {
                        balancePrepay.setPayData(data.optString("url", ""));
                    }
                    result.setResultData(balancePrepay);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPrePayInfo-jsonString:" + json.toString() + "The Exception is" + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析获取消费记录
     */
    public static ResultBean parseConsumptionRecords(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    ConsumptionRecords consumptionRecord = new ConsumptionRecords();
                    // Missing keys take fallbacks here: lastId "-1", listCount "0" and amountTotal
                    // "0". The numbers then always arrive as strings.
                    consumptionRecord.setLastId(data.optString("lastId", "-1"));
                    consumptionRecord.setListCount(data.optString("listCount", "0"));
                    consumptionRecord.setAmountTotal(data.optString("amountTotal", "0"));
                    // Items are set only when "orderlist" exists. An empty array gives an empty
                    // list plus orderlist "0", and a missing key leaves items unset.
                    if (data.has("orderlist")) {
                        LinkedList<ConsumptionRecordsItem> items = new LinkedList<>();
                        JSONArray array = data.getJSONArray("orderlist");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                ConsumptionRecordsItem item = new ConsumptionRecordsItem();
                                JSONObject object = array.getJSONObject(i);
                                // "id" is required, so one order without it throws and drops the
                                // whole record set. The other fields fall back to "", and the
                                // symbol is taken from each order.
                                item.setId(object.getString("id"));    //ID
                                item.setPay_price(object.optString("real_price", ""));
                                item.setCreate_time(object.optString("create_time"));
                                item.setOrder_status(object.optString("status", ""));
                                item.setSymbol(object.optString("symbol", ""));
                                item.setConsume_name(object.optString("store_name", ""));
                                item.setOrder_status_name(object.optString("status_name", ""));
                                items.addLast(item);
                            }
                        } else {
                            consumptionRecord.setOrderlist("0");
                        }
                        consumptionRecord.setItems(items);
                    }
                    result.setResultData(consumptionRecord);
                }
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getTokenConsumptionRecords-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }


    /**
     * 解析获取个人信息
     */
    public static ResultBean parseUserInfo(String jsonString) {

        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    UserInfo user = new UserInfo();
                    user.setUserName(data.optString("username")); //用户名
                    user.setMobile(String.valueOf(data.optString("mobile")));   //手机号码
                    // Balance is required as a number and passed through a default-locale
                    // DecimalFormat. Under a locale that groups with commas, 1234.5678 becomes
                    // "1,234.568", since the default pattern keeps three fraction digits.
                    user.setBalance(new DecimalFormat().format(data.getDouble("balance")));    //账户可用余额
                    user.setRed(data.optString("red", "0"));
                    // "ratio", "time" and "gaiNumber" are required. A missing one throws, so the
                    // user bean is never set, and the code and description are skipped too.
                    user.setRatio(String.valueOf(data.get("ratio")));
                    long aa = data.getLong("time");
                    // "time" is read as epoch milliseconds, so 1500000000000 becomes a Date in
                    // July 2017 UTC.
                    user.setDate(new Date(aa));
                    user.setGaiNumber(data.getString("gaiNumber"));
                    // A missing isShowLimit defaults to 0.
                    int islimit = data.optInt("isShowLimit", 0);
                    user.setIsShowLimit(islimit);
                    // isNull covers both an absent key and a JSON null, so neither reaches
                    // getJSONArray.
                    if (!data.isNull("limitList")) {
                        JSONArray limitlists = data.getJSONArray("limitList");
                        if (limitlists != null) {
                            List<LimitBalanceItem> items = new ArrayList<>();
                            // The limit list is attached only when it has at least one entry. An
                            // empty array leaves the user's limit list unset rather than empty.
                            if (limitlists.length() > 0) {
                                for (int i = 0; i < limitlists.length(); i++) {
                                    LimitBalanceItem item = new LimitBalanceItem();
                                    JSONObject object = limitlists.getJSONObject(i);
                                    item.setDescribe(object.optString("describe", "")); // describe 描述
                                    item.setMoney(object.optString("money", "")); // money 数额
                                    item.setSymbol(object.optString("symbol", ""));
                                    items.add(item);
                                }
                                user.setLimitBalanceList(items);
                            }
                        }
                    }
                    user.setHeadPortrait(data.optString("headPortrait", ""));
                    result.setResultData(user);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUserInfo-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析注册结果信息
     */
    private static ResultBean parseRegisterResult(String jsonString) {
        // The result is created before parsing, so this parser never returns null. Without an
        // envelope, the bean comes back with no data, code or reason.
        ResultBean result = new ResultBean();
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    RegisterInfo info = new RegisterInfo();
                    // "gai_number" is required. Without it, the exception skips both the register
                    // info and the result fields.
                    info.setGwnum(data.getString("gai_number"));
                    result.setResultData(info);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getRegisterResult-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 这里只进行返回分装操作
     */
    private static ResultBean parseCancelBinding(String jsonString) {
        // Cancel-binding replies carry no data of their own, so only the code and description are
        // taken.
        return parseCommonResult(jsonString);
    }

    /**
     * 解析公共的方法
     */
    public static ResultBean parseCommonResult(String jsonString) {

        // Shared by every action that needs only the outcome. Any "resultData" in the reply is
        // ignored.
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getCommonResult-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析um预支付的结果
     */
    public static ResultBean parseUmPrepayOrder(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    PayOrderInfo orderInfo = new PayOrderInfo();
                    // orderId falls back to "", but "code" is required and becomes the order
                    // number. A reply without "code" leaves the order info unset.
                    orderInfo.setOrderId(data.optString("orderId", ""));
                    orderInfo.setOrderNum(data.getString("code"));
                    orderInfo.setCreate_time(data.optString("orderDatetime", ""));
                    result.setResultData(orderInfo);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUmPrepayOrder-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析GW预支付的结果
     */
    public static ResultBean parseGwTradeNo(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    GWTrade trade = new GWTrade();
                    // tradeNo falls back to "" and txnTime is set only when present.
                    trade.setTradeNo(data.optString("tradeNo", ""));
                    if (data.has("txnTime")) {
                        trade.setTxnTime(data.optString("txnTime", ""));
                    }
                    // "url" wins over "notify_url" when both exist. The second key is read only
                    // when "url" is absent.
                    if (data.has("url")) {
                        trade.setNotify_url(data.optString("url", ""));
                    } else if (data.has("notify_url")) {
                        trade.setNotify_url(data.optString("notify_url", ""));
                    }
                    result.setResultData(trade);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getGWTradeNo-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析支付订单的结果
     */
    public static ResultBean parsePayOrder(String obj) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(obj);
            if (!jsonObject.isNull(responseKey)) {
                JSONObject response = jsonObject.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    PayOrderInfo orderInfo = new PayOrderInfo();
                    // In this reply the server's "orderId" fills the order number field and the
                    // order id stays unset, unlike parseUmPrepayOrder, which takes the number from
                    // "code".
                    orderInfo.setOrderNum(data.optString("orderId", ""));
                    orderInfo.setCreate_time(data.optString("orderDatetime", ""));
                    result.setResultData(orderInfo);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPayOrder-jsonString:" + obj + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析支付结果
     */
    private static ResultBean parsePayResult(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jsonObject.isNull(responseKey)) {
                JSONObject response = jsonObject.getJSONObject(responseKey);
                result = new ResultBean();
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            // Only the exception message is logged here, without the reply text.
            LogManager.writeErrorLog(e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    private static ResultBean parseUmTradeNum(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    GWTrade trade = new GWTrade();
                    // Both tradeNo and orderId fall back to "", so only a malformed envelope or
                    // data object can make this parse fail.
                    trade.setTradeNo(data.optString("tradeNo", ""));
                    trade.setOrderId(data.optString("orderId", ""));
                    result.setResultData(trade);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUmTradeNum-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 解析校验码
     */
    private static ResultBean parseCheckCode(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                result = new ResultBean();
                if (!response.isNull(resultDataKey)) {
                    JSONObject data = response.getJSONObject(resultDataKey);
                    // String.valueOf over get() makes a numeric check code such as 4821 into
                    // "4821". A missing "checkcode" throws, and the code and description are then
                    // skipped.
                    String checkCode = String.valueOf(data.get("checkcode"));
                    result.setResultData(checkCode);
                }
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getCheckCode-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }

    /**
     * 修改密码响应结果
     */
    public static ResultBean parsePauPwdResult(String jsonString) {
        ResultBean result = null;
        Map<String, Object> resultFields = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(jsonString);
            if (!obj.isNull(responseKey)) {
                JSONObject response = obj.getJSONObject(responseKey);
                // Same handling as parseCommonResult: only the outcome code and description are
                // kept.
                result = new ResultBean();
                //获取返回的数据中的响应内容
                resultFields = extractResultFields(response);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPauPwdResult-jsonString:" + jsonString + "The Exception is"
                    + e.getMessage());
        }
        fillResultFields(result, resultFields);
        return result;
    }


    /**
     * 提取核心属性
     */
    private static Map<String, Object> extractResultFields(JSONObject response) {
        // The map is the only channel between the envelope and fillResultFields. It stays empty
        // when "resultCode" is missing, because get() throws before anything is put.
        Map<String, Object> fields = new HashMap<String, Object>();
        try {
            fields.put(resultCodeKey, response.get(resultCodeKey));
            // If "resultCode" exists but "resultDesc" does not, the map holds only the code, and
            // fillResultFields then sets the reason to the text "null".
            fields.put(resultDescKey, response.get(resultDescKey));
        } catch (Exception e) {
            LogManager.writeErrorLog(e.getMessage());
        }
        return fields;
    }

    /**
     * 填充核心属性
     */
    private static void fillResultFields(ResultBean result, Map<String, Object> resultFields) {
        // Relies on callers building the field map only after creating the result, so a non-empty
        // map always comes with a non-null bean. A null or empty map leaves the bean untouched.
        if (resultFields != null && !resultFields.isEmpty()) {
            // String.valueOf turns a numeric code such as 200 into "200", and an absent
            // description into the string "null".
            result.setResultCode(String.valueOf(resultFields.get(resultCodeKey)));
            result.setReason(String.valueOf(resultFields.get(resultDescKey)));
        }
    }


    /**
     * 解析请求类型
     */
    private static String extractActionType(String jsonString) {
        // Defaults to "", and that is also what comes back for empty input, unparseable text, or a
        // missing or empty "actionType". dispatchResponse matches none of these.
        String type = "";
        JSONObject requestObj;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                requestObj = NBSJSONObjectInstrumentation.init(jsonString);
                // getString throws JSONException on a missing key, which the catch below absorbs,
                // so the "" default is returned.
                if (!TextUtils.isEmpty(requestObj.getString("actionType"))) {
                    type = requestObj.getString("actionType");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }
}
