/*
 * Converts server JSON replies into ResultBean objects for the app's menus, user, message, advert
 * and payment screens. Each parser takes the text, or an already parsed JSONObject, reads the
 * top-level "Response" object, builds a typed bean from its "resultData", and then copies
 * "resultCode" and "resultDesc" into the bean through setResultSet and setCommon, in that order.
 * getResultObject reads a reply's top-level "actionType" and sends the reply to the matching
 * parser; the other public parsers are not reached through it. Errors are caught and logged
 * through LogManager rather than thrown, so where parsing stops decides whether a caller gets
 * null, a bean with no code and reason, or a bean with partial data. The class keeps no state and
 * all its methods are static.
 */
package com.dratetix.yjg.data.util;

import android.text.TextUtils;

import com.dratetix.gwpayment.bean.PrePayInfo;
import com.dratetix.yjg.data.bean.AdvertInfo;
import com.dratetix.yjg.data.bean.AdvertItem;
import com.dratetix.yjg.data.bean.AppListItem;
import com.bellavio.library.bean.ConsumptionFlags;
import com.bellavio.library.bean.ConsumptionFlagsItem;
import com.bellavio.library.bean.ConsumptionRecords;
import com.bellavio.library.bean.ConsumptionRecordsItem;
import com.bellavio.library.bean.FreeAmountInfo;
import com.bellavio.library.bean.FreeAmountInfoItem;
import com.dratetix.yjg.data.bean.GWTrade;
import com.bellavio.library.bean.GwAppInfo;
import com.dratetix.yjg.data.bean.GwLocation;
import com.bellavio.library.bean.LimitBalanceItem;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.bellavio.library.bean.MessageInfo;
import com.dratetix.yjg.data.bean.MessageItem;
import com.dratetix.yjg.data.bean.PayOrderInfo;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.bellavio.library.bean.RechargeInfo;
import com.bellavio.library.bean.RechargeItem;
import com.bellavio.library.bean.RecommendInfo;
import com.bellavio.library.bean.RegisterInfo;
import com.bellavio.library.bean.UserInfo;
import com.bellavio.library.bean.UserSkuInfo;
import com.dratetix.yjg.data.bean.YifenziInfo;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.StringUtils;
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

public class Json2JavaAdapter {
    /**
     * Key names shared by every parser: the top-level reply object, and inside it the status code,
     * its text description and the payload.
     */
    private static final String RESPONSE = "Response";
    private static final String RESULTCODE = "resultCode";
    private static final String RESULTDESC = "resultDesc";
    private static final String RESULTDATA = "resultData";

    public Json2JavaAdapter() {
    }

