/*
 * Declares Retrofit endpoints for store configuration, adverts, goods search, points, orders,
 * account and addresses. Each method sends its map as form-encoded POST fields. The first two
 * return a Call<JSONObject> that the caller must execute or enqueue, and the rest return RxJava
 * Observables that send the request when subscribed.
 */
package com.dratetix.microbusiness.net.service;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths starting with "/" resolve against the host root of the Retrofit base URL and drop any path
 * it has, while "cAccount/getBdmNum" resolves relative to the base URL's path. A null key or value
 * in a field map makes Retrofit throw when the request is built. JSONObject results need a
 * matching converter on the Retrofit instance.
 */
public interface HttpService {

    /**
     * 零售广告图片更新
     */
    @FormUrlEncoded
    @POST("/cAdvert/getone")
    Call<JSONObject> getAdvertDate(@FieldMap Map<String, String> map);

    /**
     * 超市配置接口
     */
    @FormUrlEncoded
    @POST("/cStore/getConfig")
    Call<JSONObject> skuConfig(@FieldMap Map<String, String> map);

    /**
     * 请求服务代码接口
     */
    @FormUrlEncoded
    @POST("cAccount/getBdmNum")
    Observable<JSONObject> getServerCodes(@FieldMap Map<String, String> map);
    /**
     * 附近超市店铺分类列表
     */
    @FormUrlEncoded
    @POST("/cStore/storeCategory")
    Observable<JSONObject> getStoreCategoryList(@FieldMap Map<String, String> map);
    /**
     * 关键字搜索
     */
    @FormUrlEncoded
    @POST("/cGoods/searchV3")
    Observable<JSONObject> searchKeyword(@FieldMap Map<String, String> map);
    /**
     * 用户开通关闭超市接口
     */
    @FormUrlEncoded
    @POST("/cMember/changeOnOffOnline")
    Observable<JSONObject> changeOnOffOnline(@FieldMap Map<String, String> map);

    /**
     * supermarket==加载拥有的购买积分面值
     */
    @FormUrlEncoded
    @POST("/cGuadan/officialScoreList")
    Observable<JSONObject> loadBuyPointsInfo(@FieldMap Map<String, String> map);
    /**
     * 校验订单
     */
    @FormUrlEncoded
    @POST("/cOrder/checkOrder")
    Observable<JSONObject> checkOrderDiscount(@FieldMap Map<String, String> map);
    /**
     * supermarket==订单详情
     */
    @FormUrlEncoded
    @POST("/cOrder/detail")
    Observable<JSONObject> orderDetails(@FieldMap Map<String, String> map);
    /**
     * supermarket=创建订单
     */
    @FormUrlEncoded
    @POST("/cOrder/createQuickOrder")
    Observable<JSONObject> createQuickOrder(@FieldMap Map<String, String> map);
    /**
     * supermarket===抢单接口
     */
    @FormUrlEncoded
    @POST("/cOrder/grabOrder")
    Observable<JSONObject> grabOrder(@FieldMap Map<String, String> map);

    /**
     * supermarket==超市获取自取门店列表
     */
    @FormUrlEncoded
    @POST("/cOrder/getSupermarketInfo")
    Observable<JSONObject> getZgGoodsInfo(@FieldMap Map<String, String> map);



    /**
     * 获取收货地址列表
     */
    @FormUrlEncoded
    @POST("/CMember/AddressList")
    Observable<JSONObject> checkAddressList(@FieldMap Map<String, String> map);

    /**
     * 取消订单接口
     */
    @FormUrlEncoded
    @POST("/cOrder/cancel")
    Observable<JSONObject> cancelOrder(@FieldMap Map<String, String> map);

}
