/*
 * Turns server JSON responses into ResultBean objects for the store list, order list, points,
 * authentication and payment flows. Each public parser follows the same path: parse the text, find
 * the "Response" envelope, copy resultCode and resultDesc into a map with setResultSet, and, where
 * the call carries data, build a bean from resultData and attach it. Last, setCommon copies the
 * code and reason from that map onto the bean. Exceptions thrown while parsing are caught and
 * logged, not passed on. A missing envelope therefore returns null, and a field that fails after
 * the envelope was found returns a bean with its code and reason but no data. The class keeps no
 * state, and all of its methods are static.
 */
package com.bellavio.microbusiness.data.util;

import android.text.TextUtils;

import com.bellavio.library.util.LogManager;
import com.bellavio.microbusiness.data.bean.AuthenticateInfo;
import com.bellavio.microbusiness.data.bean.BuyPointsInfo;
import com.bellavio.microbusiness.data.bean.BuyPointsItem;
import com.bellavio.microbusiness.data.bean.PointsDetailsInfo;
import com.bellavio.microbusiness.data.bean.PointsDetailsItem;
import com.bellavio.microbusiness.data.bean.ReturnPointInfo;
import com.bellavio.microbusiness.data.bean.ReturnPointItem;
import com.bellavio.microbusiness.data.bean.SkuGoodsItem;
import com.bellavio.microbusiness.data.bean.SkuOrderInfo;
import com.bellavio.microbusiness.data.bean.SkuOrderItem;
import com.bellavio.microbusiness.data.bean.SkuStoreActivityItem;
import com.bellavio.microbusiness.data.bean.SkuStoreInfo;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.data.bean.UserSkuInfo;
import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.test.PayOrderInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @类名: JsonHandleAdapter
 * @描述: Json解析适配类
 */
public class JsonHandleAdapter {

    /**
     * Keys of the envelope that every parser expects, shaped like {"Response":{"resultCode":...,
     * "resultDesc":..., "resultData":...}}. The outer object must hold Response, and the other
     * three keys are looked up inside it.
     */
    private static final String RESPONSE = "Response";
    private static final String RESULTCODE = "resultCode";
    private static final String RESULTDESC = "resultDesc";
    /**
     * The shape of resultData differs per call. Most parsers read it as an object, but
     * checkSkuPointsPayOrder reads it as plain text.
     */
    private static final String RESULTDATA = "resultData";

