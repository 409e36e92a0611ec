/*
 * Declares the customer-service backend endpoints as form-encoded POSTs whose paths resolve
 * against the Retrofit client's base URL. Endpoints returning Observable run when subscribed, as
 * BasicConfig does for getToken through RetrofitManage; those returning Call do nothing until
 * execute or enqueue is called on them.
 */
package com.dratetix.cs.net.service;

import com.dratetix.cs.bean.AnswerByIdBean;
import com.dratetix.cs.bean.AnswerMessage;
import com.dratetix.cs.bean.CategoryQuestionBean;
import com.dratetix.cs.bean.QueryByDataKeyBean;
import com.dratetix.cs.bean.ReceiveMsgBean;
import com.dratetix.cs.bean.SendMsgBean;
import com.dratetix.cs.bean.ServicePhoneBean;
import com.dratetix.cs.bean.SetDataBean;
import com.dratetix.cs.bean.TokenBean;
import com.dratetix.cs.bean.UserAgreeBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpService {
    /**
     * Sends token and id as separate form fields; the int id is written as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/keySentences/adm/queryByID")
    Observable<AnswerByIdBean> getAnswer(@Field("token") String token, @Field("id") int id);

    //获取是否同意用户协议
    @FormUrlEncoded
    @POST("api/keySentences/adm/userAgree")
    Observable<UserAgreeBean> getUserIfAgree(@FieldMap Map<String, String> fieldMap);

    //获取token
    @FormUrlEncoded
    @POST("api/token/adm/getToken")
    Observable<TokenBean> getToken(@FieldMap Map<String, String> fieldMap);

    //获取系统的常见问题列表
    @FormUrlEncoded
    @POST("api/category/adm/queryCategoriesAndQuestionsByParentID")
    Observable<CategoryQuestionBean> getCategoryAndQuestion(@Field("token") String token, @Field("parentID") int categoryID);

    //获取答案列表
    @FormUrlEncoded
    @POST("api/keySentences/adm/getAnswerMessages")
    Call<AnswerMessage> getAnswerMessages(@FieldMap Map<String, String> fieldMap);

    /**
     * Each map entry becomes one form field; Retrofit rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("api/ClientData/runt/queryByDataKey")
    Observable<QueryByDataKeyBean> queryByDataKey(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("api/ClientData/runt/SetData")
    Call<SetDataBean> SetData(@FieldMap Map<String, String> fieldMap);

    //用户发送问题
    @FormUrlEncoded
    @POST("api/keySentences/adm/sendQuestion")
    Call<SendMsgBean> userSendQuestion(@FieldMap Map<String, String> fieldMap);

    //用户获取离线消息
    @FormUrlEncoded
    @POST("api/keySentences/adm/getAnswerMessages")
    Call<ReceiveMsgBean> queryMessage(@FieldMap Map<String, String> fieldMap);

    //获取客服信息
    @FormUrlEncoded
    @POST("api/CustomerServicePhone/adm/queryTelByChannelID")
    Observable<ServicePhoneBean> getServicePhone(@Field("token") String token, @Field("channelID") int channelID);
}
