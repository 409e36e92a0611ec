/*
 * Converts server response JSON into ResultBean objects for store, goods, order, address and
 * points screens. Each public parser unwraps the top-level "Response" object. setResultSet and
 * setCommon copy its resultCode and resultDesc into the bean's code and reason. When "resultData"
 * is present and not JSON null, the parser builds a typed bean, list or string from it and stores
 * it as the bean's result data. A parser returns null when there is no usable "Response";
 * exceptions are logged through LogManager rather than thrown, so a caller may get a bean with a
 * status but no data.
 */
package com.dratetix.microbusiness.data.util;

import android.text.TextUtils;

import com.dratetix.microbusiness.data.bean.AuthenticateInfo;
import com.dratetix.microbusiness.data.bean.BuyPointsInfo;
import com.dratetix.microbusiness.data.bean.BuyPointsItem;
import com.dratetix.microbusiness.data.bean.GoodsDetails;
import com.dratetix.microbusiness.data.bean.PointsDetailsInfo;
import com.dratetix.microbusiness.data.bean.PointsDetailsItem;
import com.dratetix.microbusiness.data.bean.RecommendCode;
import com.dratetix.microbusiness.data.bean.ReturnPointInfo;
import com.dratetix.microbusiness.data.bean.ReturnPointItem;
import com.dratetix.microbusiness.data.bean.ServerCodeInfo;
import com.dratetix.microbusiness.data.bean.SkuAmountInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuOrderItem;
import com.dratetix.microbusiness.data.bean.SkuStoreActivityItem;
import com.dratetix.microbusiness.data.bean.SkuStoreInfo;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.bean.ZgQuickPayInfo;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.bean.AddressInfo;
import com.dratetix.yjg.data.bean.AdvertInfo;
import com.dratetix.yjg.data.bean.AdvertItem;
import com.dratetix.yjg.data.bean.BasicConfigBean;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.dratetix.yjg.data.bean.PayOrderInfo;
import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.LogManager;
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
 * Expected envelope is {"Response": {"resultCode": ..., "resultDesc": ..., "resultData": ...}}.
 * The four constants below are the keys of that envelope and are shared by every parser, so
 * changing one changes how all of them read the response. The class keeps no state of its own:
 * every member is static and works on its arguments, and goodsPicInfo also reads the device width
 * from the GwtKeyApp instance.
 */
public class JsonHandleAdapter {
    private static final String RESPONSE = "Response";
    private static final String RESULTCODE = "resultCode";
    private static final String RESULTDESC = "resultDesc";
    private static final String RESULTDATA = "resultData";

