/*
 * Retrofit declaration of the app's form-encoded POST endpoints, where each Map is sent as form
 * fields. The Observable methods issue their request only when subscribed. checkToken instead
 * returns a Call, which the caller must execute or enqueue. Every path begins with a slash, so
 * Retrofit resolves it from the host root of the base URL rather than under the base URL's path.
 */
package com.dratetix.yjg.net.service;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpService {

    @FormUrlEncoded
    @POST("/token/login")
    Observable<JSONObject> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Map/GetGtList")
    Observable<JSONObject> searchGWT(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/token/ConsumptionFlags")
    Observable<JSONObject> getConsumptionFlags(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/token/CheckToken")
    Call<JSONObject> checkToken(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/token/checkversion")
    Observable<JSONObject> checkVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/ghtPay/prePayment")
    Observable<JSONObject> ghtPrePay(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/ghtPay/checkOrder")
    Observable<JSONObject> ghtPayResult(@FieldMap Map<String, String> params);
}