    /**
     * Sends the reply to the parser for its actionType, compared ignoring case. Both "pay" and
     * "preconsumer" go to getPayResult, and several actions share getCommonResult, which keeps
     * only the code and reason. A resultType other than 0, an unknown action, or an empty action
     * all return null. For example, a reply with "actionType":"getTradeNo" is parsed by
     * getGWTradeNo into a GWTrade.
     */
    public static ResultBean getResultObject(String jsonString, int resultType) {
        ResultBean resultBean = null;
        // The text is parsed once here for the action and again inside the chosen parser. Text
        // that cannot be parsed gives "", which matches no branch, so null is returned.
        String actionType = getActionType(jsonString);
        if (resultType == 0) {
            if ("recommended".equalsIgnoreCase(actionType)) {
                resultBean = getRecommendedInfo(jsonString);
            } else if ("CheckCode".equalsIgnoreCase(actionType)) {
                resultBean = getCheckCode(jsonString);
            } else if ("pay".equalsIgnoreCase(actionType)) {
                resultBean = getPayResult(jsonString);
            } else if ("preconsumer".equalsIgnoreCase(actionType)) {
                resultBean = getPayResult(jsonString);
            } else if ("umprepay".equalsIgnoreCase(actionType)) {
                resultBean = getUmTradeNum(jsonString);
            } else if ("cancelBinding".equalsIgnoreCase(actionType)) {
                resultBean = cancelBinding(jsonString);
            } else if ("checkpaynum".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("CheckOrderToPay".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("sendCode".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("CreateUser".equalsIgnoreCase(actionType)) {
                resultBean = getRegisterResult(jsonString);
            } else if ("Prepay".equalsIgnoreCase(actionType)) {
                resultBean = getPayOrder(jsonString);
            } else if ("pointPay".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("getTradeNo".equalsIgnoreCase(actionType)) {
                resultBean = getGWTradeNo(jsonString);
            } else if ("ConnectException".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("tlianPay".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("MobileRecharge".equalsIgnoreCase(actionType)) {
                resultBean = getCommonResult(jsonString);
            } else if ("orderValidation".equalsIgnoreCase(actionType)) {
                resultBean = getUmPrepayOrder(jsonString);
            }
        }
        return resultBean;
    }

    /**
     * Reads resultData.list into RechargeItems, taking "charge" and "amount" through optString so
     * missing ones become "". If "list" is absent, the RechargeInfo gets no item list at all; if
     * it is present but empty, it gets an empty list.
     */
    public static ResultBean getRechargePhoneList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            // isNull is true both when "Response" is missing and when it is JSON null. In either
            // case resultBean stays null and null is returned.
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    RechargeInfo info = new RechargeInfo();
                    if (jData.has("list")) {
                        LinkedList<RechargeItem> items = new LinkedList<RechargeItem>();
                        JSONArray array = jData.getJSONArray("list");
                        if (array != null && array.length() > 0) {
                            RechargeItem item = null;
                            for (int i = 0; i < array.length(); i++) {
                                item = new RechargeItem();
                                JSONObject jsonObject = array.getJSONObject(i);
                                item.setRecharge(jsonObject.optString("charge"));
                                item.setAmount(jsonObject.optString("amount"));
                                items.addLast(item);
                            }
                        }
                        info.setRechargeItems(items);
                    }
                    resultBean.setResultData(info);
                }
                // The code and description are read after the payload. An exception while the
                // payload is built leaves resultSet null, so the bean is returned without code or
                // reason.
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getRechargePhoneList-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        // setCommon does nothing when resultSet is null. resultSet is only assigned after
        // resultBean is created, so setCommon never reaches a null bean.
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a UserSkuInfo from resultData.amount. The amount must be a number or a numeric
     * string, because getDouble converts strings; if it is missing, the bean is returned with
     * neither data nor code.
     */
    public static ResultBean getSkuUserBalance(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    UserSkuInfo userSkuInfo = new UserSkuInfo();
                    // A DecimalFormat made with no pattern follows the default locale. Under US
                    // English, 1234.5678 is formatted as "1,234.568": it is grouped and rounded to
                    // three decimals.
                    DecimalFormat df = new DecimalFormat();
                    userSkuInfo.setSkuConsumeAmount(df.format(jData.getDouble("amount")));
                    resultBean.setResultData(userSkuInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSkuUserBalance-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * resultData is an array of menu entries, and each kept entry needs all six string fields. If
     * one is missing, the whole parse stops and the returned bean has neither a list nor a code.
     */
    public static ResultBean getMainGridView(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        LinkedList<MainMenuItem> linkedList = null;
        boolean menuSwitch;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONArray jarray = jResponse.getJSONArray(RESULTDATA);
                    if (jarray != null && jarray.length() > 0) {
                        linkedList = new LinkedList<MainMenuItem>();
                        MainMenuItem item = null;
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jsonObject = jarray.getJSONObject(i);
                            // Entries whose flag StringUtils.isExistMenu rejects are skipped, so
                            // the list can be empty even when the array is not. "flag" is read for
                            // every entry, so an entry without it stops the parse.
                            menuSwitch = StringUtils.isExistMenu(jsonObject.getString("flag"));
                            if (menuSwitch) {
                                item = new MainMenuItem();
                                item.setId(jsonObject.getString("id"));
                                item.setTitle(jsonObject.getString("title"));
                                item.setIcon(jsonObject.getString("icon"));
                                item.setFlag(jsonObject.getString("flag"));
                                item.setStatus(jsonObject.getString("status"));
                                item.setSort(jsonObject.getString("sort"));
                                linkedList.addLast(item);
                            }
                        }
                    }
                    // When resultData is an empty array, linkedList is never created and null is
                    // stored as the data.
                    resultBean.setResultData(linkedList);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getMainGridView-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Keeps only the supported payment methods from the resultData array, in server order, as
     * PaymentItems named by their "mark".
     */
    public static ResultBean getPaymentList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        LinkedList<PaymentItem> linkedList = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONArray jarray = jResponse.getJSONArray(RESULTDATA);
                    if (jarray != null && jarray.length() > 0) {
                        linkedList = new LinkedList<PaymentItem>();
                        PaymentItem item = null;
                        for (int i = 0; i < jarray.length(); i++) {
                            item = new PaymentItem();
                            JSONObject jsonObject = jarray.getJSONObject(i);
                            // Only UNION_PAY, WX_PAY and GHT_PAY are kept; other marks are
                            // dropped. "mark" is required for every entry, while "is_open" and
                            // "is_recommended" are read only for kept ones. An item is created for
                            // each entry, but only matching ones are added.
                            if (TextUtils.equals("UNION_PAY", jsonObject.getString("mark"))
                                    || TextUtils.equals("WX_PAY", jsonObject.getString("mark"))
                                    || TextUtils.equals("GHT_PAY", jsonObject.getString("mark"))) {
                                item.setName(jsonObject.getString("mark"));
                                item.setIsOpen(jsonObject.getString("is_open"));
                                item.setIsRecommended(jsonObject.getString("is_recommended"));
                                linkedList.addLast(item);
                            }
                        }
                    }
                    // An empty resultData array leaves linkedList null, so the data is null rather
                    // than an empty list.
                    resultBean.setResultData(linkedList);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPaymentList-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * "code" is required and stored as the order number, while orderId and orderDatetime default
     * to "". If "code" is missing, the bean comes back with no data and no status code.
     */
    public static ResultBean getUmPrepayOrder(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    payOrderInfo.setOrderId(jData.optString("orderId", ""));
                    payOrderInfo.setOrderNum(jData.getString("code"));
                    payOrderInfo.setCreate_time(jData.optString("orderDatetime", ""));
                    resultBean.setResultData(payOrderInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUmPrepayOrder-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds an AdvertInfo from resultData and keeps only the entries whose time window contains
     * the server time. width and height default to "0", and sever_time is required.
     */
    public static ResultBean getAdvertInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                AdvertInfo advertInfo = new AdvertInfo();
                JSONObject jsonTmp = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jsonTmp.isNull(RESULTDATA)) {
                    JSONObject dataObject = jsonTmp.getJSONObject(RESULTDATA);
                    // sever_time serves as "now" for every entry below. It is read again for each
                    // entry, so a value that is not numeric makes each entry fail on its own and
                    // be skipped.
                    advertInfo.setSever_time(dataObject.getString("sever_time"));
                    advertInfo.setWidth(dataObject.optString("width", "0"));
                    advertInfo.setHeight(dataObject.optString("height", "0"));
                    // "list" is required. If it is absent, getJSONArray throws and null is
                    // returned.
                    JSONArray jarray = dataObject.getJSONArray("list");
                    // An empty list leaves resultData unset, so the caller gets the code and
                    // reason but no AdvertInfo.
                    if (jarray != null && jarray.length() > 0) {
                        LinkedList<AdvertItem> list = new LinkedList<AdvertItem>();
                        for (int i = 0; i < jarray.length(); i++) {
                            // Each entry has its own try, so a malformed entry is logged with its
                            // index and skipped while the others still load.
                            try {
                                AdvertItem item = new AdvertItem();
                                JSONObject observable = jarray.getJSONObject(i);
                                //判断当前时间是否在有效期内
                                long nowtime = Long.parseLong(dataObject.getString("sever_time")) * 1000;
                                long start_time = Long.parseLong(observable.getString("start_time")) * 1000;
                                long end_time = Long.parseLong(observable.getString("end_time")) * 1000;
                                // An entry is shown only if it started strictly before now, and it
                                // either ends strictly after now or has end_time 0, meaning no
                                // end. Example with sever_time 1000: start 900 and end 0 is kept;
                                // start 900 and end 950 is dropped; start 1000 is dropped because
                                // the start must be earlier.
                                if (start_time < nowtime && (nowtime < end_time || end_time == 0)) {
                                    item.setImgUrl(observable.getString("picture"));
                                    item.setStart_time(observable.getString("start_time"));
                                    item.setEnd_time(observable.getString("end_time"));
                                    item.setTarget_type(observable.getString("target_type"));
                                    item.setTarget(observable.getString("target"));
                                    // getInt accepts a number or a numeric string such as "3". Any
                                    // other value throws, and the entry is skipped by the inner
                                    // catch.
                                    item.setSort(observable.getInt("sort"));
                                    list.addLast(item);
                                }
                            } catch (Exception e) {
                                LogManager.writeErrorLog("Json2JavaAdapter-getAdvertInfo-item:"
                                        + i + "The Exception is" + e.getMessage());
                            }
                        }
                        // The list is stored even when every entry was filtered out or failed; in
                        // that case it is empty.
                        advertInfo.setList(list);
                        resultBean.setResultData(advertInfo);
                    }
                }
                resultSet = setResultSet(jsonTmp);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getAdvertInfo-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
            // A failure outside the per-entry try throws away the bean built so far, so the method
            // returns null rather than a partial bean.
            resultBean = null;
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Takes a reply that is already parsed and turns the resultData array into GwLocations. Each
     * needs a "name" and numeric "loc_lat" and "loc_lng"; getDouble also accepts numeric strings.
     */
    public static ResultBean getGwOverlayList(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONArray jarray = jResponse.getJSONArray(RESULTDATA);
                    // An empty array leaves the data unset. A missing field in any entry stops the
                    // loop, and the bean is returned without data or code.
                    if (jarray.length() > 0) {
                        LinkedList<GwLocation> list = new LinkedList<GwLocation>();
                        GwLocation GwLocation = null;
                        for (int i = 0; i < jarray.length(); i++) {
                            GwLocation = new GwLocation();
                            JSONObject jsonobj = jarray.getJSONObject(i);
                            GwLocation.setLocationName(jsonobj.getString("name"));
                            GwLocation.setLat(jsonobj.getDouble("loc_lat"));
                            GwLocation.setLng(jsonobj.getDouble("loc_lng"));
                            list.addLast(GwLocation);
                        }
                        resultBean.setResultData(list);
                    }
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getGwOverlayList-jsonString:"
                    + (!(jObject instanceof JSONObject) ? jObject.toString() : NBSJSONObjectInstrumentation.toString(jObject))
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * 获取交易流水号通用接口
     */
    public static ResultBean getGWTradeNo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dataobject = jResponse.getJSONObject(RESULTDATA);
                    GWTrade umTrade = new GWTrade();
                    // tradeNo defaults to "". txnTime is only set when the key is present, so
                    // otherwise GWTrade keeps its own initial value.
                    umTrade.setTradeNo(dataobject.optString("tradeNo", ""));
                    if (dataobject.has("txnTime"))
                        umTrade.setTxnTime(dataobject.optString("txnTime", ""));
                    // "url" wins over "notify_url": if both are present, only "url" is used. If
                    // neither is present, the notify URL is left unset.
                    if (dataobject.has("url")) {
                        umTrade.setNotify_url(dataobject.optString("url", ""));
                    } else if (dataobject.has("notify_url")) {
                        umTrade.setNotify_url(dataobject.optString("notify_url", ""));
                    }

                    resultBean.setResultData(umTrade);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getGWTradeNo-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Reads a reply whose payload depends on the status code: for code 1 it is a single number
     * taken from the "gai_number" field, and for code 2 it is a list of such numbers.
     */
    public static ResultBean getResetPwd(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                // getString turns a numeric code into text, so both 1 and "1" match. A missing
                // resultCode throws here, and the bean is returned with neither data nor code.
                if ("1".equals(jResponse.getString(RESULTCODE))) {
                    if (!jResponse.isNull(RESULTDATA)) {
                        JSONObject data = jResponse.getJSONObject(RESULTDATA);
                        String gwNum = data.getString("gai_number");
                        resultBean.setResultData(gwNum);
                    }
                } else if ("2".equals(jResponse.getString(RESULTCODE))) {
                    if (!jResponse.isNull(RESULTDATA)) {
                        JSONArray jarray = jResponse.getJSONArray(RESULTDATA);
                        List<String> array = new ArrayList<String>();
                        if (jarray.length() > 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                String gwNum = jarray.getString(i);
                                array.add(gwNum);
                            }
                        }
                        resultBean.setResultData(array);
                    }
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getResetPwd-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * The order number is taken from "orderId" here, not from "code" as in getUmPrepayOrder. Both
     * fields default to "", so after "Response" is found, only a resultData that is not an object
     * can make the parse fail.
     */
    public static ResultBean getPayOrder(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    payOrderInfo.setOrderNum(jData.optString("orderId", ""));
                    payOrderInfo.setCreate_time(jData.optString("orderDatetime", ""));
                    resultBean.setResultData(payOrderInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPayOrder-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * The bean is created before parsing, so this never returns null. A missing "Response" gives
     * an empty bean with no code.
     */
    public static ResultBean getSmsListData(String jsonString) {
        ResultBean resultBean = new ResultBean();
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jsonDate = jResponse.getJSONObject(RESULTDATA);
                    MessageInfo messageInfo = new MessageInfo();
                    // lastId and listCount are required. String.valueOf turns them into text
                    // whatever their JSON type, so 25 becomes "25".
                    messageInfo.setLastId(String.valueOf(jsonDate.get("lastId")));
                    messageInfo.setListCount(String.valueOf(jsonDate.get("listCount")));
                    // "smslist" is required. When it is empty, linkedList stays null and the
                    // MessageInfo holds a null list.
                    JSONArray jsonArray = jsonDate.getJSONArray("smslist");
                    LinkedList<MessageItem> linkedList = null;
                    if (jsonArray.length() > 0) {
                        linkedList = new LinkedList<MessageItem>();
                        MessageItem messageItem = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            messageItem = new MessageItem();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // id may be a number or text. The other five fields are required
                            // strings; if one is missing in any message, the parse stops and no
                            // code is set.
                            messageItem.setId(String.valueOf(object.get("id")));
                            messageItem.setContent(object.getString("content"));
                            messageItem.setSend_time(object.getString("send_time"));
                            messageItem.setCreate_time(object.getString("create_time"));
                            messageItem.setType(object.getString("type"));
                            messageItem.setIs_read(object.getString("is_read"));
                            linkedList.addLast(messageItem);
                        }
                    }
                    messageInfo.setSmslist(linkedList);
                    resultBean.setResultData(messageInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSmsListData-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Same shape as getSmsListData, but with "applist" entries turned into AppListItems. The bean
     * is created up front, so the result is never null.
     */
    public static ResultBean getOfflineApplist(String jsonString) {
        ResultBean resultBean = new ResultBean();
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jsonDate = jResponse.getJSONObject(RESULTDATA);
                    GwAppInfo info = new GwAppInfo();
                    info.setLastId(String.valueOf(jsonDate.get("lastId")));
                    info.setListCount(String.valueOf(jsonDate.get("listCount")));
                    JSONArray jsonArray = jsonDate.getJSONArray("applist");
                    LinkedList<AppListItem> linkedList = null;
                    if (jsonArray.length() > 0) {
                        linkedList = new LinkedList<AppListItem>();
                        AppListItem item = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            item = new AppListItem();
                            JSONObject object = jsonArray.getJSONObject(i);
                            item.setId(String.valueOf(object.get("id")));
                            item.setName(object.getString("name"));
                            item.setImg_url(object.getString("img_url"));
                            item.setUrl(object.getString("url"));
                            item.setVersion(object.getString("version"));
                            item.setMobile_log(object.getString("mobile_log"));
                            item.setApk_name(object.getString("apk_name"));
                            item.setCreate_time(object.getString("create_time"));
                            item.setUpdate_time(object.getString("update_time"));
                            item.setRemark(object.getString("remark"));
                            // package_name is the only optional field per app and defaults to "";
                            // every other field is required.
                            item.setPackage_name(object.optString("package_name", ""));
                            linkedList.addLast(item);
                        }
                    }
                    info.setItems(linkedList);
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getOfflineApplist-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * The bean is created up front, so the result is never null. "gai_number" is required; if it
     * is missing, the bean carries no data and no code.
     */
    private static ResultBean getRegisterResult(String jsonString) {
        ResultBean resultBean = new ResultBean();
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dateBody = jResponse.getJSONObject(RESULTDATA);
                    RegisterInfo info = new RegisterInfo();
                    info.setGwnum(dateBody.getString("gai_number"));
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getRegisterResult-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Gives the same result as getCommonResult: only code and reason, with no payload.
     */
    private static ResultBean cancelBinding(String jsonString) {
        ResultBean resultBean = getCommonResult(jsonString);
        return resultBean;
    }

    /**
     * For replies whose only content is the status. The data is never set, and the result is null
     * only when the text does not parse or has no "Response".
     */
    public static ResultBean getCommonResult(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getCommonResult-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Returns the top-level actionType, or "" for empty input, text that does not parse, or a
     * missing key. getString throws a JSONException when the key is missing, and the catch leaves
     * the default in place.
     */
    private static String getActionType(String response) {
        String actiontype = "";
        try {
            if(!TextUtils.isEmpty(response)) {
                JSONObject jObject = NBSJSONObjectInstrumentation.init(response);
                if (!TextUtils.isEmpty(jObject.getString("actionType"))) {
                    actiontype = jObject.getString("actionType");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actiontype;
    }

    /**
     * Takes a parsed login reply. For code 1 it builds a UserInfo with the token and password-free
     * payment settings; for code 2 it returns the list of strings in resultData.
     */
    public static ResultBean getLoginInfo(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                // A missing resultCode throws, so the bean is returned with neither data nor code.
                // Within code 1, username, balance, token, ratio, time and gaiNumber are required.
                if ("1".equals(jResponse.getString(RESULTCODE))) {
                    if (!jResponse.isNull(RESULTDATA)) {

                        JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                        UserInfo info = new UserInfo();
                        info.setUserName(jData.getString("username"));
                        info.setMobile(jData.optString("mobile", ""));
                        DecimalFormat df = new DecimalFormat();
                        // balance is formatted with the default locale. Under US English,
                        // 1234.5678 gives "1,234.568".
                        info.setBalance(df.format(jData.getDouble("balance")));
                        info.setToken(jData.getString("token"));
                        info.setRatio(String.valueOf(jData.get("ratio")));
                        // time is taken as milliseconds since the epoch, which is what Date(long)
                        // expects.
                        Date date = new Date(jData.getLong("time"));
                        info.setDate(date);
                        info.setGaiNumber(jData.getString("gaiNumber"));
                        //传递免密支付信息
                        FreeAmountInfo freeAmountInfo = new FreeAmountInfo();
                        // nopwdStatus defaults to "0". nopwdPayLimit is optional; when present it
                        // must be an object, whose id and pay_limit default to "".
                        freeAmountInfo.setFreePwdStatus(jData.optString("nopwdStatus", "0"));
                        if (!jData.isNull("nopwdPayLimit")) {
                            JSONObject pwdObject = jData.getJSONObject("nopwdPayLimit");
                            if (pwdObject != null) {
                                FreeAmountInfoItem freePwdItem = new FreeAmountInfoItem();
                                freePwdItem.setId(pwdObject.optString("id", ""));
                                freePwdItem.setFreeamonut(pwdObject.optString("pay_limit", ""));
                                freeAmountInfo.setFreePwdItem(freePwdItem);
                            }
                        }
                        info.setFreeAmountInfo(freeAmountInfo);
                        info.setHeadPortrait(jData.optString("headPortrait", ""));
                        resultBean.setResultData(info);
                    }
                } else if ("2".equals(jResponse.getString(RESULTCODE))) {
                    if (!jResponse.isNull(RESULTDATA)) {

                        JSONArray jarray = jResponse.getJSONArray(RESULTDATA);
                        List<String> array = new ArrayList<String>();
                        if (jarray.length() > 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                String gwNum = jarray.getString(i);
                                array.add(gwNum);
                            }
                        }
                        resultBean.setResultData(array);
                    }
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            // The response carries the login token, so it is not written to the log
            LogManager.writeErrorLog("Json2JavaAdapter-getLoginInfo-"
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Status only: returns a bean with code and reason, or null when the text does not parse or
     * has no "Response".
     */
    public static ResultBean getLoginoutCode(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getLoginoutCode-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * The bean is created up front, so the result is never null. gaiNumber, username and
     * headPortrait are all required; if one is missing, the bean has neither data nor code.
     */
    private static ResultBean getRecommendedInfo(String jsonString) {
        ResultBean resultBean = new ResultBean();
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jsonDate = jResponse.getJSONObject(RESULTDATA);
                    RecommendInfo info = new RecommendInfo();
                    info.setReferralUserCode(jsonDate.getString("gaiNumber"));
                    info.setReferralUserName(jsonDate.getString("username"));
                    info.setReferralUserHeadPortraitURL(jsonDate.getString("headPortrait"));
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getRecommendedInfo-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds ConsumptionRecords from resultData with paging fields and an optional order list.
     */
    public static ResultBean getTokenConsumptionRecords(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    ConsumptionRecords consumptionRecords = new ConsumptionRecords();
                    // Missing paging fields fall back to lastId "-1", listCount "0" and
                    // amountTotal "0".
                    consumptionRecords.setLastId(jData.optString("lastId", "-1"));
                    consumptionRecords.setListCount(jData.optString("listCount", "0"));
                    consumptionRecords.setAmountTotal(jData.optString("amountTotal", "0"));
                    // If "orderlist" is absent, neither items nor the orderlist marker is set. If
                    // it is present, items is always set, possibly to an empty list.
                    if (jData.has("orderlist")) {
                        LinkedList<ConsumptionRecordsItem> list = new LinkedList<ConsumptionRecordsItem>();
                        JSONArray jarray = jData.getJSONArray("orderlist");
                        if (jarray.length() > 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                ConsumptionRecordsItem item = new ConsumptionRecordsItem();
                                JSONObject jsonObject = jarray.getJSONObject(i);
                                // id is the only required field per order, and one missing aborts
                                // the whole parse. real_price is stored as the pay price, and
                                // store_name as the consume name.
                                item.setId(jsonObject.getString("id"));
                                item.setPay_price(jsonObject.optString("real_price", ""));
                                item.setCreate_time(jsonObject.optString("create_time"));
                                item.setOrder_status(jsonObject.optString("status", ""));
                                item.setSymbol(jsonObject.optString("symbol", ""));
                                item.setConsume_name(jsonObject.optString("store_name", ""));
                                item.setOrder_status_name(jsonObject.optString("status_name", ""));
                                list.addLast(item);
                            }
                        } else {
                            // An empty array sets the orderlist marker to "0" and still stores an
                            // empty item list below.
                            consumptionRecords.setOrderlist("0");
                        }
                        consumptionRecords.setItems(list);
                    }
                    resultBean.setResultData(consumptionRecords);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getTokenConsumptionRecords-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a UserInfo that includes the optional limited-balance list. username and mobile
     * default to "", while balance, ratio, time and gaiNumber are required.
     */
    public static ResultBean getUserInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    UserInfo info = new UserInfo();
                    info.setUserName(jData.optString("username"));
                    info.setMobile(String.valueOf(jData.optString("mobile")));
                    DecimalFormat df = new DecimalFormat();
                    // balance must be numeric or a numeric string. It is formatted with the
                    // default locale; under US English, 1234.5678 becomes "1,234.568".
                    info.setBalance(df.format(jData.getDouble("balance")));
                    info.setRed(jData.optString("red", "0"));
                    info.setRatio(String.valueOf(jData.get("ratio")));
                    long date = jData.getLong("time");
                    info.setDate(new Date(date));
                    info.setGaiNumber(jData.getString("gaiNumber"));
                    // isShowLimit defaults to 0 when it is missing or not numeric.
                    info.setIsShowLimit(jData.optInt("isShowLimit", 0));
                    // limitList is optional. An empty list leaves the limit balance list unset
                    // rather than empty, and each entry's fields default to "".
                    if (!jData.isNull("limitList")) {
                        JSONArray limitBalanceArray = jData.getJSONArray("limitList");
                        if (limitBalanceArray != null && limitBalanceArray.length() > 0) {
                            List<LimitBalanceItem> limitBalanceItems = new ArrayList<LimitBalanceItem>();
                            LimitBalanceItem limitBalanceItem = null;
                            for (int j = 0; j < limitBalanceArray.length(); j++) {
                                limitBalanceItem = new LimitBalanceItem();
                                JSONObject limitBalanceObject = limitBalanceArray.getJSONObject(j);
                                limitBalanceItem.setDescribe(limitBalanceObject.optString("describe", ""));
                                limitBalanceItem.setMoney(limitBalanceObject.optString("money", ""));
                                limitBalanceItem.setSymbol(limitBalanceObject.optString("symbol", ""));
                                limitBalanceItems.add(limitBalanceItem);
                            }
                            info.setLimitBalanceList(limitBalanceItems);
                        }
                    }
                    info.setHeadPortrait(jData.optString("headPortrait", ""));
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUserInfo-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
            // Any failure throws away the bean, so unlike most parsers this returns null instead
            // of a partial bean.
            resultBean = null;
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Returns the verification code as a String. String.valueOf converts a numeric checkcode, so
     * 1234 becomes "1234"; a missing checkcode leaves the bean without data or code.
     */
    private static ResultBean getCheckCode(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dataObject = jResponse.getJSONObject(RESULTDATA);
                    String check = String.valueOf(dataObject.get("checkcode"));
                    resultBean.setResultData(check);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getCheckCode-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Status only, handled the same way as getCommonResult.
     */
    public static ResultBean getPauPwdResult(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPauPwdResult-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Status only, for the "pay" and "preconsumer" actions.
     */
    private static ResultBean getPayResult(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            // Only the exception message is logged here, without the reply text.
            LogManager.writeErrorLog(e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Reads tradeNo and orderId into a GWTrade, both defaulting to "". So after "Response" is
     * found, only a resultData that is not an object can make the parse fail.
     */
    private static ResultBean getUmTradeNum(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dateobject = jResponse.getJSONObject(RESULTDATA);
                    GWTrade umTrade = new GWTrade();
                    umTrade.setTradeNo(dateobject.optString("tradeNo", ""));
                    umTrade.setOrderId(dateobject.optString("orderId", ""));
                    resultBean.setResultData(umTrade);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getUmTradeNum-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Copies the code and description out of a "Response" object into a map that setCommon reads.
     * It never throws; errors are logged and a partial or empty map is returned.
     */
    private static Map<String, Object> setResultSet(JSONObject jObject) {
        Map<String, Object> resultTmp = new HashMap<String, Object>();
        try {
            // Values keep their JSON type, for example Integer 1 or String "1", and setCommon
            // turns them into text. If resultCode is missing, nothing is stored; if only
            // resultDesc is missing, the map holds just the code.
            resultTmp.put(RESULTCODE, jObject.get(RESULTCODE));
            resultTmp.put(RESULTDESC, jObject.get(RESULTDESC));
        } catch (Exception e) {
            LogManager.writeErrorLog(e.getMessage());
        }
        return resultTmp;
    }

    /**
     * Writes the status into the bean, but only when setResultSet produced a map with at least one
     * entry. An empty map leaves the bean's code and reason untouched.
     */
    private static void setCommon(ResultBean resultBean, Map<String, Object> resultSet) {
        if (resultSet != null && !resultSet.isEmpty()) {
            resultBean.setResultCode(String.valueOf(resultSet.get(RESULTCODE)));
            // If the map holds a code but no description, get returns null and String.valueOf
            // turns it into the text "null". That text becomes the reason.
            resultBean.setReason(String.valueOf(resultSet.get(RESULTDESC)));
        }
    }

    /**
     * Returns the DES decryption of appSign through DesUtil with a fixed key, or "" when
     * decryption throws.
     */
    private static String decryptStr(String appSign) {
        String result = "";
        try {
            result = DesUtil.decryptDES(appSign, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the nested resultData.accessToken.accessToken into a YifenziInfo. The existing comment
     * in the catch explains why the reply text is left out of the log.
     */
    public static ResultBean getAccessTokenOfYifenzi(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    // accessToken is optional; without it the bean has a code but no data. When
                    // present, it must be an object whose own accessToken field holds the token
                    // string.
                    if (!jData.isNull("accessToken")) {
                        JSONObject jAccessToken = jData.getJSONObject("accessToken");
                        YifenziInfo yifenziInfo = new YifenziInfo();
                        yifenziInfo.setAccessToken(jAccessToken.getString("accessToken"));
                        resultBean.setResultData(yifenziInfo);
                    }
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            // The response carries the access token, so it is not written to the log
            LogManager.writeErrorLog("Json2JavaAdapter-getAccessTokenOfYifenzi-"
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Takes a parsed reply whose resultData is an array of flag entries. Each entry needs all five
     * string fields, or the parse stops with no code set.
     */
    public static ResultBean getConsumptionFlags(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONArray jData = jResponse.getJSONArray(RESULTDATA);
                    ConsumptionFlags consumptionFlags = new ConsumptionFlags();
                    List<ConsumptionFlagsItem> list = null;
                    if (jData.length() > 0) {
                        list = new ArrayList<ConsumptionFlagsItem>();
                        for (int i = 0; i < jData.length(); i++) {
                            ConsumptionFlagsItem item = new ConsumptionFlagsItem();
                            JSONObject jsonObject = jData.getJSONObject(i);
                            item.setId(jsonObject.getString("id"));
                            item.setType_name(jsonObject.getString("type_name"));
                            item.setType_flag(jsonObject.getString("type_flag"));
                            item.setType_url(jsonObject.getString("type_url"));
                            item.setIs_open(jsonObject.getString("is_open"));
                            list.add(item);
                        }
                    } else {
                        // An empty array sets typelist to "0" and leaves items null; a non-empty
                        // array leaves typelist unset.
                        consumptionFlags.setTypelist("0");
                    }
                    consumptionFlags.setItems(list);
                    resultBean.setResultData(consumptionFlags);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getConsumptionFlags-jsonString:"
                    + (!(jObject instanceof JSONObject) ? jObject.toString() : NBSJSONObjectInstrumentation.toString(jObject))
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds ConsumptionRecords from resultData.list. lastId, listCount and the list itself are
     * required, while the fields of each record are optional.
     */
    public static ResultBean getSKUConsumptionRecords(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    ConsumptionRecords consumptionRecords = new ConsumptionRecords();
                    // String.valueOf turns a numeric lastId such as 120 into "120".
                    consumptionRecords.setLastId(String.valueOf(jData.get("lastId")));
                    consumptionRecords.setListCount(String.valueOf(jData.get("listCount")));
                    JSONArray jarray = jData.getJSONArray("list");
                    LinkedList<ConsumptionRecordsItem> list = null;
                    JSONObject recordObj = null;
                    if (jarray.length() > 0) {
                        list = new LinkedList<ConsumptionRecordsItem>();
                        ConsumptionRecordsItem item = null;
                        for (int i = 0; i < jarray.length(); i++) {
                            item = new ConsumptionRecordsItem();
                            recordObj = jarray.getJSONObject(i);
                            item.setId(recordObj.optString("id"));
                            item.setType(recordObj.optString("type"));
                            // The type decides which name field is shown. Type 1 uses store_name;
                            // types 2 and 4 use machine_name; type 3 uses fresh_machine_name. Any
                            // other type leaves the consume name unset. Example: type "4" with
                            // machine_name "A1" gives "A1".
                            if (TextUtils.equals("1", recordObj.optString("type"))) {
                                item.setConsume_name(recordObj.optString("store_name"));
                            } else if (TextUtils.equals("2", recordObj.optString("type"))
                                    || TextUtils.equals("4", recordObj.optString("type"))) {
                                item.setConsume_name(recordObj.optString("machine_name"));
                            } else if (TextUtils.equals("3", recordObj.optString("type"))) {
                                item.setConsume_name(recordObj.optString("fresh_machine_name"));
                            }

                            // machine_take_type defaults to "0". Only "2" uses pay_price, and
                            // every other value uses total_price. Both prices default to "".
                            if (recordObj.optString("machine_take_type", "0").equals("2")) {
                                item.setPay_price(recordObj.optString("pay_price", ""));
                            } else {
                                item.setPay_price(recordObj.optString("total_price", ""));
                            }
                            item.setCreate_time(recordObj.optString("create_time", ""));
                            item.setOrder_status(recordObj.optString("status", ""));
                            // The currency symbol is fixed here, not read from the reply.
                            item.setSymbol("¥");
                            list.addLast(item);
                        }
                    } else {
                        // An empty list sets the orderlist marker to "0" and leaves items null.
                        // This differs from getTokenConsumptionRecords, which stores an empty
                        // list.
                        consumptionRecords.setOrderlist("0");
                    }
                    consumptionRecords.setItems(list);
                    resultBean.setResultData(consumptionRecords);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSKUConsumptionRecords-jsonString:"
                    + jsonString
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * 获取免密免签额度列表
     */
    public static ResultBean getAmountFreeList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dataobject = jResponse.getJSONObject(RESULTDATA);
                    FreeAmountInfo freeamountInfo = new FreeAmountInfo();
                    // limitConfigs is required. The list is created before the check, so an empty
                    // array gives an empty list rather than null.
                    JSONArray jarray = dataobject.getJSONArray("limitConfigs");
                    LinkedList<FreeAmountInfoItem> list = new LinkedList<FreeAmountInfoItem>();
                    FreeAmountInfoItem item = null;
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            item = new FreeAmountInfoItem();
                            JSONObject jsonObject = jarray.getJSONObject(i);
                            // id is required per entry, and one missing aborts the parse with no
                            // code. pay_limit goes through optString and becomes "" when absent.
                            item.setId(jsonObject.getString("id"));
                            item.setFreeamonut(jsonObject.optString("pay_limit"));
                            list.addLast(item);
                        }
                    }
                    freeamountInfo.setAmountInfoItems(list);
                    resultBean.setResultData(freeamountInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getAmountFreeList-jsonString:"
                    + jsonString
                    + "The Exception is "
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Status only: returns a bean with code and reason, or null when the text does not parse or
     * has no "Response".
     */
    public static ResultBean getLimitResult(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getAmountFreeList-jsonString:"
                    + jsonString
                    + "The Exception is "
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Takes a parsed prepay reply. tradeNo defaults to "", and the notify URL comes only from
     * "url"; unlike getGWTradeNo, there is no fallback to "notify_url".
     */
    public static ResultBean getPrePayInfo(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject dateobject = jResponse.getJSONObject(RESULTDATA);
                    PrePayInfo payInfo = new PrePayInfo();
                    payInfo.setTradeNo(dateobject.optString("tradeNo", ""));
                    if (dateobject.has("url")) {
                        payInfo.setNotify_url(dateobject.optString("url", ""));
                    }
                    resultBean.setResultData(payInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getPrePayInfo-jsonString:"
                    + (!(jObject instanceof JSONObject) ? jObject.toString() : NBSJSONObjectInstrumentation.toString(jObject))
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Stores resultData as the raw JSONObject with no mapping, so callers read its keys
     * themselves. resultData must be an object; an array or other value stops the parse before the
     * code is set.
     */
    public static ResultBean getSkuServerCodes(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jData = jResponse.getJSONObject(RESULTDATA);
                    resultBean.setResultData(jData);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSkuServerCodes-jsonString:"
                    + (!(jObject instanceof JSONObject) ? jObject.toString() : NBSJSONObjectInstrumentation.toString(jObject))
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Every field is optional and defaults to "". After "Response" is found, only a resultData
     * that is not an object can make the parse fail.
     * Balance is passed through as sent, without the DecimalFormat used by getUserInfo.
     */
    public static ResultBean getUserInfo2(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            // A missing or null "Response" returns null, as in the other parsers that create the
            // bean late.
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jResponse = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jResponse.isNull(RESULTDATA)) {
                    JSONObject jsonObject = jResponse.getJSONObject(RESULTDATA);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserName(jsonObject.optString("username", ""));
                    userInfo.setMobile(jsonObject.optString("mobile", ""));
                    userInfo.setBalance(jsonObject.optString("balance", ""));
                    userInfo.setToken(jsonObject.optString("token", ""));
                    userInfo.setRatio(jsonObject.optString("ratio", ""));
                    userInfo.setRed(jsonObject.optString("red", ""));
                    userInfo.setGaiNumber(jsonObject.optString("gaiNumber", ""));
                    userInfo.setHeadPortrait(jsonObject.optString("headPortrait", ""));
                    resultBean.setResultData(userInfo);
                }
                resultSet = setResultSet(jResponse);
            }
        } catch (Exception e) {
            // The response carries the login token, so it is not written to the log
            LogManager.writeErrorLog("Json2JavaAdapter-getUmPrepayOrder-"
                    + "The Exception is"
                    + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }
}