    /**
     * Reads only the status of a response and never its data. A string that is not valid JSON
     * makes the JSONObject constructor throw; that is logged and null is returned. The same null
     * comes back when "Response" is absent or JSON null. For
     * {"Response":{"resultCode":0,"resultDesc":"ok"}} the bean gets code "0" and reason "ok".
     */
    public static ResultBean getCommonResult(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                // The bean is created before the status map is filled, so whenever the map ends up
                // non-empty, setCommon has a bean to write into.
                resultBean = new ResultBean();
                resultSet = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            // The catch keeps any parse failure from reaching the caller. After logging, the
            // method returns whatever bean existed at that point, which is null when the failure
            // came from the constructor or from a "Response" value that is not an object.
            LogManager.writeErrorLog(
                    "JsonHandleAdapter-getCommonResult-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Same as the String overload, for callers that already hold a parsed object. A missing or
     * JSON-null "Response" returns null without logging. A "Response" that is not an object makes
     * getJSONObject throw, which is logged and also yields null.
     */
    public static ResultBean getCommonResult(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                resultSet = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getCommonResult-jsonString:" + jObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Returns the top-level "actionType" string. It gives an empty string when the input is null
     * or empty, is not valid JSON, or lacks that key. The JSONException from a missing key is
     * printed as a stack trace rather than written through LogManager.
     */
    private static String getActionType(String jsonString) {
        JSONObject jObject;
        String result = "";
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                jObject = new JSONObject(jsonString);
                // getString throws for a missing key, so this test only filters a present but
                // empty value. Android's getString also coerces non-string values, so a numeric
                // actionType of 3 comes back as "3".
                if (!TextUtils.isEmpty(jObject.getString("actionType"))) {
                    result = jObject.getString("actionType");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the raw values of resultCode and resultDesc into a new map and keeps their JSON
     * types, so a numeric code stays a Number until setCommon formats it. Never returns null: on
     * failure the map is returned with whatever was put before the exception.
     */
    private static Map<String, Object> setResultSet(JSONObject jsonObject) {
        Map<String, Object> resultSet = new HashMap<String, Object>();
        try {
            // Order matters here because get throws for a missing key. Without resultCode the map
            // stays empty and setCommon leaves the bean alone. With resultCode but no resultDesc,
            // the map holds only the code.
            resultSet.put(RESULTCODE, jsonObject.get(RESULTCODE));
            resultSet.put(RESULTDESC, jsonObject.get(RESULTDESC));
        } catch (Exception e) {
            LogManager.writeErrorLog(e.getMessage());
        }
        return resultSet;

    }

    /**
     * Writes the status map into the bean as strings. Precondition: resultBean must be non-null
     * whenever the map is non-empty; in this file each caller creates both inside the same
     * "Response" branch. A null or empty map leaves the bean untouched, which is how the null bean
     * from a missing "Response" passes through.
     */
    private static void setCommon(ResultBean resultBean, Map<String, Object> resultSet) {
        if (resultSet != null && !resultSet.isEmpty()) {

            // String.valueOf formats whatever type the server sent. A numeric code 200 becomes
            // "200". A key missing from the map becomes the text "null", which is what the reason
            // holds when only resultDesc was absent. A JSON null value also becomes "null",
            // through JSONObject.NULL's toString.
            resultBean.setResultCode(String.valueOf(resultSet.get(RESULTCODE)));
            resultBean.setReason(String.valueOf(resultSet.get(RESULTDESC)));
        }
    }

    /**
     * Returns resultData as a String instead of a typed bean, leaving any further parsing to the
     * caller. If resultData is absent or JSON null, the bean has a status and no data.
     */
    public static ResultBean getResultData(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    // Android's getString coerces the value to text, so a nested object or array
                    // arrives as its JSON text and a number as its digits, e.g. 15 becomes "15".
                    String resultData = jsonObject.getString(RESULTDATA);
                    resultBean.setResultData(resultData);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getFmGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Parses an object resultData into a RecommendCode. If resultData is an array or a plain
     * value, getJSONObject throws, and the bean keeps only its status.
     */
    public static ResultBean getResultDataObject(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    RecommendCode code = new RecommendCode();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    code.setOriginal_number(jsonData.optString("original_number"));
                    // optInt converts numeric strings and returns 0 for a missing or non-numeric
                    // value. So "sum_number":"12" gives 12, and an absent no_trans_number gives 0.
                    // A missing original_number becomes an empty string through optString.
                    code.setSum_number(jsonData.optInt("sum_number"));
                    code.setNo_trans_number(jsonData.optInt("no_trans_number", 0));
                    resultBean.setResultData(code);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getFmGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a SkuStoreInfo from an object resultData holding a required "store" array and an
     * optional "storeCate" array. A store entry without name, stype, distance, category_id or a
     * region name throws, which discards the whole result data while the status is still copied.
     * Stores keep the server's order.
     */
    public static ResultBean getSkuStoreList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    SkuStoreInfo storeInfo = new SkuStoreInfo();
                    JSONObject jsonDate = jsonObject.getJSONObject(RESULTDATA);
                    // getJSONArray throws when "store" is missing, so a response without it never
                    // reaches the storeCate part either.
                    JSONArray object1 = jsonDate.getJSONArray("store");
                    if (object1 != null) {
                        LinkedList<SkuStoreItem> skuStoreItems = new LinkedList<SkuStoreItem>();
                        // An empty store array still attaches an empty list to the info. The
                        // storeCate menu list below is attached only when it has entries.
                        if (object1.length() > 0) {
                            for (int i = 0; i < object1.length(); i++) {
                                SkuStoreItem storeItem = new SkuStoreItem();
                                JSONObject storeObject = object1.getJSONObject(i);
                                storeItem.setId(storeObject.optString("id"));
                                storeItem.setName(storeObject.getString("name"));
                                storeItem.setStoreCateImg(storeObject.optString("storeCateImg"));
                                storeItem.setType(storeObject.getString("stype"));
                                storeItem.setIsDelivery(storeObject.optString("is_delivery", "0"));
                                storeItem.setDistance(storeObject.getString("distance"));
                                storeItem.setCategory_id(storeObject.getString("category_id"));
                                storeItem.setProvince_name(storeObject.getString("province_name"));
                                storeItem.setCity_name(storeObject.getString("city_name"));
                                storeItem.setDistrict_name(storeObject.getString("district_name"));

                                // "preferential" is optional. Each entry contributes only its
                                // "info" text, and a missing "info" gives an empty activity
                                // string. An empty array attaches an empty activity list.
                                if (storeObject.has("preferential")) {
                                    JSONArray actArray = storeObject.getJSONArray("preferential");
                                    if (actArray != null) {
                                        List<SkuStoreActivityItem> activityItems = new ArrayList<SkuStoreActivityItem>();
                                        if (actArray.length() > 0) {
                                            for (int j = 0; j < actArray.length(); j++) {
                                                JSONObject actObject = actArray.getJSONObject(j);
                                                SkuStoreActivityItem activityItem = new SkuStoreActivityItem();
                                                activityItem.setActivity(actObject.optString("info"));
                                                activityItems.add(activityItem);
                                            }
                                        }
                                        storeItem.setActivityItems(activityItems);
                                    }
                                }
                                // Image and address keys depend on the store type. Type "1" reads
                                // logo and street plus the delivery settings, and requires
                                // open_time and mobile. Type "2" requires address and reads thumb.
                                // Types "3" and "5" also read the is_for, is_promo and is_one
                                // flags, each defaulting to "0". Any other stype leaves image,
                                // address and these fields unset.
                                if (TextUtils.equals(storeObject.getString("stype"), "1")) {
                                    storeItem.setImgUrl(storeObject.optString("logo", ""));
                                    storeItem.setAddress(storeObject.optString("street", ""));
                                    storeItem.setTime(storeObject.getString("open_time"));
                                    storeItem.setDeliveryFee(storeObject.optString("delivery_fee", "0"));
                                    storeItem.setDeliveryMin(storeObject.optString("delivery_mini_amount", "0"));
                                    storeItem.setMax_amount_preday(storeObject.optString("max_amount_preday", "0"));
                                    storeItem.setDelivery_start_amount(storeObject.optString("delivery_start_amount", "0"));
                                    storeItem.setMobile(storeObject.getString("mobile"));

                                } else if (TextUtils.equals(storeObject.getString("stype"), "2")) {
                                    storeItem.setAddress(storeObject.getString("address"));
                                    storeItem.setImgUrl(storeObject.optString("thumb", ""));

                                } else if (TextUtils.equals(storeObject.getString("stype"), "3")||TextUtils.equals(storeObject.getString("stype"), "5")) {
                                    storeItem.setAddress(storeObject.getString("address"));
                                    storeItem.setImgUrl(storeObject.optString("thumb", ""));
                                    storeItem.setIs_for(storeObject.optString("is_for", "0"));
                                    storeItem.setIs_promo(storeObject.optString("is_promo", "0"));
                                    storeItem.setIs_one(storeObject.optString("is_one", "0"));
                                }

                                // The optional goods preview list. Each entry becomes a
                                // SkuGoodsItem with id, name, thumb as image, and price defaulting
                                // to "0". All of these are optional, so an entry fails only if it
                                // is not an object.
                                if (storeObject.has("goods")) {
                                    JSONArray imagegoods = storeObject.getJSONArray("goods");
                                    if (imagegoods != null) {
                                        List<SkuGoodsItem> goodsItems = new ArrayList<SkuGoodsItem>();
                                        if (imagegoods.length() > 0) {
                                            for (int k = 0; k < imagegoods.length(); k++) {
                                                SkuGoodsItem goodsItem = new SkuGoodsItem();
                                                JSONObject object = imagegoods.getJSONObject(k);
                                                goodsItem.setId(object.optString("id"));
                                                goodsItem.setName(object.optString("name"));
                                                goodsItem.setImgUrl(object.optString("thumb"));
                                                goodsItem.setPrice(object.optString("price", "0"));
                                                goodsItems.add(goodsItem);
                                            }
                                        }
                                        storeItem.setGoodsItems(goodsItems);
                                    }
                                }

                                skuStoreItems.add(storeItem);
                            }
                        }
                        storeInfo.setItems(skuStoreItems);
                    }

                    // Category menu shown with the store list. Missing id, name and image become
                    // empty strings and sort defaults to "0". getStoreCategory uses "1" as the
                    // default for the same key.
                    if (jsonDate.has("storeCate")) {
                        JSONArray object2 = jsonDate.getJSONArray("storeCate");
                        if (object2 != null) {
                            if (object2.length() > 0) {
                                List<MainMenuItem> items = new ArrayList<MainMenuItem>();
                                for (int i = 0; i < object2.length(); i++) {
                                    MainMenuItem menuItem = new MainMenuItem();
                                    JSONObject menuObject = object2.getJSONObject(i);
                                    menuItem.setId(menuObject.optString("id", ""));
                                    menuItem.setTitle(menuObject.optString("name", ""));
                                    menuItem.setSort(menuObject.optString("sort", "0"));
                                    menuItem.setIcon(menuObject.optString("storeCateImg", ""));
                                    items.add(menuItem);
                                }

                                storeInfo.setMenuItems(items);
                            }
                        }
                    }

                    resultBean.setResultData(storeInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuStoreList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }


    /**
     * Parses an array resultData of goods categories and returns them inside a fresh SkuStoreItem
     * whose only filled field is the category list. Each category needs cate_name and goods_items.
     * Each goods entry needs id, thumb, name and a goodsDetails object carrying a goodsPic array.
     * A missing one of these throws, and the whole data block is dropped.
     */
    public static ResultBean getSkuMachineGoodsInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        // Created before the try, but stored as result data only when resultData is present and
        // its parse completes.
        SkuStoreItem storeItem = new SkuStoreItem();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull(RESPONSE)) {
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jObject);
                resultBean = new ResultBean();
                if (!jObject.isNull(RESULTDATA)) {
                    JSONArray jsonArray = jObject.getJSONArray(RESULTDATA);
                    if (jsonArray != null) {
                        LinkedList<SkuGoodsInfo> goodsInfos = new LinkedList<SkuGoodsInfo>();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joject = jsonArray.getJSONObject(i);
                                SkuGoodsInfo goodsSort = new SkuGoodsInfo();
                                goodsSort.setId(joject.optString("cate_id"));
                                goodsSort.setSortName(joject.getString("cate_name"));
                                // A category without goods_items makes getJSONArray throw, so the
                                // key is required even when the category is empty.
                                JSONArray goodsArray = joject.getJSONArray("goods_items");

                                // A category whose goods_items array is empty gets no goods list
                                // at all. getSkuStoreGoodsInfo, by contrast, always sets a list,
                                // even an empty one.
                                if (goodsArray.length() > 0) {
                                    LinkedList<SkuGoodsItem> goodsItems = new LinkedList<SkuGoodsItem>();
                                    for (int y = 0; y < goodsArray.length(); y++) {
                                        JSONObject object = goodsArray.getJSONObject(y);
                                        SkuGoodsItem goodsItem = new SkuGoodsItem();
                                        goodsItem.setId(object.getString("id"));
                                        goodsItem.setImgUrl(object.getString("thumb"));
                                        goodsItem.setName(object.getString("name"));
                                        goodsItem.setPrice(object.optString("price", "0"));
                                        goodsItem.setStock(object.optString("stock", "0"));

                                        // The three flags default to "0" when missing, the same
                                        // defaults the store list parsers use for type "3" and "5"
                                        // stores.
                                        goodsItem.setIs_for(object.optString("is_for", "0"));
                                        goodsItem.setIs_promo(object.optString("is_promo", "0"));
                                        goodsItem.setIs_one(object.optString("is_one", "0"));

                                        JSONObject goodsDetails = object.getJSONObject("goodsDetails");
                                        goodsItem.setContent(goodsDetails.optString("content"));

                                        // goodsPicInfo turns the picture paths into a banner whose
                                        // size comes from the device width. A goodsPic element
                                        // that is not an object throws inside it and aborts this
                                        // whole parse.
                                        goodsItem.setImage(goodsPicInfo(goodsDetails.getJSONArray("goodsPic")));


                                        goodsItems.addLast(goodsItem);
                                    }
                                    goodsSort.setGoodsItems(goodsItems);
                                }

                                goodsInfos.addLast(goodsSort);
                            }
                        }
                        storeItem.setGoodsInfos(goodsInfos);
                    }

                    resultBean.setResultData(storeItem);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuMachineGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }


    /**
     * Builds one SkuStoreItem from an object resultData with three optional parts, parsed in this
     * order when their keys exist: goodsList (categories of goods), pointSelling (points packages
     * the store sells) and storeInfo (the store's own details). An exception in any part skips the
     * later parts, and the item is not stored as result data at all.
     */
    public static ResultBean getSkuStoreGoodsInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        SkuStoreItem storeItem = new SkuStoreItem();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull(RESPONSE)) {
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jObject);
                resultBean = new ResultBean();
                if (!jObject.isNull(RESULTDATA)) {
                    JSONObject jsonobject = jObject.getJSONObject(RESULTDATA);
                    // Missing "goodsList" leaves the item without categories. A present but empty
                    // array sets an empty category list.
                    if (jsonobject.has("goodsList")) {
                        LinkedList<SkuGoodsInfo> goodsInfos = new LinkedList<SkuGoodsInfo>();
                        JSONArray gArray = jsonobject.getJSONArray("goodsList");

                        if (gArray != null && gArray.length() > 0) {
                            for (int i = 0; i < gArray.length(); i++) {
                                JSONObject joject = gArray.getJSONObject(i);
                                SkuGoodsInfo goodsSort = new SkuGoodsInfo();
                                goodsSort.setId(joject.optString("cate_id"));
                                goodsSort.setSortName(joject.getString("cate_name"));
                                JSONArray goodsArray = joject.getJSONArray("goods_items");

                                // The goods list is attached even when empty, so a category with
                                // no goods still appears with an empty list.
                                LinkedList<SkuGoodsItem> goodsItems = new LinkedList<SkuGoodsItem>();
                                if (goodsArray.length() > 0) {
                                    for (int y = 0; y < goodsArray.length(); y++) {
                                        JSONObject object = goodsArray.getJSONObject(y);
                                        SkuGoodsItem goodsItem = new SkuGoodsItem();
                                        goodsItem.setId(object.getString("id"));
                                        // gid is optional here and is set only when present, while
                                        // id, thumb and name are required.
                                        if(object.has("gid")) {
                                            goodsItem.setGid(object.getString("gid"));
                                        }
                                        goodsItem.setImgUrl(object.getString("thumb"));
                                        goodsItem.setName(object.getString("name"));
                                        goodsItem.setPrice(object.optString("price", "0"));
                                        goodsItem.setStock(object.optString("stock", "0"));

                                        JSONObject goodsDetails = object.getJSONObject("goodsDetails");
                                        goodsItem.setContent(goodsDetails.optString("content"));

                                        goodsItem.setImage(goodsPicInfo(goodsDetails.getJSONArray("goodsPic")));


                                        goodsItems.addLast(goodsItem);
                                    }

                                }
                                goodsSort.setGoodsItems(goodsItems);
                                goodsInfos.addLast(goodsSort);
                            }
                        }
                        storeItem.setGoodsInfos(goodsInfos);
                    }


                    // pointSelling is optional. When present, a BuyPointsInfo is always attached
                    // to the item, even if it has no goodsList.
                    if (jsonobject.has("pointSelling")) {
                        BuyPointsInfo pointsInfo = new BuyPointsInfo();
                        JSONObject bObject = jsonobject.getJSONObject("pointSelling");

                        // The discount is parsed as a double and written back, which changes its
                        // text: "85" becomes "85.0" and a missing value becomes "100.0". A
                        // non-numeric value throws NumberFormatException and drops the whole
                        // result data.
                        pointsInfo.setSellingDiscount(String.valueOf(Double.parseDouble(bObject.optString("selling_discount", "100"))));
                        pointsInfo.setPartnerAmount(bObject.optString("partner_amount", "0"));
                        if (bObject.has("goodsList")) {
                            JSONObject object = bObject.getJSONObject("goodsList");
                            // Only one of "new" and "old" is read. "new" wins when both exist and
                            // sets member status 1; otherwise "old" sets status 2. When neither
                            // exists, status and package list stay unset.
                            if (object != null && (object.has("new") || object.has("old"))) {
                                JSONArray pArray = null;
                                if (object.has("new")) {
                                    pArray = object.getJSONArray("new");
                                    pointsInfo.setMemberStatus(1);
                                } else if (object.has("old")) {
                                    pArray = object.getJSONArray("old");
                                    pointsInfo.setMemberStatus(2);
                                }
                                // An empty package array still attaches an empty list, so the info
                                // then shows no packages rather than none set.
                                if (pArray != null) {
                                    LinkedList<BuyPointsItem> pointsItems = new LinkedList<BuyPointsItem>();
                                    if (pArray.length() > 0) {
                                        for (int m = 0; m < pArray.length(); m++) {
                                            JSONObject pObject = pArray.getJSONObject(m);
                                            // These parses run for every package, including ones
                                            // later skipped for lack of stock. A non-numeric
                                            // amount_limit, sale_amount or amount, or a
                                            // non-numeric partner_amount read back from
                                            // pointsInfo, throws and discards the result data.
                                            double amountLimit = Double.parseDouble(pObject.optString("amount_limit", "0"));
                                            double saleAmount = Double.parseDouble(pObject.optString("sale_amount", "0"));
                                            double d = (amountLimit - saleAmount);
                                            double partnerAmount = Double.parseDouble(pointsInfo.getPartnerAmount());
                                            double amount = Double.parseDouble(pObject.optString("amount", "0"));

                                            // Stock must be an integer string. "3" keeps the
                                            // package, while "0" or a negative value drops it, and
                                            // "2.5" throws. The kept stock is written back through
                                            // String.valueOf, so "007" is stored as "7".
                                            int stock = Integer.parseInt(pObject.optString("stock", "0"));

                                            if (stock > 0) {
                                                BuyPointsItem pointsItem = new BuyPointsItem();
                                                pointsItem.setId(pObject.getString("id"));
                                                pointsItem.setName(pObject.optString("title"));
                                                pointsItem.setInfo(pObject.optString("remark"));
                                                // amount_pay is parsed to a double and passed
                                                // through AmountUtil.saveTwoDecimalPoint before
                                                // storing. Total and sold points come from
                                                // amount_limit and sale_amount as raw strings, and
                                                // "status" is required.
                                                pointsItem.setAmount(AmountUtil.saveTwoDecimalPoint(Double.parseDouble(pObject.optString("amount_pay", "0"))));
                                                pointsItem.setPoints(pObject.optString("point", "0"));
                                                pointsItem.setGiftPoints(pObject.optString("point_give", "0"));
                                                pointsItem.setTotalPoints(pObject.optString("amount_limit", "0"));
                                                pointsItem.setSalePoints(pObject.optString("sale_amount", "0"));
                                                pointsItem.setStatus(pObject.getString("status"));
                                                pointsItem.setPercent(pObject.optString("percent", ""));

                                                pointsItem.setStock(String.valueOf(stock));
                                                pointsItems.addLast(pointsItem);
                                            }
                                        }
                                    }
                                    pointsInfo.setPointsItems(pointsItems);
                                }
                            }
                        }
                        storeItem.setPointsInfo(pointsInfo);
                    }

                    // Store details fill the same item as the goods and points above. id, name,
                    // stype, category_id, the region names, status and mobile are required; every
                    // other field falls back to a default.
                    if (jsonobject.has("storeInfo")) {
                        JSONObject objectInfo = jsonobject.getJSONObject("storeInfo");
                        storeItem.setId(objectInfo.getString("id"));
                        storeItem.setName(objectInfo.getString("name"));
                        storeItem.setStoreCateImg(objectInfo.optString("storeCateImg"));
                        storeItem.setType(objectInfo.getString("stype"));
                        storeItem.setIsDelivery(objectInfo.optString("is_delivery", "0"));
                        storeItem.setCategory_id(objectInfo.getString("category_id"));
                        storeItem.setProvince_name(objectInfo.getString("province_name"));
                        storeItem.setCity_name(objectInfo.getString("city_name"));
                        storeItem.setDistrict_name(objectInfo.getString("district_name"));
                        storeItem.setStoreStatus(objectInfo.getString("status"));
                        storeItem.setLat(objectInfo.optString("lat", ""));
                        storeItem.setLng(objectInfo.optString("lng", ""));
                        storeItem.setMobile(objectInfo.getString("mobile"));
                        storeItem.setDeliveryFee(objectInfo.optString("delivery_fee", "0"));
                        storeItem.setDeliveryMin(objectInfo.optString("delivery_mini_amount", "0"));
                        storeItem.setMax_amount_preday(objectInfo.optString("max_amount_preday", "0"));
                        storeItem.setDelivery_start_amount(objectInfo.optString("delivery_start_amount", "0"));
                        storeItem.setTime(objectInfo.optString("open_time", ""));
                        storeItem.setDelivery_time(objectInfo.optString("delivery_time", ""));

                        // Type "1" takes logo and street. Types "2", "3" and "5" share the address
                        // and thumb keys, with address required. Unlike the list parsers, the
                        // delivery fields above are read for every type.
                        if (TextUtils.equals(objectInfo.getString("stype"), "1")) {
                            storeItem.setImgUrl(objectInfo.optString("logo", ""));
                            storeItem.setAddress(objectInfo.optString("street", ""));

                        } else if (TextUtils.equals(objectInfo.getString("stype"), "2") || TextUtils.equals(objectInfo.getString("stype"), "3") || TextUtils.equals(objectInfo.getString("stype"), "5")) {
                            storeItem.setAddress(objectInfo.getString("address"));
                            storeItem.setImgUrl(objectInfo.optString("thumb", ""));
                        }

                    }

                    resultBean.setResultData(storeItem);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuStoreGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }


    /**
     * The goods pictures as a banner: one item per "path", sized to the device width. Height is
     * derived from the device width in a 16:9 ratio, e.g. a width of 1440 gives 810.
     */
    private static AdvertInfo goodsPicInfo(JSONArray array) throws JSONException {
        AdvertInfo info = new AdvertInfo();
        LinkedList<AdvertItem> images = new LinkedList<AdvertItem>();
        // Each element must be an object. A non-object element throws JSONException, which the
        // caller's catch turns into a response without result data. An element without "path"
        // yields an item with an empty image URL.
        for (int j = 0; j < array.length(); j++) {
            AdvertItem item = new AdvertItem();
            item.setImgUrl(array.getJSONObject(j).optString("path"));
            images.addLast(item);
        }
        info.setList(images);
        // Requires the GwtKeyApp instance to exist. Width and height are stored as strings.
        info.setWidth(String.valueOf(GwtKeyApp.getInstance().getdWidth()));
        // Integer arithmetic truncates: a width of 1080 gives 9720 / 16 = 607, not 607.5.
        // Multiplying before dividing keeps precision that 1080 / 16 * 9 would lose, since that
        // gives 67 * 9 = 603.
        info.setHeight(String.valueOf(GwtKeyApp.getInstance().getdWidth() * 9 / 16));
        return info;
    }

    /**
     * Builds GoodsDetails from resultData's "detail" object and its "goodsPicture" array of image
     * strings. Both keys are required, because getJSONObject and getJSONArray throw when they are
     * missing. Every detail field is read with optString, so a missing field becomes an empty
     * string rather than a failure. The image list is set even when it is empty.
     */
    public static ResultBean getSkuGoodsDetailsInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    GoodsDetails details = new GoodsDetails();
                    JSONObject jsonDate = jsonObject.getJSONObject(RESULTDATA);
                    JSONObject object1 = jsonDate.getJSONObject("detail");
                    if (object1 != null) {
                        details.setName(object1.optString("name"));
                        details.setPrice(object1.optString("price"));
                        details.setImage(object1.optString("thumb"));
                        details.setId(object1.optString("id"));
                        details.setStock(object1.optString("stock"));
                        details.setContent(object1.optString("content"));
                    }

                    JSONArray object2 = jsonDate.getJSONArray("goodsPicture");
                    if (object2 != null) {
                        List<String> images = new ArrayList<String>();
                        if (object2.length() > 0) {
                            for (int i = 0; i < object2.length(); i++) {
                                // getString coerces each element to text, so the array is expected
                                // to hold plain path strings; an object element would arrive as
                                // its JSON text.
                                String image = object2.getString(i);
                                images.add(image);
                            }
                        }
                        details.setImageList(images);
                    }

                    resultBean.setResultData(details);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }


    /**
     * Reads the same response shape as getSkuGoodsDetailsInfo but more strictly. Every detail
     * field, including sec_title and the is_for, is_one and is_promo flags, is read with
     * getString, so any missing field throws and no details reach the bean. The image list is
     * attached only when goodsPicture has entries.
     */
    public static ResultBean getFmGoodsInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        GoodsDetails details = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {

                    JSONObject jsonDate = jsonObject.getJSONObject(RESULTDATA);
                    JSONObject object = jsonDate.getJSONObject("detail");
                    if (object != null) {
                        details = new GoodsDetails();
                        details.setId(object.getString("id"));
                        details.setName(object.getString("name"));
                        details.setSec_title(object.getString("sec_title"));
                        details.setIs_for(object.getString("is_for"));
                        details.setIs_one(object.getString("is_one"));
                        details.setIs_promo(object.getString("is_promo"));
                        details.setPrice(object.getString("price"));
                        details.setImage(object.getString("thumb"));
                        details.setContent(object.getString("content"));
                    }
                    // goodsPicture must exist even after detail parsed. If it is absent,
                    // getJSONArray throws after the details were built, and they are then not
                    // stored.
                    JSONArray object2 = jsonDate.getJSONArray("goodsPicture");
                    if ((object2 != null) && object2.length() > 0) {
                        List<String> images = new ArrayList<String>();
                        for (int i = 0; i < object2.length(); i++) {
                            String image = object2.getString(i);
                            images.add(image);
                        }
                        details.setImageList(images);
                    }
                    resultBean.setResultData(details);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getFmGoodsInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Maps resultData into a SkuAmountInfo of limit flags and amounts, and all seven keys are
     * required. getBoolean accepts JSON booleans and the strings "true" or "false" in any case.
     * Any other value, such as 1, throws and the bean keeps only its status.
     */
    public static ResultBean getSkuCheckAmount(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    SkuAmountInfo info = new SkuAmountInfo();
                    info.setOpenLimit(jsonData.getBoolean("amountlimit"));
                    info.setOver(jsonData.getBoolean("isOver"));
                    info.setMax_amount(jsonData.getString("max_amount"));
                    info.setAmount(jsonData.getString("amount"));
                    info.setPoint_amount(jsonData.getString("point_amount"));
                    info.setMax_point_amount(jsonData.getString("max_point_amount"));
                    info.setPointOver(jsonData.getBoolean("isPointOver"));
                    resultBean.setResultData(info);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuCheckAmount-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Parses an array resultData of store categories into MainMenuItem entries. Missing fields
     * default to empty strings, and sort defaults to "1". An empty array stores a null list rather
     * than an empty one, so callers must handle null.
     */
    public static ResultBean getStoreCategory(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    LinkedList<MainMenuItem> items = null;
                    JSONArray jsonData = jsonObject.getJSONArray(RESULTDATA);
                    if (jsonData != null) {
                        if (jsonData.length() > 0) {
                            items = new LinkedList<MainMenuItem>();
                            for (int i = 0; i < jsonData.length(); i++) {
                                MainMenuItem item = new MainMenuItem();
                                JSONObject object = jsonData.getJSONObject(i);
                                item.setId(object.optString("id", ""));
                                item.setTitle(object.optString("name", ""));
                                item.setSort(object.optString("sort", "1"));
                                item.setIcon(object.optString("storeCateImg", ""));
                                items.addLast(item);
                            }
                        }
                    }
                    resultBean.setResultData(items);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getStoreCategory-jsonString:" + jObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Parses an array resultData of delivery addresses. The ids, contact name (real_name), mobile,
     * street and default flag are required, while the three region names default to empty strings.
     * An empty array stores null.
     */
    public static ResultBean getAddressList(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    LinkedList<AddressInfo> list = null;
                    JSONArray jsonData = jsonObject.getJSONArray(RESULTDATA);
                    if (jsonData != null) {
                        if (jsonData.length() > 0) {
                            list = new LinkedList<AddressInfo>();
                            for (int i = 0; i < jsonData.length(); i++) {
                                AddressInfo addressInfo = new AddressInfo();
                                JSONObject object = jsonData.getJSONObject(i);
                                addressInfo.setId(object.getString("id"));
                                addressInfo.setName(object.getString("real_name"));
                                addressInfo.setMobile(object.getString("mobile"));
                                addressInfo.setAddress(object.getString("street"));
                                addressInfo.setIsDefault(object.getString("default"));
                                // province_id is stored in the parent id field, next to the city
                                // and district ids.
                                addressInfo.setParent_id(object.getString("province_id"));
                                addressInfo.setCity_id(object.getString("city_id"));
                                addressInfo.setDistrict_id(object.getString("district_id"));
                                addressInfo.setProvince_name(object.optString("province_name", ""));
                                addressInfo.setCity_name(object.optString("city_name", ""));
                                addressInfo.setDistrict_name(object.optString("district_name", ""));
                                list.addLast(addressInfo);
                            }
                        }
                    }
                    resultBean.setResultData(list);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getAddressList-jsonString:" + jObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Produces the same AddressInfo list as getAddressList from a response with different keys:
     * contactName, mobileNo (stored through setMobileNO rather than setMobile), isDefault, and
     * province, city and district. An empty array stores null.
     */
    public static ResultBean getNewAddressList(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    LinkedList<AddressInfo> list = null;
                    JSONArray jsonData = jsonObject.getJSONArray(RESULTDATA);
                    if (jsonData != null) {
                        if (jsonData.length() > 0) {
                            list = new LinkedList<AddressInfo>();
                            for (int i = 0; i < jsonData.length(); i++) {
                                AddressInfo addressInfo = new AddressInfo();
                                JSONObject object = jsonData.getJSONObject(i);
                                addressInfo.setId(object.getString("id"));
                                addressInfo.setName(object.getString("contactName"));
                                addressInfo.setMobileNO(object.getString("mobileNo"));
                                addressInfo.setAddress(object.getString("street"));
                                addressInfo.setIsDefault(object.getString("isDefault"));
                                // Each of the three region values is stored twice, as the id
                                // through getString and as the name through optString, so both
                                // fields hold the same text for a present key.
                                addressInfo.setParent_id(object.getString("province"));
                                addressInfo.setCity_id(object.getString("city"));
                                addressInfo.setDistrict_id(object.getString("district"));
                                addressInfo.setProvince_name(object.optString("province", ""));
                                addressInfo.setCity_name(object.optString("city", ""));
                                addressInfo.setDistrict_name(object.optString("district", ""));
                                list.addLast(addressInfo);
                            }
                        }
                    }
                    resultBean.setResultData(list);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getAddressList-jsonString:" + jObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Parses an array resultData of selectable entries that carry only id and name, both required,
     * into AddressInfo objects; every other field stays unset. An empty array stores null.
     */
    public static ResultBean getSelectAddress(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    LinkedList<AddressInfo> list = null;
                    JSONArray jsonData = jsonObject.getJSONArray(RESULTDATA);
                    if (jsonData != null) {
                        if (jsonData.length() > 0) {
                            list = new LinkedList<AddressInfo>();
                            for (int i = 0; i < jsonData.length(); i++) {
                                AddressInfo addressInfo = new AddressInfo();
                                JSONObject object = jsonData.getJSONObject(i);
                                addressInfo.setId(object.getString("id"));
                                addressInfo.setName(object.getString("name"));
                                list.addLast(addressInfo);
                            }
                        }
                    }
                    resultBean.setResultData(list);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSelectAddress-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Maps the created order into a PayOrderInfo: "id" becomes the order id and "code" the order
     * number. Every key is optional; a missing amount becomes "0" and a missing store name an
     * empty string.
     */
    public static ResultBean getOrderSubmit(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    PayOrderInfo order = new PayOrderInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    order.setOrderId(jsonData.optString("id"));
                    order.setOrderNum(jsonData.optString("code"));
                    order.setCreate_time(jsonData.optString("create_time"));
                    order.setAmount(jsonData.optString("amount", "0"));
                    order.setStore_name(jsonData.optString("store_name", ""));
                    resultBean.setResultData(order);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getOrderSubmit-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a SkuOrderItem from four optional parts of resultData: detail, storeInfo, orderGoods
     * and address, plus server_time and order_canceltime. A part is skipped when absent or JSON
     * null. A required field missing inside a present part throws and discards the whole order.
     */
    public static ResultBean getSkuOrderDetails(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull(RESPONSE)) {
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jObject);
                resultBean = new ResultBean();
                if (!jObject.isNull(RESULTDATA)) {
                    SkuOrderItem orderItem = new SkuOrderItem();
                    JSONObject jsonData = jObject.getJSONObject(RESULTDATA);

                    // detail must be parsed before storeInfo, because the store branch below reads
                    // the order type set from detail's "type".
                    if (!jsonData.isNull("detail")) {
                        JSONObject objectDt = jsonData.getJSONObject("detail");
                        orderItem.setId(objectDt.getString("id"));
                        orderItem.setOrderState(objectDt.getString("status_name"));
                        orderItem.setMachine_take_type(objectDt.optString("machine_take_type", "0"));
                        orderItem.setPayAmount(objectDt.optString("pay_price", "0"));
                        orderItem.setMoneyTotal(objectDt.optString("total_price", "0"));
                        orderItem.setCode(objectDt.getString("code"));
                        orderItem.setGoods_code(objectDt.getString("goods_code"));
                        orderItem.setSendTime(objectDt.optString("shipping_time", "0"));
                        orderItem.setRemark(objectDt.optString("remark", ""));
                        orderItem.setSeller_remark(objectDt.optString("seller_remark", ""));
                        orderItem.setType(objectDt.getString("type"));
                        orderItem.setShippingType(objectDt.getString("shipping_type"));
                        orderItem.setState(objectDt.getString("status"));
                        orderItem.setCreate_time(objectDt.getString("create_time"));
                        orderItem.setSendCost(objectDt.optString("shipping_fee", "0"));
                        orderItem.setDelivery_mobile(objectDt.optString("dc_mobile", ""));
                        orderItem.setPay_time(objectDt.getString("pay_time"));
                        orderItem.setUserMobile(objectDt.optString("mobile", ""));
                    }

                    if (!jsonData.isNull("storeInfo")) {
                        SkuStoreItem storeItem = new SkuStoreItem();
                        JSONObject objectSto = jsonData.getJSONObject("storeInfo");
                        // Type "1" names the store from store_name and uses street and logo. Type
                        // "2" uses an optional machine_name with address and thumb. Types "3" and
                        // "5" require machine_name. Any other type sets no name, address or image.
                        if (TextUtils.equals("1", orderItem.getType())) {
                            storeItem.setName(objectSto.optString("store_name", ""));
                            storeItem.setAddress(objectSto.optString("street", ""));
                            storeItem.setTime(objectSto.optString("open_time", ""));
                            storeItem.setImgUrl(objectSto.optString("logo", ""));

                        } else if (TextUtils.equals("2", orderItem.getType())) {
                            storeItem.setName(objectSto.optString("machine_name", ""));
                            storeItem.setAddress(objectSto.optString("address", ""));
                            storeItem.setImgUrl(objectSto.optString("thumb", ""));

                        } else if (TextUtils.equals("3", orderItem.getType())||TextUtils.equals("5", orderItem.getType())) {
                            storeItem.setName(objectSto.getString("machine_name"));
                            storeItem.setAddress(objectSto.optString("address", ""));
                            storeItem.setImgUrl(objectSto.optString("thumb", ""));
                        }
                        // Common store fields follow the type branch. open_time is read again with
                        // the same default, so type "1" ends with the same value and the other
                        // types get it too.
                        storeItem.setId(objectSto.getString("id"));
                        storeItem.setType(objectSto.optString("stype"));
                        storeItem.setDeliveryMin(objectSto.optString("delivery_mini_amount", "0"));
                        storeItem.setTime(objectSto.optString("open_time", ""));

                        storeItem.setDelivery_time(objectSto.optString("delivery_time", ""));
                        storeItem.setDeliveryFee(objectSto.optString("delivery_fee", "0"));
                        storeItem.setDelivery_start_amount(objectSto.optString("delivery_start_amount", "0"));
                        storeItem.setIsDelivery(objectSto.optString("is_delivery","0"));
                        storeItem.setMobile(objectSto.getString("mobile"));
                        storeItem.setProvince_name(objectSto.getString("province_name"));
                        storeItem.setCity_name(objectSto.getString("city_name"));
                        storeItem.setDistrict_name(objectSto.getString("district_name"));

                        orderItem.setStoreItem(storeItem);
                    }
                    // The goods list is attached only when orderGoods has entries.
                    if (!jsonData.isNull("orderGoods")) {
                        JSONArray arrayOd = jsonData.getJSONArray("orderGoods");
                        if (arrayOd != null) {
                            if (arrayOd.length() > 0) {
                                List<SkuGoodsItem> goodsItems = new ArrayList<SkuGoodsItem>();
                                for (int i = 0; i < arrayOd.length(); i++) {
                                    SkuGoodsItem goodsItem = new SkuGoodsItem();
                                    // optJSONObject returns null for a non-object element. The
                                    // getString below then throws a NullPointerException, which is
                                    // caught like any other failure.
                                    JSONObject object = arrayOd.optJSONObject(i);
                                    // The keys are crossed here: the order line's "sgid" becomes
                                    // the item id and its own "id" becomes the gid. "num" is the
                                    // ordered quantity, stored as amount.
                                    goodsItem.setId(object.getString("sgid"));
                                    goodsItem.setGid(object.getString("id"));
                                    goodsItem.setName(object.getString("name"));
                                    goodsItem.setPrice(object.getString("price"));
                                    goodsItem.setAmount(object.getString("num"));
                                    goodsItems.add(goodsItem);
                                }
                                orderItem.setGoodsItem(goodsItems);
                            }
                        }
                    }

                    // server_time defaults to "0", as text, when the response has none.
                    orderItem.setServer_time(jsonData.optString("server_time", "0"));
                    // The cancel time falls back to "600" when the key is missing or empty. For
                    // example, an absent key gives "600" and "300" stays "300".
                    if (!jsonData.has("order_canceltime") || jsonData.getString("order_canceltime") == null || "".equals(jsonData.getString("order_canceltime"))) {
                        orderItem.setOrder_canceltime("600");
                    } else {
                        orderItem.setOrder_canceltime(jsonData.getString("order_canceltime"));
                    }
                    //客户收货地址信息
                    if (!jsonData.isNull("address")) {
                        // Inside a present address object, real_name, street, mobile and
                        // district_name are all required.
                        JSONObject objectAdd = jsonData.getJSONObject("address");
                        orderItem.setConsumeName(objectAdd.getString("real_name"));
                        orderItem.setConsumeAdd(objectAdd.getString("street"));
                        orderItem.setConsumeTel(objectAdd.getString("mobile"));
                        orderItem.setConsumeDistrict(objectAdd.getString("district_name"));
                    }
                    resultBean.setResultData(orderItem);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuOrderDetails-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Parses an array resultData of stores into SkuStoreItem objects. It uses the same type
     * branches as getSkuStoreList, but reads no preferential offers, goods previews or category
     * images, and it requires id. An empty array stores a null list.
     */
    public static ResultBean getFmStoreList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull(RESPONSE)) {
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jObject);
                resultBean = new ResultBean();
                if (!jObject.isNull(RESULTDATA)) {
                    JSONArray jsonArray = jObject.getJSONArray(RESULTDATA);
                    LinkedList<SkuStoreItem> skuStoreItems = null;
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            skuStoreItems = new LinkedList<SkuStoreItem>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SkuStoreItem storeItem = new SkuStoreItem();
                                JSONObject jobject = jsonArray.getJSONObject(i);
                                storeItem.setId(jobject.getString("id"));
                                storeItem.setName(jobject.getString("name"));
                                storeItem.setType(jobject.getString("stype"));
                                storeItem.setIsDelivery(jobject.optString("is_delivery","0"));
                                storeItem.setDistance(jobject.getString("distance"));
                                storeItem.setCategory_id(jobject.getString("category_id"));
                                storeItem.setProvince_name(jobject.getString("province_name"));
                                storeItem.setCity_name(jobject.getString("city_name"));
                                storeItem.setDistrict_name(jobject.getString("district_name"));

                                // The same stype rules as the store list: type "1" requires
                                // open_time and mobile, types "2", "3" and "5" require address,
                                // and any other type leaves image and address unset.
                                if (TextUtils.equals(jobject.getString("stype"), "1")) {
                                    storeItem.setImgUrl(jobject.optString("logo", ""));
                                    storeItem.setAddress(jobject.optString("street", ""));
                                    storeItem.setTime(jobject.getString("open_time"));
                                    storeItem.setDeliveryFee(jobject.optString("delivery_fee", "0"));
                                    storeItem.setDeliveryMin(jobject.optString("delivery_mini_amount", "0"));
                                    storeItem.setMax_amount_preday(jobject.optString("max_amount_preday", "0"));
                                    storeItem.setDelivery_start_amount(jobject.optString("delivery_start_amount", "0"));
                                    storeItem.setMobile(jobject.getString("mobile"));

                                } else if (TextUtils.equals(jobject.getString("stype"), "2")) {
                                    storeItem.setAddress(jobject.getString("address"));
                                    storeItem.setImgUrl(jobject.optString("thumb", ""));

                                } else if (TextUtils.equals(jobject.getString("stype"), "3")||TextUtils.equals(jobject.getString("stype"), "5")) {
                                    storeItem.setAddress(jobject.getString("address"));
                                    storeItem.setImgUrl(jobject.optString("thumb", ""));
                                    storeItem.setIs_for(jobject.optString("is_for", "0"));
                                    storeItem.setIs_promo(jobject.optString("is_promo", "0"));
                                    storeItem.setIs_one(jobject.optString("is_one", "0"));
                                }

                                skuStoreItems.addLast(storeItem);

                            }
                        }
                    }

                    resultBean.setResultData(skuStoreItems);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getFmStoreList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a BuyPointsInfo from resultData.pointGoodsList, reading the "new" array when present
     * and otherwise "old". Unlike the pointSelling block in getSkuStoreGoodsInfo, it keeps every
     * package regardless of stock, stores amount_pay unformatted and sets no member status. All
     * package fields are optional.
     */
    public static ResultBean getSkuOfficialPointList(JSONObject jsonObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        // Created before the try, so a resultData without pointGoodsList still yields an info with
        // no package list.
        BuyPointsInfo pointsInfo = new BuyPointsInfo();
        LinkedList<BuyPointsItem> pointsItems = new LinkedList<BuyPointsItem>();
        try {

            if (!jsonObject.isNull(RESPONSE)) {
                JSONObject jObject = jsonObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jObject);
                resultBean = new ResultBean();
                if (!jObject.isNull(RESULTDATA)) {
                    JSONObject jsonDate = jObject.getJSONObject(RESULTDATA);
                    if (jsonDate.has("pointGoodsList")) {
                        JSONObject bObject = jsonDate.getJSONObject("pointGoodsList");
                        if ((bObject.has("new") || bObject.has("old"))) {
                            JSONArray array = null;
                            if (bObject.has("new")) {
                                array = bObject.getJSONArray("new");
                            } else if (bObject.has("old")) {
                                array = bObject.getJSONArray("old");
                            }
                            if (array != null) {
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        BuyPointsItem item = new BuyPointsItem();
                                        JSONObject object = array.getJSONObject(i);
                                        item.setId(object.optString("id"));
                                        item.setName(object.optString("title"));
                                        item.setInfo(object.optString("remark"));
                                        item.setGiftPoints(object.optString("point_give", "0"));
                                        item.setAmount(object.optString("amount_pay", "0"));
                                        item.setPercent(String.valueOf(object.optString("percent", "")));
                                        pointsItems.addLast(item);
                                    }
                                    // The package list is attached only when the chosen array has
                                    // entries; an empty array leaves the info without one.
                                    pointsInfo.setPointsItems(pointsItems);
                                }
                            }
                        }
                    }
                    resultBean.setResultData(pointsInfo);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuOfficialPointList-jsonString:" + jsonObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }


    /**
     * Maps a points purchase order into PayOrderInfo: total_price becomes the amount and
     * first_consume defaults to "0". All keys are optional.
     */
    public static ResultBean getPointsOrderSubmit(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    PayOrderInfo order = new PayOrderInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    order.setOrderId(jsonData.optString("id"));
                    order.setOrderNum(jsonData.optString("code"));
                    order.setAmount(jsonData.optString("total_price", "0"));
                    order.setFirst_consume(jsonData.optString("first_consume", "0"));
                    resultBean.setResultData(order);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getPointsOrderSubmit-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a ReturnPointInfo from the server time and an optional "list" of returned-points
     * records, every record field optional. When "list" is present but empty, an empty list is
     * set; when it is absent, none is set.
     */
    public static ResultBean getReturnPointsList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    ReturnPointInfo info = new ReturnPointInfo();
                    info.setServer_time(jsonData.optString("server_time"));
                    if (jsonData.has("list")) {
                        JSONArray jsonArray = jsonData.getJSONArray("list");
                        if (jsonArray != null) {
                            LinkedList<ReturnPointItem> items = new LinkedList<ReturnPointItem>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ReturnPointItem item = new ReturnPointItem();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    item.setId(object.optString("id"));
                                    item.setOrderId(object.optString("order_id"));
                                    item.setToScore(object.optString("to_score"));
                                    item.setToAmount(object.optString("to_amount"));
                                    item.setToTime(object.optString("to_time"));
                                    item.setStatus(object.optString("status"));
                                    item.setStatusName(object.optString("status_name"));

                                    items.addLast(item);
                                }
                            }
                            info.setList(items);
                        }
                    }
                    resultBean.setResultData(info);

                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("Json2JavaAdapter-getSkuUserAmountDetail-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Maps identity verification data into AuthenticateInfo, with the "identification" value going
     * into the id field. Missing keys become empty strings, so a missing resultData object is the
     * only failure.
     */
    public static ResultBean getAuthenticateInfo(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    AuthenticateInfo info = new AuthenticateInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    info.setRealName(jsonData.optString("real_name"));
                    info.setId(jsonData.optString("identification"));
                    info.setBankCardNumber(jsonData.optString("bank_card_number"));
                    info.setMobile(jsonData.optString("mobile"));
                    info.setStatus(jsonData.optString("status"));
                    info.setStatusName(jsonData.optString("status_name"));
                    resultBean.setResultData(info);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getAuthenticateInfo-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds PointsDetailsInfo from last month's and this month's balances, each defaulting to
     * "0", and an optional dataList of transactions. An empty dataList sets an empty list.
     */
    public static ResultBean getPointsDetailsList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    PointsDetailsInfo info = new PointsDetailsInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    info.setLastMonthBalance(jsonData.optString("lastMonthBalance", "0"));
                    info.setThisMonthBalance(jsonData.optString("thisMonthBalance", "0"));
                    if (jsonData.has("dataList")) {
                        JSONArray jsonArray = jsonData.getJSONArray("dataList");
                        if (jsonArray != null) {
                            List<PointsDetailsItem> items = new ArrayList<PointsDetailsItem>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    PointsDetailsItem item = new PointsDetailsItem();
                                    // order_code fills both the item id here and the order code
                                    // below. The amount fields default to "0.00" as text.
                                    item.setId(object.optString("order_code"));
                                    item.setTradeName(object.optString("operate", ""));
                                    item.setTime(object.optString("create_time"));
                                    item.setCurBalance(object.optString("current_balance", "0.00"));
                                    item.setDebitAmount(object.optString("debit_amount", "0.00"));
                                    item.setCreditAmount(object.optString("credit_amount", "0.00"));
                                    item.setTradeAmount(object.optString("amount", "0.00"));
                                    item.setOrder_code(object.optString("order_code", ""));
                                    items.add(item);
                                }
                            }
                            info.setPointsDetailsItems(items);
                        }
                    }
                    resultBean.setResultData(info);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getPointsDetailsList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Reads only kefu_mobile from resultData into the config bean's sku_phone, defaulting to an
     * empty string.
     */
    public static ResultBean getSkuConfig(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    BasicConfigBean configBean = new BasicConfigBean();
                    configBean.setSku_phone(jsonData.optString("kefu_mobile", ""));
                    resultBean.setResultData(configBean);
                }
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getSkuConfig-jsonString:" + jObject.toString()
                    + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Returns resultData as plain text: optString coerces any value, so an object in resultData
     * arrives as its JSON text. The status map is filled after the data, which cannot fail here
     * once resultData is present.
     */
    public static ResultBean checkSkuPointsPayOrder(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    String dialogType = jsonObject.optString(RESULTDATA, "");
                    resultBean.setResultData(dialogType);
                }
                resultSet = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-checkSkuPointsPayOrder-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Maps the store's quick-pay settings into ZgQuickPayInfo. Every field is optional and
     * defaults to "0", except store_name, which defaults to empty. The status is copied only after
     * the data, so a resultData that is not an object throws first, and the bean then has neither
     * data nor result code and reason.
     */
    public static ResultBean getZgQuickPayInfo(JSONObject jObject) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                ZgQuickPayInfo info = new ZgQuickPayInfo();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    info.setStore_name(jsonData.optString("store_name", ""));
                    info.setQuick_pay(jsonData.optString("quick_pay", "0"));
                    info.setDiscount_type(jsonData.optString("discount_type", "0"));
                    info.setDiscount_start_amount(jsonData.optString("discount_start_amount", "0"));
                    info.setDiscount_amount(jsonData.optString("discount_amount", "0"));
                    info.setDiscount_max_amount(jsonData.optString("discount_max_amount", "0"));
                    info.setDiscount_ratio(jsonData.optString("discount_ratio", "0"));
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-getZgQuickPayInfo-jsonString:" + jObject.toString() + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Maps a created quick-pay order into PayOrderInfo, with actualAmount stored as the amount.
     * id, code, create_time and actualAmount are required. A missing one throws before
     * setResultSet runs, so the returned bean then carries neither data nor result code and
     * reason. Freight defaults to "0".
     */
    public static ResultBean createQuickOrder(JSONObject jObject) {

        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultBean = new ResultBean();
                PayOrderInfo info = new PayOrderInfo();
                if (!jsonObject.isNull(RESULTDATA)) {
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    info.setOrderId(jsonData.getString("id"));
                    info.setOrderNum(jsonData.getString("code"));
                    info.setCreate_time(jsonData.getString("create_time"));
                    info.setStore_name(jsonData.optString("store_name", ""));
                    info.setAmount(jsonData.getString("actualAmount"));
                    info.setFreight(jsonData.optString("freight", "0"));
                    resultBean.setResultData(info);
                }
                resultSet = setResultSet(jsonObject);
            }
        } catch (Exception e) {
            LogManager.writeErrorLog("JsonHandleAdapter-createQuickOrder-json:" + jObject.toString() + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;
    }

    /**
     * Builds a ServerCodeInfo from resultData's required "list" array plus totalCount and
     * usableTotalCount, which default to empty strings. Each code's fields are optional and
     * default to empty strings.
     */
    public static ResultBean getServerCodeList(String jsonString) {
        ResultBean resultBean = null;
        Map<String, Object> resultSet = null;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull(RESPONSE)) {
                JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
                resultSet = setResultSet(jsonObject);
                resultBean = new ResultBean();
                if (!jsonObject.isNull(RESULTDATA)) {
                    ServerCodeInfo serverCodeInfo = new ServerCodeInfo();
                    JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
                    JSONArray jsonArray = jsonData.getJSONArray("list");
                    serverCodeInfo.setTotalCount(jsonData.optString("totalCount", ""));
                    serverCodeInfo.setUsableTotalCount(jsonData.optString("usableTotalCount", ""));
                    LinkedList<ServerCodeInfo.ServerCode> serverCodeList = new LinkedList<ServerCodeInfo.ServerCode>();
                    // The code list is attached only when the array has entries. An empty array
                    // leaves the info with its totals but no list.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ServerCodeInfo.ServerCode serverCode = new ServerCodeInfo.ServerCode();
                            JSONObject serverObject = jsonArray.getJSONObject(i);
                            serverCode.setSkuCode(serverObject.optString("skuCode", ""));
                            serverCode.setCode(serverObject.optString("code", ""));
                            serverCode.setStatus(serverObject.optString("status", ""));
                            serverCode.setOrderCode(serverObject.optString("orderCode", ""));
                            serverCodeList.add(serverCode);
                        }
                        serverCodeInfo.setList(serverCodeList);
                    }
                    resultBean.setResultData(serverCodeInfo);
                }
            }
        } catch (Exception e) {

            LogManager.writeErrorLog("JsonHandleAdapter-getServerCodeList-jsonString:" + jsonString + "The Exception is" + e.getMessage());
        }
        setCommon(resultBean, resultSet);
        return resultBean;

    }
}