    /**
     * 方法描述：解析公共返回字段（结果码、返回原因）
     * 
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getCommonResult(String jsonString) {
        // Stays null unless Response is present, non-null and an object. A body without the
        // envelope therefore returns null, not an empty bean.
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;
        try {
            // If the text cannot be parsed this throws. The catch logs the raw string, and both
            // locals stay null.
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                // setResultSet swallows its own failures, so once the bean exists the map also
                // exists, though it may be empty.
                resultCommonMap = setResultSet(jsonObject);
            }

        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getCommonResult-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        // Runs outside the try so the code and reason are still applied after a late failure.
        // setCommon does nothing when the map is null or empty, and the map is null exactly when
        // the bean is, so a null bean is never dereferenced.
        setCommon(resultBean, resultCommonMap);
        return resultBean;
    }

    /**
     * 方法描述：解析公共返回字段（结果码、返回原因）
     * 
     * @param jObject
     * @return
     * @return ResultBean
     */
    public static ResultBean getCommonResult(JSONObject jObject) {
        // Same as the String overload, except the caller supplies an object that is already
        // parsed. Only a missing Response, or one that is not an object, leaves the result null.
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultCommonMap = setResultSet(jsonObject);
            }

        } catch (Exception e) {
            // Writes the object in serialized form through the instrumentation helper, so the
            // payload that failed can be read in the log.
            LogManager.writeErrorLog("JsonHandleAdapter-getCommonResult-jsonString:"
                + (jObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) jObject) : jObject.toString())
                + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultCommonMap);
        return resultBean;
    }

    /**
     * 
     * 方法描述：读取 actionType 字段
     * @param jsonString
     * @return
     * @return String
     */
    private static String getActionType(String jsonString) {
        // Empty text is the result for null or empty input, for text that does not parse, for a
        // missing actionType key and for an empty value.
        String actionType = "";
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
                // getString throws JSONException when the key is absent. That lands in the catch
                // and leaves the empty default in place.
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
     * 方法描述：实体Map化
     * 
     * @param jsonObject
     * @return
     * @return Map<String,Object>
     */
    private static Map<String, Object> setResultSet(JSONObject jsonObject) {
        // 数据容器对象
        Map<String, Object> resultSet = new HashMap<String, Object>();
        // get throws when a key is missing, so the map keeps whatever was stored before the
        // failure. With no resultCode the map stays empty, and setCommon then skips the bean
        // entirely. With a resultCode but no resultDesc, the map holds only the code and the
        // reason becomes the text "null". Values keep their raw JSON types: a numeric code 0 is
        // stored as an Integer and turned into "0" only in setCommon.
        try {
            resultSet.put(RESULTCODE, jsonObject.get(RESULTCODE));
            resultSet.put(RESULTDESC, jsonObject.get(RESULTDESC));
        } catch (Exception e) {
            // Only the message is logged; the partly filled map is still returned.
            LogManager.writeErrorLog(e.getMessage());
        }
        return resultSet;
    }


    /**
     * 
     * 方法描述：设置公共字段内容
     * @param resultBean
     * @param resultSet
     * @return void
     */
    private static void setCommon(ResultBean resultBean, Map<String, Object> resultSet) {
        // 判空
        if (resultSet != null && !resultSet.isEmpty()) {
            // 设置 结果码
            resultBean.setResultCode(String.valueOf(resultSet.get(RESULTCODE)));
            // 设置 返回原因
            resultBean.setReason(String.valueOf(resultSet.get(RESULTDESC)));
        }
    }

    /**
     * 
     * 方法描述：电商获取门店
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getSkuStoreList(String jsonString) {
        // Null until Response is found. If a later field throws, the bean comes back with code and
        // reason but without resultData.
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The common fields are captured before any store data is read. A failure anywhere
                // in the store parsing therefore still leaves the result code and reason on the
                // returned bean.
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();
                // resultData
                if (!jsonObject.isNull(RESULTDATA)) {
                    SkuStoreInfo storeInfo = new SkuStoreInfo();
                    // The store array is mandatory: getJSONArray throws when it is absent or not
                    // an array, which abandons the whole resultData. The storeCate array below is
                    // optional.
                    JSONObject resultData = jsonObject.getJSONObject(RESULTDATA);
                    // store
                    JSONArray storeArray = resultData.getJSONArray("store");
                    if (storeArray != null) {
                        // Built even for an empty array, so a response with zero stores gives an
                        // empty list rather than no list.
                        LinkedList<SkuStoreItem> storeItems = new LinkedList<SkuStoreItem>();
                        if (storeArray.length() > 0) {
                            for (int i = 0; i < storeArray.length(); i++) {
                                // Fields read with getString are required: name, stype, distance,
                                // category_id and the three region names. A single store missing
                                // any of them throws and ends parsing of the entire list. Fields
                                // read with optString fall back to empty text or the given
                                // default.
                                SkuStoreItem storeItem = new SkuStoreItem();
                                JSONObject storeObj = storeArray.getJSONObject(i);
                                storeItem.setId(storeObj.optString("id")); // id
                                storeItem.setName(storeObj.getString("name")); // 门店名称
                                storeItem.setStoreCateImg(storeObj.optString("storeCateImg")); // 门店分类图片
                                storeItem.setType(storeObj.getString("stype")); // 类型
                                // Delivery flag defaults to "0" when the key is missing.
                                storeItem.setIsDelivery(storeObj.optString("is_delivery", "0")); // 是否配送
                                storeItem.setDistance(storeObj.getString("distance")); // 距离
                                storeItem.setCategory_id(storeObj.getString("category_id"));
                                storeItem.setProvince_name(storeObj.getString("province_name"));
                                storeItem.setCity_name(storeObj.getString("city_name"));
                                storeItem.setDistrict_name(storeObj.getString("district_name"));

                                // preferential
                                if (storeObj.has("preferential")) {
                                    JSONArray activityItemArray = storeObj.getJSONArray("preferential");
                                    if (activityItemArray != null) {
                                        List<SkuStoreActivityItem> actItems = new ArrayList<SkuStoreActivityItem>();
                                        if (activityItemArray.length() > 0) {
                                            for (int j = 0; j < activityItemArray.length(); j++) {
                                                JSONObject actObj = activityItemArray.getJSONObject(j);
                                                SkuStoreActivityItem activityItem = new SkuStoreActivityItem();
                                                // Each offer keeps only its info text, and an entry
                                                // without info becomes an empty string.
                                                activityItem.setActivity(actObj.optString("info"));
                                                actItems.add(activityItem);
                                            }
                                        }
                                        // Set even when the array is empty. A store that sends an
                                        // empty preferential list gets an empty list, while a
                                        // store without the key gets no setter call at all.
                                        storeItem.setActivityItems(actItems);
                                    }
                                }

                                // stype selects which extra fields are read. "1" reads logo,
                                // street, open_time, the delivery amounts and a required mobile.
                                // "2" reads address and thumb. "3" and "5" read address and thumb
                                // plus the is_for, is_promo and is_one flags. Any other value sets
                                // none of these. For example, a store with stype "2" takes its
                                // image from thumb, not logo.
                                if (TextUtils.equals(storeObj.getString("stype"), "1")) {
                                    storeItem.setImgUrl(storeObj.optString("logo", "")); // 门店头像
                                    storeItem.setAddress(storeObj.optString("street", "")); // 详细地址（街道）
                                    // open_time, and mobile below, are required only for type "1"
                                    // stores; every other amount here defaults to "0".
                                    storeItem.setTime(storeObj.getString("open_time"));
                                    storeItem.setDeliveryFee(storeObj.optString("delivery_fee", "0")); // 配送费
                                    storeItem.setDeliveryMin(storeObj.optString("delivery_mini_amount", "0")); // 起送金额
                                    storeItem.setMax_amount_preday(storeObj.optString("max_amount_preday", "0"));
                                    storeItem.setDelivery_start_amount(storeObj.optString("delivery_start_amount", "0"));
                                    storeItem.setMobile(storeObj.getString("mobile")); // 门店电话

                                } else if (TextUtils.equals(storeObj.getString("stype"), "2")) {
                                    // Types "2", "3" and "5" require address, while type "1" takes
                                    // its address from the optional street.
                                    storeItem.setAddress(storeObj.getString("address"));
                                    storeItem.setImgUrl(storeObj.optString("thumb", ""));
                                } else if (TextUtils.equals(storeObj.getString("stype"), "3") || TextUtils.equals(storeObj.getString("stype"), "5")) {
                                    storeItem.setAddress(storeObj.getString("address"));
                                    storeItem.setImgUrl(storeObj.optString("thumb", ""));
                                    // The three promotion flags each default to "0" when absent.
                                    storeItem.setIs_for(storeObj.optString("is_for", "0"));
                                    storeItem.setIs_promo(storeObj.optString("is_promo", "0"));
                                    storeItem.setIs_one(storeObj.optString("is_one", "0"));
                                }
                                // goods
                                if (storeObj.has("goods")) {
                                    JSONArray skuGoodsItemArray = storeObj.getJSONArray("goods");
                                    if (skuGoodsItemArray != null) {
                                        List<SkuGoodsItem> skuGoodsItemItems = new ArrayList<SkuGoodsItem>();
                                        if (skuGoodsItemArray.length() > 0) {
                                            for (int j = 0; j < skuGoodsItemArray.length(); j++) {
                                                SkuGoodsItem skuGoodsItem = new SkuGoodsItem();
                                                JSONObject skuGoodsObj = skuGoodsItemArray.getJSONObject(j);
                                                // id, name and thumb become empty text when missing,
                                                // and price falls back to "0".
                                                skuGoodsItem.setId(skuGoodsObj.optString("id")); // id
                                                skuGoodsItem.setName(skuGoodsObj.optString("name")); // 商品名称
                                                skuGoodsItem.setImgUrl(skuGoodsObj.optString("thumb")); // 商品图片
                                                skuGoodsItem.setPrice(skuGoodsObj.optString("price", "0")); // 商品价格
                                                skuGoodsItemItems.add(skuGoodsItem);

                                            }
                                        }
                                        // Attached even when empty, in the same way as the
                                        // activity list above.
                                        storeItem.setGoodsItems(skuGoodsItemItems);
                                    }
                                }
                                // Stores are appended in array order, so each list position
                                // matches the server order.
                                storeItems.add(storeItem);
                            }
                        }
                        // 添加链表
                        storeInfo.setItems(storeItems);
                    }
                    // storeCate
                    if (resultData.has("storeCate")) {
                        JSONArray storeCateArray = resultData.getJSONArray("storeCate");
                        if (storeCateArray != null) {
                            if (storeCateArray.length() > 0) {
                                List<MainMenuItem> menuItems = new ArrayList<MainMenuItem>();
                                for (int j = 0; j < storeCateArray.length(); j++) {
                                    MainMenuItem menuItem = new MainMenuItem();
                                    JSONObject storecateObj = storeCateArray.getJSONObject(j);
                                    // Each category falls back to empty id, title and icon and a
                                    // sort of "0", so a bare {} entry still produces a menu item.
                                    menuItem.setId(storecateObj.optString("id", ""));
                                    menuItem.setTitle(storecateObj.optString("name", ""));
                                    menuItem.setSort(storecateObj.optString("sort", "0"));
                                    menuItem.setIcon(storecateObj.optString("storeCateImg", ""));
                                    menuItems.add(menuItem);
                                }
                                // 添加链表
                                storeInfo.setMenuItems(menuItems);
                            }
                        }
                    }

                    // Attached only after both the store and category parsing succeed. An
                    // exception earlier means resultData is never set on the bean.
                    resultBean.setResultData(storeInfo);
                }
            }

        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuStoreList-jsonString:" + jsonString + " The Exception is " + e.getMessage());
        }
        setCommon(resultBean, resultCommonMap);
        return resultBean;
    }

    /**
     * 
     * 方法描述：获取电商订单列表
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getSkuOrderList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The common fields are read first, so a failing order still leaves code and
                // reason on the returned bean.
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();
                // Without resultData the bean carries only the common fields.
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    SkuOrderInfo skuOrderInfo = new SkuOrderInfo();
                    // lastId and listCount are read with get and converted with String.valueOf, so
                    // a numeric 25 becomes "25". Both keys are required, and so is server_time.
                    skuOrderInfo.setLastid(String.valueOf(jsonData.get("lastId")));
                    skuOrderInfo.setListCount(String.valueOf(jsonData.get("listCount")));
                    skuOrderInfo.setServer_time(jsonData.getString("server_time"));
                    // list is required, because getJSONArray throws when the key is missing.
                    JSONArray skuOrderItemArray = jsonData.getJSONArray("list");
                    LinkedList<SkuOrderItem> skuOrderItemList = null;
                    if (skuOrderItemArray != null) {
                        skuOrderItemList = new LinkedList<SkuOrderItem>();
                        if (skuOrderItemArray.length() > 0) {
                            for (int j = 0; j < skuOrderItemArray.length(); j++) {
                                SkuOrderItem skuOrderItem = new SkuOrderItem();
                                SkuStoreItem skuStoreItem = new SkuStoreItem();
                                JSONObject ordersObj = skuOrderItemArray.optJSONObject(j);
                                // Each order requires id, type, pay_status_name, status_name,
                                // status, create_time, code, goods_code and shipping_fee. Missing
                                // any of them ends parsing of all orders, not just that one.
                                skuOrderItem.setId(ordersObj.getString("id"));
                                // type decides where the store id, name, address and logo come
                                // from. "1" uses the store_* fields; "2" and "4" use the machine_*
                                // fields; "3" and "5" use machine_id together with the
                                // fresh_machine_* fields. For type "3", the id comes from
                                // machine_id and the name from fresh_machine_name. Any other type
                                // leaves those four fields unset.
                                if (TextUtils.equals("1", ordersObj.getString("type"))) {
                                    skuStoreItem.setName(ordersObj.getString("store_name"));
                                    skuStoreItem.setId(ordersObj.getString("store_id"));
                                    skuStoreItem.setAddress(ordersObj.getString("store_address"));
                                    skuStoreItem.setImgUrl(ordersObj.getString("store_logo"));
                                } else if (TextUtils.equals("2", ordersObj.getString("type")) || TextUtils.equals("4", ordersObj.getString("type"))) {
                                    skuStoreItem.setId(ordersObj.getString("machine_id"));
                                    skuStoreItem.setName(ordersObj.getString("machine_name"));
                                    skuStoreItem.setAddress(ordersObj.getString("machine_address"));
                                    skuStoreItem.setImgUrl(ordersObj.getString("machine_logo"));
                                } else if (TextUtils.equals("3", ordersObj.getString("type")) || TextUtils.equals("5", ordersObj.getString("type"))) {
                                    skuStoreItem.setId(ordersObj.getString("machine_id"));
                                    skuStoreItem.setName(ordersObj.getString("fresh_machine_name"));
                                    skuStoreItem.setAddress(ordersObj.getString("fresh_machine_address"));
                                    skuStoreItem.setImgUrl(ordersObj.getString("fresh_machine_logo"));
                                }
                                // Read for every type and defaults to empty text, unlike the
                                // required fields inside the branches.
                                skuStoreItem.setMobile(ordersObj.optString("store_mobile", ""));

                                skuOrderItem.setStoreItem(skuStoreItem);
                                // The amounts, goods count and take type default to "0" when
                                // absent; the delivery phone below defaults to empty text.
                                skuOrderItem.setMachine_take_type(ordersObj.optString("machine_take_type", "0")); // 取机方式
                                skuOrderItem.setPayAmount(ordersObj.optString("pay_price", "0"));
                                skuOrderItem.setMoneyTotal(ordersObj.optString("total_price", "0"));
                                skuOrderItem.setOrderState(ordersObj.getString("pay_status_name"));
                                skuOrderItem.setOrderOperate(ordersObj.getString("status_name"));
                                skuOrderItem.setState(ordersObj.getString("status"));
                                skuOrderItem.setGoodsTotal(ordersObj.optString("goods_count", "0"));
                                skuOrderItem.setOrderTime(ordersObj.getString("create_time"));
                                skuOrderItem.setCode(ordersObj.getString("code"));
                                skuOrderItem.setType(ordersObj.getString("type"));
                                skuOrderItem.setGoods_code(ordersObj.getString("goods_code"));
                                skuOrderItem.setSendCost(ordersObj.getString("shipping_fee"));// 配送费
                                skuOrderItem.setDelivery_mobile(ordersObj.optString("dc_mobile", "")); // 配送员电话

                                // Falls back to "600" when order_canceltime is missing or an empty
                                // string. A present value is passed through as text unchanged.
                                if (ordersObj.has("order_canceltime") && !"".equals(ordersObj.getString("order_canceltime"))) {
                                    skuOrderItem.setOrder_canceltime(ordersObj.getString("order_canceltime")); // 距离订单取消时间
                                } else {
                                    skuOrderItem.setOrder_canceltime("600"); // 距离订单取消时间
                                }
                                // Orders are appended in server order.
                                skuOrderItemList.addLast(skuOrderItem);

                            }

                        } else {
                            // An empty list array marks the info with "0", and the empty list is
                            // still attached below.
                            skuOrderInfo.setList("0");
                        }

                    }
                    skuOrderInfo.setItems(skuOrderItemList);

                    // Reached only when every order parsed; otherwise the bean keeps just its
                    // common fields.
                    resultBean.setResultData(skuOrderInfo);
                }
            }
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog("TAG", "JsonHandleAdapter-getSkuOrderList-jsonString:" + jsonString + " The Exception is " + e.getMessage());
        }

        // 设置返回公共类
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：获取电商相关统计
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getSkuUserAmountDetail(String jsonString) {

        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();

                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    UserSkuInfo userSkuInfo = new UserSkuInfo();
                    // All four figures are optional and default to "0". A resultData object with
                    // none of them still yields a UserSkuInfo of zeros.
                    userSkuInfo.setSkuConsumeAmount(jsonData.optString("xiaofei_amount", "0"));
                    userSkuInfo.setSkuConsumePoint(jsonData.optString("xiaofei_point", "0"));
                    userSkuInfo.setSkuReturnAmount(jsonData.optString("return_amount", "0"));
                    userSkuInfo.setSkuReturnPoint(jsonData.optString("return_point", "0"));

                    // Attached whenever resultData is an object, because no read above can throw.
                    resultBean.setResultData(userSkuInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSkuUserAmountDetail-jsonString:" + jsonString + " The Exception is "
                + e.getMessage());
        }

        // 设置返回公共类
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：积分明细列表
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getPointsDetailsList(String jsonString) {

        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        // 正常的解析
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The common fields are captured before the data, as in the other parsers.
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();

                if (!jsonObject.isNull(RESULTDATA)) {
                    PointsDetailsInfo pointsDetailsInfo = new PointsDetailsInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    // 上月 本月 结余
                    pointsDetailsInfo.setLastMonthBalance(jsonData.optString("lastMonthBalance", "0"));
                    pointsDetailsInfo.setThisMonthBalance(jsonData.optString("thisMonthBalance", "0"));
                    // 交易记录
                    if (jsonData.has("dataList")) {
                        JSONArray jsonArray = jsonData.getJSONArray("dataList");
                        if (jsonArray != null) {
                            List<PointsDetailsItem> pointsDetailsItems = new ArrayList<PointsDetailsItem>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemsObj = jsonArray.getJSONObject(i);
                                    PointsDetailsItem pointsDetailsItem = new PointsDetailsItem();
                                    // order_code fills both the id and the order code; either
                                    // falls back to empty text when the key is missing.
                                    pointsDetailsItem.setId(itemsObj.optString("order_code"));
                                    pointsDetailsItem.setTradeName(itemsObj.optString("operate", ""));
                                    pointsDetailsItem.setTime(itemsObj.optString("create_time"));
                                    // Amounts default to "0.00". For example, an entry holding
                                    // only amount 12.5 gets current, debit and credit amounts of
                                    // "0.00" and a trade amount of "12.5".
                                    pointsDetailsItem.setCurBalance(itemsObj.optString("current_balance", "0.00"));
                                    pointsDetailsItem.setDebitAmount(itemsObj.optString("debit_amount", "0.00"));
                                    pointsDetailsItem.setCreditAmount(itemsObj.optString("credit_amount", "0.00"));
                                    pointsDetailsItem.setTradeAmount(itemsObj.optString("amount", "0.00"));
                                    pointsDetailsItem.setOrder_code(itemsObj.optString("order_code",""));

                                    // Records keep the order of the server array.
                                    pointsDetailsItems.add(pointsDetailsItem);
                                }

                            }
                            // Set even when the array is empty, so an empty dataList gives an
                            // empty list.
                            pointsDetailsInfo.setPointsDetailsItems(pointsDetailsItems);
                        }
                    }

                    // Attached whenever resultData parsed, with or without records.
                    resultBean.setResultData(pointsDetailsInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getPointsDetailsList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }

        // 设置返回公共类
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：获取电商可回馈积分
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getReturnPointsList(String jsonString) {

        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();

                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    ReturnPointInfo returnPointInfo = new ReturnPointInfo();
                    // 时间戳
                    returnPointInfo.setServer_time(jsonData.optString("server_time"));
                    // list is optional, and when present it must be an array.
                    if (jsonData.has("list")) {
                        JSONArray skuReturnListItemArray = jsonData.getJSONArray("list");
                        if (skuReturnListItemArray != null) {
                            LinkedList<ReturnPointItem> returnPointItems = new LinkedList<ReturnPointItem>();
                            if (skuReturnListItemArray.length() > 0) {
                                for (int i = 0; i < skuReturnListItemArray.length(); i++) {
                                    ReturnPointItem skuReturnItem = new ReturnPointItem();
                                    JSONObject skuReturnobj = skuReturnListItemArray.getJSONObject(i);
                                    // Every item field uses optString, so a missing key gives
                                    // empty text rather than stopping the parse.
                                    skuReturnItem.setId(skuReturnobj.optString("id"));
                                    skuReturnItem.setOrderId(skuReturnobj.optString("order_id"));
                                    skuReturnItem.setToScore(skuReturnobj.optString("to_score"));
                                    skuReturnItem.setToAmount(skuReturnobj.optString("to_amount"));
                                    skuReturnItem.setToTime(skuReturnobj.optString("to_time"));
                                    skuReturnItem.setStatus(skuReturnobj.optString("status"));
                                    skuReturnItem.setStatusName(skuReturnobj.optString("status_name"));
                                    // Items are appended in server order.
                                    returnPointItems.addLast(skuReturnItem);
                                }

                            }
                            // Set even when the array is empty.
                            returnPointInfo.setList(returnPointItems);

                        }
                    }
                    // Attached whenever resultData is an object, even without a list.
                    resultBean.setResultData(returnPointInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSkuUserAmountDetail-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }

        // 设置返回公共类
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：获取认证对象
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getAuthenticateInfo(String jsonString) {

        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The common fields are read before the data.
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    AuthenticateInfo authenticateInfo = new AuthenticateInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);

                    // Each field is optional and becomes empty text when missing, so none of these
                    // reads throws on an absent key.
                    authenticateInfo.setRealName(jsonData.optString("real_name")); // 真实姓名
                    authenticateInfo.setId(jsonData.optString("identification")); // 身份证号
                    authenticateInfo.setBankCardNumber(jsonData.optString("bank_card_number")); // 银行卡号
                    authenticateInfo.setMobile(jsonData.optString("mobile")); // 手机号
                    authenticateInfo.setStatus(jsonData.optString("status")); // 认证状态
                    authenticateInfo.setStatusName(jsonData.optString("status_name")); // 认证状态名

                    // Attached whenever resultData is an object.
                    resultBean.setResultData(authenticateInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getAuthenticateInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }

        // 设置公共返回
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：获取电商积分实体
     * @param jsonObject
     * @return
     * @return ResultBean
     */
    public static ResultBean getSkuOfficialPointList(JSONObject jsonObject) {

        // Works on an object that is already parsed, like the JSONObject overload of
        // getCommonResult.
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;

        // Created before the try. When no pointGoodsList arrives, resultData still receives this
        // info, just without items.
        BuyPointsInfo info = new BuyPointsInfo();
        LinkedList<BuyPointsItem> buyPointsItems = new LinkedList<BuyPointsItem>();

        // 正常的解析
        try {
            if (!jsonObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultCommonMap = setResultSet(jObject);
                resultBean = new ResultBean();

                if (!jObject.isNull(RESULTDATA)) {
                    JSONObject resultData = jObject.getJSONObject(RESULTDATA);
                    // pointGoodsList is optional, but when present it must be an object holding
                    // the arrays.
                    if (resultData.has("pointGoodsList")) {
                        // 积分商品
                        JSONObject bObject = resultData.getJSONObject("pointGoodsList");
                        // When both new and old are present, only new is read; old is used only
                        // when new is absent.
                        if (bObject.has("new") || bObject.has("old")) {
                            JSONArray jsonArray = null;
                            // 新用户标签
                            if (bObject.has("new")) {
                                jsonArray = bObject.getJSONArray("new");
                            } else if (bObject.has("old")) {
                                jsonArray = bObject.getJSONArray("old");
                            }

                            // An empty chosen array adds no items and skips the setter below.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BuyPointsItem item = new BuyPointsItem();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    item.setId(obj.optString("id"));
                                    item.setName(obj.optString("title"));
                                    item.setInfo(obj.optString("remark"));
                                    // Gift points and amount default to "0", and percent below
                                    // falls back to empty text.
                                    item.setGiftPoints(obj.optString("point_give", "0"));
                                    item.setAmount(obj.optString("amount_pay", "0"));

                                    item.setPercent(String.valueOf(obj.optString("percent", "")));
                                    // Items are appended in server order.
                                    buyPointsItems.addLast(item);
                                }
                                // Items are attached only when the chosen array holds at least one
                                // entry.
                                info.setPointsItems(buyPointsItems);
                            }
                        }
                    }
                    // Attached whenever resultData is an object, with or without goods.
                    resultBean.setResultData(info);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuOfficialPointList-jsonString:"
                + (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject) : jsonObject.toString())
                + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultCommonMap);
        return resultBean;

    }

    /**
     * 
     * 方法描述：检查是否有弹窗需要提示
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean checkSkuPointsPayOrder(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // Here the bean is created before the common fields are read, and resultData is
                // stored as plain text rather than a parsed object.
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    // optString returns the text form of the value. A string such as a dialog type
                    // passes through unchanged, while an object or number becomes its JSON text.
                    String dialogType = jsonObject.optString(RESULTDATA, "");
                    resultBean.setResultData(dialogType);
                }
                // Read after the data; setResultSet does not throw, so the order does not change
                // the outcome.
                resultCommonMap = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-checkSkuPointsPayOrder-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultCommonMap);
        return resultBean;
    }

    /**
     * 
     * 方法描述：获取支付相关参数
     * @param jsonString
     * @return
     * @return ResultBean
     */
    public static ResultBean getPointsOrderSubmit(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultCommonMap = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                // 正常的解析
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The common fields come first, so a failure below still returns the code and
                // reason.
                resultCommonMap = setResultSet(jsonObject);
                resultBean = new ResultBean();

                if (!jsonObject.isNull(RESULTDATA)) {
                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    // id and code become empty text when missing; total_price and first_consume
                    // default to "0".
                    payOrderInfo.setOrderId(jsonData.optString("id")); // 订单id
                    payOrderInfo.setOrderNum(jsonData.optString("code")); // 订单号
                    payOrderInfo.setAmount(jsonData.optString("total_price", "0")); // 支付总金额
                    payOrderInfo.setFirst_consume(jsonData.optString("first_consume", "0")); // 首单立减
                    // Attached whenever resultData is an object, because none of these reads
                    // throws.
                    resultBean.setResultData(payOrderInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getPointsOrderSubmit-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }

        // Applies the code and reason last, as in every other parser.
        setCommon(resultBean, resultCommonMap);
        return resultBean;
    }

}
