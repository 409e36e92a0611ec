package com.bellavio.microbusiness.service;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 接口网络请求
 */
public interface HttpService {

    /**
     * 获取店铺配置
     */
    @FormUrlEncoded
    @POST("/cStore/getConfig")
    Call<JSONObject> skuConfig(@FieldMap Map<String, String> map);


    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("/cAdvert/getone")
    Call<JSONObject> getAdvertDate(@FieldMap Map<String, String> map);

    //获取购买积分详细信息
    @FormUrlEncoded
    @POST("/cGuadan/officialScoreList")
    Observable<JSONObject> loadBuyPointsInfo(@FieldMap Map<String, String> map);

    /**
     * 搜索关键字查询
     */
    @FormUrlEncoded
    @POST("/cGoods/searchV3")
    Observable<JSONObject> searchKeyword(@FieldMap Map<String, String> map);

    /**
     * 查询下单费用
     */
    @FormUrlEncoded
    @POST("/cOrder/checkOrder")
    Observable<JSONObject> checkOrderDiscount(@FieldMap Map<String, String> map);

    /**
     * 创建快速订单
     */
    @FormUrlEncoded
    @POST("/cOrder/createQuickOrder")
    Observable<JSONObject> createQuickOrder(@FieldMap Map<String, String> map);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/cOrder/detail")
    Observable<JSONObject> orderDetails(@FieldMap Map<String, String> map);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/cOrder/cancel")
    Observable<JSONObject> cancelOrder(@FieldMap Map<String, String> map);

    /**
     * 检测地址列表
     */
    @FormUrlEncoded
    @POST("/CMember/AddressList")
    Observable<JSONObject> checkAddressList(@FieldMap Map<String, String> map);

    /**
     * 超市商品详情
     */
    @FormUrlEncoded
    @POST("/cOrder/getSupermarketInfo")
    Observable<JSONObject> getZgGoodsInfo(@FieldMap Map<String, String> map);

    /**
     * 获取店铺分类列表
     */
    @FormUrlEncoded
    @POST("/cStore/storeCategory")
    Observable<JSONObject> getStoreCategoryList(@FieldMap Map<String, String> map);

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("/cOrder/grabOrder")
    Observable<JSONObject> grabOrder(@FieldMap Map<String, String> map);

    //修改在线状态
    @FormUrlEncoded
    @POST("/cMember/changeOnOffOnline")
    Observable<JSONObject> changeOnOffOnline(@FieldMap Map<String, String> map);

    /**
     * 预付款
     */
    @FormUrlEncoded
    @POST("/ghtPay/prePayment")
    Observable<JSONObject> ghtPrePay(@FieldMap Map<String, String> map);

    /**
     * 支付结果查询
     */
    @FormUrlEncoded
    @POST("/ghtPay/checkOrder")
    Observable<JSONObject> ghtPayResult(@FieldMap Map<String, String> map);

}
