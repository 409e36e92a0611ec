package com.dratetix.sku.net.service;

import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.microbusiness.data.bean.ApproveByMerchantListBean;
import com.dratetix.microbusiness.data.bean.ApproveByOperateCenterListBean;
import com.dratetix.microbusiness.data.bean.BindServiceCodeInfo;
import com.dratetix.microbusiness.data.bean.CommissionSaleProductList;
import com.dratetix.microbusiness.data.bean.DetailByCodebean;
import com.dratetix.microbusiness.data.bean.MerchantInfoBean;
import com.dratetix.microbusiness.data.bean.PaymentChangeList;
import com.dratetix.microbusiness.data.bean.SKUAdverBean;
import com.dratetix.microbusiness.data.bean.SKUMainMenuItem;
import com.dratetix.microbusiness.data.bean.SKUProductList;
import com.dratetix.microbusiness.data.bean.ServiceCodeInfoResp;
import com.dratetix.microbusiness.data.bean.SkuOrderInfo;
import com.dratetix.microbusiness.data.bean.StoreApplyInfo;
import com.dratetix.sku.bean.AddressListInfo;
import com.dratetix.sku.bean.SkuAccountInfo;
import com.dratetix.sku.bean.SkuConsumeRecordsInfo;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.yjg.data.bean.ApkInfo;
import com.dratetix.yjg.data.bean.LoginInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Endpoints of the shop service that SkuRetrofitManage builds. Request bodies are JSON built by
 * the callers (HttpsInterfaceManager and the shop screens); every answer is a SkuBaseResponse.
 */
public interface SkuHttpService {

    @POST("/api/User/Login")
    Observable<SkuBaseResponse<LoginInfo>> userLogin(@Body RequestBody body);

    @POST("/api/User/Register")
    Observable<SkuBaseResponse<String>> userRegister(@Body RequestBody body);

    @POST("/api/User/ResetPassword")
    Call<SkuBaseResponse<Boolean>> resetPassword(@Body RequestBody body);

    @POST("/api/App/CheckVersion")
    Observable<SkuBaseResponse<ApkInfo>> checkVersion(@Body RequestBody body);

    @POST("/api/Region/GetAll")
    Call<SkuBaseResponse<String>> getRegionAll();

    @POST("/api/Logistics/QueryUserLogisticsInfoList")
    Observable<SkuBaseResponse<AddressListInfo>> queryUserAddressInfoList(@Body RequestBody body);

    @POST("/api/Logistics/AddUserLogisticsInfo")
    Call<SkuBaseResponse<String>> addUserAddressInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/Logistics/ModifyUserLogisticsInfo")
    Call<SkuBaseResponse<Boolean>> modifyUserAddressInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/Logistics/DeleteUserLogisticsInfo")
    Call<SkuBaseResponse<Boolean>> deleteUserAddressInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/Account/GetAccountInfo")
    Call<SkuBaseResponse<SkuAccountInfo>> getSkuAccountInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/Account/GetConsumeRecordList")
    Observable<SkuBaseResponse<SkuConsumeRecordsInfo>> getUserConsumeRecordList(@FieldMap Map<String, String> map);

    @POST("/api/SalesOutlet/GetList")
    Call<SkuBaseResponse<SalesList>> getSalesOutletgetList(@Body RequestBody body);

    @POST("/api/Channel/GetCategory")
    Call<SkuBaseResponse<List<SKUMainMenuItem>>> getChannelCategory();

    @POST("/api/Advert/GetList")
    Call<SkuBaseResponse<List<SKUAdverBean>>> getAdver(@Body RequestBody body);

    @POST("/api/SalesOutlet/GetStoreInfo")
    Call<SkuBaseResponse<StoreInfo>> getStoreInfo(@Body RequestBody body);

    @POST("/api/Product/Search")
    Call<SkuBaseResponse<SalesList>> getSearchList(@Body RequestBody body);

    @POST("/api/Product/GetList")
    Call<SkuBaseResponse<SKUProductList>> getProductList(@Body RequestBody body);

    @POST("/api/Product/GetPointCommissionSaleProductList")
    Call<SkuBaseResponse<List<CommissionSaleProductList>>> getpointCommissionSaleProductList(@Body RequestBody body);

    @Multipart
    @POST("/api/File/UploadImage")
    Call<ResponseBody> uploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    @POST("/api/ServiceCode/GetCustomerServicePhone")
    Observable<SkuBaseResponse<ServiceCodeInfoResp>> getCustomerServicePhone();

    @POST("/api/ServiceCode/GetAccountInfo")
    Observable<SkuBaseResponse<ServiceCodeInfoResp>> getServiceCodeAccountInfo(@Body RequestBody body);

    @POST("/api/Merchant/GetInfo")
    Observable<SkuBaseResponse<MerchantInfoBean>> getMerchantInfo(@Body RequestBody body);

    @POST("/api/ServiceCode/GetApproveByOperationCenterList")
    Observable<SkuBaseResponse<ApproveByOperateCenterListBean>> getApproveByOperationCenterList(@Body RequestBody body);

    @POST("/api/ServiceCode/GetApproveByMerchantList")
    Observable<SkuBaseResponse<ApproveByMerchantListBean>> getApproveByMerchantList(@Body RequestBody body);

    @POST("/api/ServiceCode/ApproveMerchant")
    Observable<SkuBaseResponse<Boolean>> toApproveMerchant(@Body RequestBody body);

    @POST("/api/ServiceCode/ApproveOperateCenter")
    Observable<SkuBaseResponse<Boolean>> toApproveOperateCenter(@Body RequestBody body);

    @POST("/api/ServiceCode/GetApproveStatus")
    Call<SkuBaseResponse<ServiceCodeInfoResp>> getServiceCodeApproveStatus(@Body RequestBody body);

    @POST("/api/ServiceCode/GetMerchantServiceCodeInfo")
    Call<SkuBaseResponse<BindServiceCodeInfo>> getMerchantServiceCodeInfo(@Body RequestBody body);

    @POST("/api/ServiceCode/BindMerchant")
    Observable<SkuBaseResponse<Boolean>> toServiceCodeBindMerchant(@Body RequestBody body);

    @POST("/api/Store/AddApplyInfo")
    Observable<SkuBaseResponse<Boolean>> addStoreApplyInfo(@Body RequestBody body);

    @POST("/api/Store/GetApplyInfo")
    Call<SkuBaseResponse<StoreApplyInfo>> getStoreApplyInfo(@Body RequestBody body);

    @POST("/api/SalesOrder/GetList")
    Call<SkuBaseResponse<SkuOrderInfo>> getOrderList(@Body RequestBody body);

    @POST("/api/SalesOrder/GetDetailByCode")
    Call<SkuBaseResponse<DetailByCodebean>> getDetailByCode(@Body RequestBody body);

    @POST("/api/SalesOrder/Cancel")
    Call<SkuBaseResponse<Boolean>> cancelOrder(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/Payment/GetPayMethodList")
    Call<SkuBaseResponse<PaymentChangeList>> getPayMethodList(@FieldMap Map<String, String> map);

    @POST("/api/SalesOrder/PaySalesOrder")
    Call<SkuBaseResponse<String>> paySalesOrder(@Body RequestBody body);

    @POST("/api/Payment/GetPaymentUrl")
    Call<SkuBaseResponse<String>> getPaymentUrl(@Body RequestBody body);

    @POST("/api/SalesOrder/Add")
    Call<SkuBaseResponse<String>> addSalesOrder(@Body RequestBody body);
}
