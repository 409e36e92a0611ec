/*
 * Builds and sends the app's shop-side HTTP requests: user addresses, account and consumption
 * records, nearby stores, adverts, products, registration and password reset, image upload,
 * service-code and merchant approval, store applications, orders and payment. Each static method
 * fills a parameter object or a string map, usually turns it into a UTF-8 JSON RequestBody with
 * Gson, and passes it to the shared service from SkuRetrofitManage.getInstance(). There are two
 * dispatch styles. Methods taking a Retrofit Callback enqueue a Call and report through it.
 * Methods taking a SubscriberOnNextListener subscribe an Observable through
 * SkuRetrofitManage.toSubscribe, using a ProgressSubscriber bound to the given Context and
 * CustomLoadingView.
 */
package com.dratetix.sku.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetix.microbusiness.data.bean.ApproveByMerchantListBean;
import com.dratetix.microbusiness.data.bean.ApproveByOperateCenterListBean;
import com.dratetix.microbusiness.data.bean.BindServiceCodeInfo;
import com.dratetix.microbusiness.data.bean.MerchantInfoBean;
import com.dratetix.microbusiness.data.bean.OrderBeanPar;
import com.dratetix.microbusiness.data.bean.PaymentChangeList;
import com.dratetix.microbusiness.data.bean.SKUAdverBean;
import com.dratetix.microbusiness.data.bean.SKUMainMenuItem;
import com.dratetix.microbusiness.data.bean.SKUProductList;
import com.bellavio.library.bean.SalesList;
import com.dratetix.microbusiness.data.bean.ServiceCodeInfoResp;
import com.dratetix.microbusiness.data.bean.SkuOrderInfo;
import com.dratetix.microbusiness.data.bean.StoreApplyInfo;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.yjg.data.bean.requestjsonbean.AddSalesOrder;
import com.dratetix.microbusiness.data.bean.requestjsonbean.AddSalesOrderPar;
import com.dratetix.microbusiness.data.bean.requestjsonbean.AddressParam;
import com.dratetix.microbusiness.data.bean.requestjsonbean.OperateCenterReq;
import com.dratetix.yjg.data.bean.requestjsonbean.ProductListPar;
import com.dratetix.microbusiness.data.bean.requestjsonbean.ProductSearchPar;
import com.dratetix.microbusiness.data.bean.requestjsonbean.SKUAdverPar;
import com.bellavio.library.bean.requestjsonbean.SalesBeanPar;
import com.dratetix.yjg.data.bean.requestjsonbean.ServiceCodeReq;
import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.sku.bean.AddressListInfo;
import com.dratetix.sku.bean.SkuAccountInfo;
import com.dratetix.sku.bean.SkuConsumeRecordsInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.RSACoder;
import com.dratetix.yjg.data.UserInformation;
import com.bellavio.library.bean.ResetPasswordParam;
import com.bellavio.library.bean.UserOperateParam;
import com.dratetix.yjg.net.util.ProgressSubscriber;
import com.dratetix.yjg.net.util.SubscriberOnNextListener;
import com.dratetix.yjg.util.NetWorkUtils;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.RegionUtils;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.dratetix.yjg.widget.ToastDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import rx.Observable;

/**
 * All members are static and return void, and responses arrive later through the passed Callback
 * or listener, so callers must not expect any data when a method returns. The class keeps no
 * fields. Several merchant methods read the current user's identity from UserInformation or
 * PreferenceUtils instead of taking it as a parameter.
 */
public class HttpsInterfaceManager {
    /**
     * 查询用户地址、物流信息列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getUserAddressInfoList(final Context mContext, final CustomLoadingView loadingView,
                                              int pageIndex, int pageSize, SubscriberOnNextListener<SkuBaseResponse<AddressListInfo>> onNextListener) {
        // The body is built before connectivity is checked, so when there is no network the
        // serialized JSON is simply discarded.
        AddressParam addressParam = new AddressParam();
        addressParam.setPageIndex(pageIndex);
        addressParam.setPageSize(pageSize);
        // The charset is part of the media type, so OkHttp encodes the JSON text as UTF-8 when it
        // writes the body.
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(addressParam));
        // The request goes out only when mobile data or Wi-Fi is reported available. Otherwise a
        // long toast is shown. That branch casts mContext to Activity, so callers must pass an
        // Activity context or the cast throws ClassCastException when offline.
        if (NetWorkUtils.checkMobileNet(mContext) || NetWorkUtils.checkMobileWifi(mContext)) {
            Observable<SkuBaseResponse<AddressListInfo>> mObservable = SkuRetrofitManage.getInstance()
                    .getHttpServiceConnection().queryUserAddressInfoList(body);
            // The subscriber wraps onNextListener together with the context and loading view. This
            // method returns at once, and the listener is driven by the subscription.
            SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                    new ProgressSubscriber<>(mContext, loadingView, onNextListener));
        } else {
            ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }
    }

    /**
     * 添加用户地址信息
     *
     * @param contactName 联系人姓名
     * @param mobileNO    联系人手机
     * @param provinceId  省
     * @param cityId      市
     * @param districtId  区
     * @param street      详细街道
     * @param postCode
     * @param isDefault   1 为默认， 0 为否
     */
    public static void addUserAddress(String contactName, String mobileNO, int provinceId, int cityId,
                                      int districtId, String street, String postCode,
                                      int isDefault, Callback<SkuBaseResponse<String>> callback) {
        // The new address is sent as a JSON body built from AddressParam, unlike
        // modifyUserAddressInfo, which sends a string map. provinceId, cityId and districtId are
        // numeric region IDs passed through unchanged.
        AddressParam addressParam = new AddressParam();
        addressParam.setContactName(contactName);
        addressParam.setMobileNO(mobileNO);
        addressParam.setProvince(provinceId);
        addressParam.setCity(cityId);
        addressParam.setDistrict(districtId);
        addressParam.setStreet(street);
        addressParam.setPostCode(postCode);
        addressParam.setIsDefault(isDefault);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(addressParam));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addUserAddressInfo(body);
        // Retrofit reports a server reply to onResponse and a network or conversion error to
        // onFailure. Unlike getUserAddressInfoList, there is no connectivity check or toast here.
        call.enqueue(callback);
    }


    /**
     * 修改用户地址信息
     *
     * @param LogisticsInfoUID 物流信息ID
     */
    public static void modifyUserAddressInfo(String LogisticsInfoUID, String contactName, String mobileNO, int provinceId, int cityId,
                                             int districtId, String street, String postCode,
                                             int isDefault, Callback<SkuBaseResponse<Boolean>> callback) {
        // The fields go as a string map, so the integer region IDs and isDefault become decimal
        // text; for example, provinceId 44 becomes "44". The map keys must keep exactly these
        // spellings, because they are the names the request carries.
        Map<String, String> maps = new HashMap<>();
        maps.put("logisticsInfoUID", LogisticsInfoUID);
        maps.put("contactName", contactName);
        maps.put("mobileNO", mobileNO);
        maps.put("province", String.valueOf(provinceId));
        maps.put("city", String.valueOf(cityId));
        maps.put("district", String.valueOf(districtId));
        maps.put("street", street);
        maps.put("postCode", postCode);
        maps.put("isDefault", Integer.toString(isDefault));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().modifyUserAddressInfo(maps);
        call.enqueue(callback);
    }


    /**
     * 删除用户地址、物流信息
     *
     * @param logisticsInfoUID
     * @param callBack
     */
    public static void deleteUserAddressInfo(String logisticsInfoUID, Callback<SkuBaseResponse<Boolean>> callBack) {
        // Only the record's UID is needed to delete it; the response carries a Boolean.
        Map<String, String> maps = new HashMap<>();
        maps.put("logisticsInfoUID", logisticsInfoUID);
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().deleteUserAddressInfo(maps);
        call.enqueue(callBack);
    }

    /**
     * 获取用户账户信息
     *
     * @param balanceType
     */
    public static void getSkuAccountInfo(String balanceType, Callback<SkuBaseResponse<SkuAccountInfo>> callback) {
        // balanceType is sent as-is in a one-entry map, and its value is not checked here.
        Map<String, String> maps = new HashMap<>();
        maps.put("balanceType", balanceType);
        Call<SkuBaseResponse<SkuAccountInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSkuAccountInfo(maps);
        call.enqueue(callback);
    }


    public static void getUserConsumeRecordList(final Context mContext, final CustomLoadingView loadingView,
                                                SubscriberOnNextListener<SkuBaseResponse<SkuConsumeRecordsInfo>> onNextListener) {
        // Both dates come from separate Calendar instances created a moment apart, so the range
        // passed to HttpInterfaceManager.getSkuUserConsumeRecordList starts and ends at the
        // current time. The remaining arguments 1, 1 and 12 are fixed values. Unlike
        // getUserAddressInfoList, this subscribes without a connectivity check.
        Date startTime = Calendar.getInstance().getTime();
        Date endTime = Calendar.getInstance().getTime();
        Observable<SkuBaseResponse<SkuConsumeRecordsInfo>> mObservable = SkuRetrofitManage.getInstance().getHttpServiceConnection().
                getUserConsumeRecordList(HttpInterfaceManager.getSkuUserConsumeRecordList(startTime, endTime, 1, 1, 12));
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<SkuBaseResponse<SkuConsumeRecordsInfo>>(mContext, loadingView, onNextListener));
    }

    /**
     * 附近的门店
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getSalesOutletgetList(int pageIndex, int pageSize, String Lng,
                                             String Lat, int[] salesOutletType,
                                             String storeCateId,
                                             Callback<SkuBaseResponse<SalesList>> callback) {
        SalesBeanPar salesBeanPar = new SalesBeanPar();
        salesBeanPar.setPageIndex(pageIndex);
        salesBeanPar.setPageSize(pageSize);
        // Lng and Lat are parsed as decimal strings, and each is parsed three times. A null value
        // throws NullPointerException and non-numeric text throws NumberFormatException, before
        // any request is built.
        double coordinate1 = Double.parseDouble(Lng) - 100;
        double coordinate2 = Double.parseDouble(Lat) - 100;
        double coordinate3 = Double.parseDouble(Lng) + 100;
        double coordinate4 = Double.parseDouble(Lat) + 100;
        double coordinate5 = Double.parseDouble(Lng);
        double coordinate6 = Double.parseDouble(Lat);
        // The six values are ordered Lng-100, Lat-100, Lng+100, Lat+100, Lng, Lat. For example,
        // Lng "113.25" and Lat "23.5" give {13.25, -76.5, 213.25, 123.5, 113.25, 23.5}.
        salesBeanPar.setCoordinates(new double[]{coordinate1, coordinate2, coordinate3, coordinate4, coordinate5, coordinate6});
        // The outlet type array and the category ID are passed through without checks.
        salesBeanPar.setSalesOutletType(salesOutletType);
        salesBeanPar.setBusinessCategoryID(storeCateId);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(salesBeanPar));
        // The reply uses the same SalesList type as getSearchList.
        Call<SkuBaseResponse<SalesList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSalesOutletgetList(body);
        call.enqueue(callback);
    }

    /**
     * 获取消费渠道分类
     */
    public static void getChannelCategory(Callback<SkuBaseResponse<List<SKUMainMenuItem>>> callback) {
        // No parameters are sent; the request is fully defined by the service method.
        Call<SkuBaseResponse<List<SKUMainMenuItem>>> call =
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getChannelCategory();
        call.enqueue(callback);
    }

    /**
     * 获取参数类型广告
     * city 定位城市
     * advertCodeId
     */
    public static void getAdver(String city, String advertCodeId, Callback<SkuBaseResponse<List<SKUAdverBean>>> callback) {
        SKUAdverPar skuAdverPar = new SKUAdverPar();
        // A city ID is set only for a non-empty city name. An empty or null city leaves cityID at
        // whatever SKUAdverPar holds by default.
        if (!TextUtils.isEmpty(city)) {
            String cityCode = "0";
            try {
                // If RegionUtils.getCityCode throws for any reason, the initial "0" is kept and
                // the request still goes out. A returned null is passed on unchanged.
                cityCode = RegionUtils.getCityCode(city);
            } catch (Exception e) {
                // keep the default city code
            }
            skuAdverPar.setCityID(cityCode);
        }
        // advertCodeId is set in every case, whether or not a city ID was added.
        skuAdverPar.setCode(advertCodeId);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(skuAdverPar));
        Call<SkuBaseResponse<List<SKUAdverBean>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getAdver(body);
        call.enqueue(callback);

    }

    /**
     * 获取门店信息
     *
     * @param id        店铺ID
     */
    public static void getStoreInfo(String id, String salesOutletUID, Callback<SkuBaseResponse<StoreInfo>> callback) {
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        String jsonString = "";
        // A non-empty id takes precedence over salesOutletUID, and both go under the same
        // salesOutletUID key. For example, id "" with salesOutletUID "S1" sends
        // {"salesOutletUID":"S1"}. The value is inserted by String.format without JSON escaping,
        // so it must not contain quotes or backslashes. A null value becomes the text null inside
        // the quotes.
        if (TextUtils.isEmpty(id)) {
            jsonString = String.format("{\"salesOutletUID\":\"%s\"}", salesOutletUID);
        } else {
            jsonString = String.format("{\"salesOutletUID\":\"%s\"}", id);
        }
        RequestBody body = RequestBody.create(jsonType, jsonString);
        Call<SkuBaseResponse<StoreInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getStoreInfo(body);
        call.enqueue(callback);
    }

    /**
     * 搜索查询
     *
     * @param keyword   关键字
     * @param Lat       纬度
     * @param Lng       经度
     * @param pageIndex 第几页
     */
    public static void getSearchList(String keyword, String Lat, String Lng, String pageIndex,
                                     String pageSize,
                                     Callback<SkuBaseResponse<SalesList>> callback) {
        // The coordinates, page and page size stay strings and are copied into ProductSearchPar as
        // given, so the request carries whatever text the caller formatted.
        ProductSearchPar productSearchPar = new ProductSearchPar();
        productSearchPar.setKeywords(keyword);
        productSearchPar.setLat(Lat);
        productSearchPar.setLng(Lng);
        productSearchPar.setPage(pageIndex);
        productSearchPar.setPageSize(pageSize);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(productSearchPar));
        Call<SkuBaseResponse<SalesList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSearchList(body);
        call.enqueue(callback);
    }

    /**
     * 获取商品列表（用 门店信息 获取）
     *
     * @param salesOutletUID
     * @param productStatus   商品状态
     * @param pageIndex       页码
     * @param pageSize        记录数
     * @param ReturnFields    返回字段（需返回的字段）
     */


    public static void getProductList(String id, String salesOutletUID, int productStatus, int pageIndex,
                                      int pageSize, String[] ReturnFields,
                                      Callback<SkuBaseResponse<SKUProductList>> callback) {
        ProductListPar productListPar = new ProductListPar();
        // This uses the same precedence as getStoreInfo: a non-empty id replaces salesOutletUID.
        // For example, id null with salesOutletUID "S1" queries S1.
        productListPar.setSalesOutletUID(TextUtils.isEmpty(id) ? salesOutletUID : id);
        productListPar.setProductStatus(productStatus);
        productListPar.setPageIndex(pageIndex);
        productListPar.setPageSize(pageSize);
        // ReturnFields is passed through unchanged; a null array is not replaced with an empty one
        // here.
        productListPar.setReturnFields(ReturnFields);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(productListPar));
        Call<SkuBaseResponse<SKUProductList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getProductList(body);
        call.enqueue(callback);
    }

    /**
     * 用户注册
     *
     * @param publicKey
     * @param mobile
     * @param password
     * @param checkCode
     * @param referralCode
     */
    public static void userRegister(final Context mContext, final CustomLoadingView loadingView,
                                    String publicKey, String mobile, String password,
                                    String checkCode, String referralCode, SubscriberOnNextListener<SkuBaseResponse<String>> onNextListener) {
        // The four values are joined with tab separators in the fixed order mobile, password,
        // checkCode, referralCode, so a tab inside any value would shift the fields. A null value
        // is appended as the text null; for example, m, p, c and a null referral give m, tab, p,
        // tab, c, tab, null.
        String registerInfo = mobile + "\t" + password + "\t" + checkCode + "\t" + referralCode;
        UserOperateParam userOperateParam = new UserOperateParam();
        if (TextUtils.equals("http://172.18.7.215:905", "https://api.shop-service.example")) {
            userOperateParam.setRegistInfo(registerInfo);
        } else {
            // The joined text and the caller-supplied publicKey go to
            // RSACoder.encryptBySkuPubkeyToBase64, and its result becomes the registration info.
            userOperateParam.setRegistInfo(RSACoder.encryptBySkuPubkeyToBase64(publicKey, registerInfo));
        }

        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(userOperateParam));
        // As in getUserAddressInfoList, the network check comes after the body is built. When
        // offline, the prepared body is dropped and mContext is cast to Activity for the toast.
        if (NetWorkUtils.checkMobileNet(mContext) || NetWorkUtils.checkMobileWifi(mContext)) {
            Observable<SkuBaseResponse<String>> mObservable = SkuRetrofitManage.getInstance()
                    .getHttpServiceConnection().userRegister(body);
            SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                    new ProgressSubscriber<>(mContext, loadingView, onNextListener));
        } else {
            ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }
    }

    /**
     * 重置密码
     *
     * @param PhoneNum：手机号
     * @param pwd：新密码（可填空）
     * @param code：OTP验证码
     */
    public static void resetPassword(Context mContext, String PhoneNum, String pwd,
                                     String code, String publicKey,
                                     Callback<SkuBaseResponse<Boolean>> callback) {
        ResetPasswordParam resetPasswordParam = new ResetPasswordParam();
        // This uses the same tab-joined format as userRegister, with three fields. An empty pwd
        // still keeps its slot: phone p, empty pwd and code c give p, tab, tab, c.
        String resetInfo = PhoneNum + "\t" + pwd + "\t" + code;
        if (TextUtils.equals("http://172.18.7.215:905", "https://api.shop-service.example")) {
            resetPasswordParam.setResetInfo(resetInfo);
        } else {
            // The joined text is passed with the given publicKey through RSACoder, in the same way
            // as userRegister, before being stored in ResetPasswordParam.
            resetPasswordParam.setResetInfo(RSACoder.encryptBySkuPubkeyToBase64(publicKey, resetInfo));
        }
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(resetPasswordParam));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().resetPassword(body);
        call.enqueue(callback);
    }

    /**
     * 图片文件上传
     *
     * @param ImagePath
     * @param callback
     */
    public static void uploadImage(String ImagePath, Callback<ResponseBody> callback) {
        // ImagePath is not checked for existence. OkHttp reads the file only when the request body
        // is written, so a missing or unreadable file shows up through callback.onFailure rather
        // than here.
        File file = new File(ImagePath);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);

        // add another part within the multipart request

        String descriptionString = "This is a description";
        // The description part always carries the same fixed text and is the first argument of
        // uploadImage, ahead of the file part.
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);

        // finally, execute the request
        Call<ResponseBody> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().uploadImage(description, body);
        // The raw ResponseBody is handed back, so the caller must read and parse the upload reply
        // itself.
        call.enqueue(callback);
    }

    /**
     * 获取客服电话
     */
    public static void getCustomerServicePhone(final Context mContext, final CustomLoadingView loadingView,
                                               SubscriberOnNextListener<SkuBaseResponse<ServiceCodeInfoResp>> onNextListener) {
        // No request body or user data is sent; the reply goes to onNextListener through the
        // ProgressSubscriber.
        Observable<SkuBaseResponse<ServiceCodeInfoResp>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getCustomerServicePhone();
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));
    }


    /**
     * 获取服务号
     *
     * @param mContext
     * @param loadingView
     * @param onNextListener
     */
    public static void getServiceCodeAccountInfo(final Context mContext, final CustomLoadingView loadingView,
                                                 SubscriberOnNextListener<SkuBaseResponse<ServiceCodeInfoResp>> onNextListener) {

        // The value from UserInformation.getUserGwNumber is sent as serviceCodeOwnerCode. Other
        // methods here send the same value as userCode, ownerCode or storeOwnerCode, so the setter
        // chosen decides the JSON key each endpoint receives.
        String userGwNumber = UserInformation.getUserGwNumber(mContext);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCodeOwnerCode(userGwNumber);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<ServiceCodeInfoResp>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getServiceCodeAccountInfo(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));

    }


    /**
     * 获取商家信息
     *
     * @param mContext
     * @param loadingView
     * @param onNextListener
     */
    public static void getMerchantInfo(Context mContext, CustomLoadingView loadingView, SubscriberOnNextListener<SkuBaseResponse<MerchantInfoBean>> onNextListener) {

        // This sends the same stored user value as getServiceCodeAccountInfo, but under userCode,
        // so the JSON carries a different key.
        String userGwNumber = UserInformation.getUserGwNumber(mContext);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setUserCode(userGwNumber);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<MerchantInfoBean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getMerchantInfo(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));
    }

    /**
     * 通过运营中心获取的需要审核的商家
     *
     * @param mContext
     * @param loadingView
     * @param onNextListener
     */
    public static void getApproveByOperationCenterList(Context mContext, CustomLoadingView loadingView, SubscriberOnNextListener<SkuBaseResponse<ApproveByOperateCenterListBean>> onNextListener) {

        // The stored user value becomes ownerCode. No paging fields are set, unlike
        // getApproveByMerchantList.
        String ownerCode = UserInformation.getUserGwNumber(mContext);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setOwnerCode(ownerCode);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<ApproveByOperateCenterListBean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getApproveByOperationCenterList(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));
    }


    /**
     * 获取已审核过的商家列表
     *
     * @param mContext
     * @param mPageIndex
     * @param loadingView
     * @param onNextListener
     */
    public static void getApproveByMerchantList(Context mContext, int mPageIndex,
                                                int mPageSize, CustomLoadingView loadingView,
                                                SubscriberOnNextListener<SkuBaseResponse<ApproveByMerchantListBean>> onNextListener) {

        // This uses ownerCode like getApproveByOperationCenterList and adds paging; mPageIndex and
        // mPageSize go in as ints.
        String ownerCode = UserInformation.getUserGwNumber(mContext);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setOwnerCode(ownerCode);
        serviceCodeReq.setPageIndex(mPageIndex);
        serviceCodeReq.setPageSize(mPageSize);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<ApproveByMerchantListBean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getApproveByMerchantList(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));
    }


    /**
     * 审核商家
     *
     * @param mContext
     * @param loadingView
     * @param serviceCode    审核商家的服务号
     * @param isApproved     是否通过
     * @param onNextListener
     */
    public static void toApproveMerchant(Context mContext, CustomLoadingView loadingView, String serviceCode, boolean isApproved,
                                         SubscriberOnNextListener<SkuBaseResponse<Boolean>> onNextListener) {

        // Only the target serviceCode and the approval flag are sent; this method adds no approver
        // identity to the body.
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCode(serviceCode);
        serviceCodeReq.setApproved(isApproved);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<Boolean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().toApproveMerchant(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(mContext, loadingView, onNextListener));
    }

    /**
     * 操作中心审核商家
     *
     * @param context
     * @param loadingView
     * @param serviceCodesList 待审核的商家的服务号列表
     * @param isApproved       是否审核通过
     * @param operationCenterCode
     * @param onNextListener
     */
    public static void toApproveOperateCenter(Context context, CustomLoadingView loadingView, List<String> serviceCodesList, boolean isApproved,
                                              String operationCenterCode,
                                              SubscriberOnNextListener<SkuBaseResponse<Boolean>> onNextListener) {

        // A whole list of service codes is approved or rejected in one request, with a single
        // isApproved flag for all of them, tagged with operationCenterCode. An empty list is sent
        // as-is.
        OperateCenterReq operateCenterReq = new OperateCenterReq();
        operateCenterReq.setServiceCodes(serviceCodesList);
        operateCenterReq.setIsApproved(isApproved);
        operateCenterReq.setOperationCenterCode(operationCenterCode);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(operateCenterReq));
        Observable<SkuBaseResponse<Boolean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().toApproveOperateCenter(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(context, loadingView, onNextListener));
    }


    /**
     * 获取服务号申请审核状态
     *
     * @param context
     * @param callback
     */
    public static void getServiceCodeApproveStatus(Context context, Callback<SkuBaseResponse<ServiceCodeInfoResp>> callback) {
        // The body is the same serviceCodeOwnerCode request as getServiceCodeAccountInfo, but the
        // reply comes through a Retrofit Callback with no loading view.
        String userGwNumber = UserInformation.getUserGwNumber(context);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCodeOwnerCode(userGwNumber);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Call<SkuBaseResponse<ServiceCodeInfoResp>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getServiceCodeApproveStatus(body);
        call.enqueue(callback);
    }


    /**
     * 校验服务号信息合法性
     * 检测未被绑定的服务号是否存在
     *
     * @param serviceCode
     * @param callback
     */
    public static void getMerchantServiceCodeInfo(String serviceCode, Callback<SkuBaseResponse<BindServiceCodeInfo>> callback) {
        // Only the code entered by the caller is sent, with no user identity attached.
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCode(serviceCode);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Call<SkuBaseResponse<BindServiceCodeInfo>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getMerchantServiceCodeInfo(body);
        call.enqueue(callback);
    }

    /**
     * 绑定服务号
     *
     * @param context
     * @param serviceCode
     */
    public static void toServiceCodeBindMerchant(Context context, String serviceCode, CustomLoadingView loadingView, SubscriberOnNextListener<SkuBaseResponse<Boolean>> onNextListener) {
        // The service code is combined with three user values: getUserGwNumber as merchantCode,
        // getUserName as merchantName, and the uid stored in the GwkeyPref preferences. If no uid
        // was stored, the empty-string default is sent, whereas getOrderList defaults to null.
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCode(serviceCode);
        serviceCodeReq.setMerchantCode(UserInformation.getUserGwNumber(context));
        serviceCodeReq.setMerchantName(UserInformation.getUserName(context));
        serviceCodeReq.setMaerchantUID(PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", ""));
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Observable<SkuBaseResponse<Boolean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().toServiceCodeBindMerchant(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(context, loadingView, onNextListener));
    }


    /**
     * 添加商家申请信息
     *
     * @param context
     * @param loadingView
     * @param mStoreApplyInfo
     * @param onNextListener
     */
    public static void addStoreApplyInfo(Context context, CustomLoadingView loadingView, StoreApplyInfo mStoreApplyInfo,
                                         SubscriberOnNextListener<SkuBaseResponse<Boolean>> onNextListener) {

        // The caller-built StoreApplyInfo is serialized as the whole body; no fields are added or
        // checked here.
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(mStoreApplyInfo));
        Observable<SkuBaseResponse<Boolean>> mObservable = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().addStoreApplyInfo(body);
        SkuRetrofitManage.getInstance().toSubscribe(mObservable,
                new ProgressSubscriber<>(context, loadingView, onNextListener));
    }


    /**
     * Reads back the current user's store application, keyed by the stored user value sent as
     * storeOwnerCode, and reports it through a Retrofit Callback.
     */
    public static void getStoreApplyInfo(Context context, Callback<SkuBaseResponse<StoreApplyInfo>> callback) {
        String userGwNumber = UserInformation.getUserGwNumber(context);
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setStoreOwnerCode(userGwNumber);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(serviceCodeReq));
        Call<SkuBaseResponse<StoreApplyInfo>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getStoreApplyInfo(body);
        call.enqueue(callback);
    }


    /**
     * 获取消费订单
     *
     * @param pageIndex
     * @param pagesize
     * @param callback
     */
    public static void getOrderList(Context context, int pageIndex,
                                    int pagesize, Callback<SkuBaseResponse<SkuOrderInfo>> callback) {
        OrderBeanPar orderBeanPar = new OrderBeanPar();
        // userUID comes from the GwkeyPref preferences with a null default, so a user with no
        // stored uid is passed on as null.
        String userUID = PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);
        orderBeanPar.setUserUID(userUID);
        // The page values are converted to decimal strings; for example, pageIndex 2 becomes "2"
        // and pagesize 20 becomes "20".
        orderBeanPar.setPage(Integer.toString(pageIndex));
        orderBeanPar.setPageSize(Integer.toString(pagesize));
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        Gson jsonString = new Gson();
        RequestBody body = RequestBody.create(jsonType, jsonString.toJson(orderBeanPar));
        Call<SkuBaseResponse<SkuOrderInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getOrderList(body);
        call.enqueue(callback);
    }


    /**
     * 获取支付方式列表
     *
     * @param callback
     */
    public static void getPayMethodList(Callback<SkuBaseResponse<PaymentChangeList>> callback) {
        // The map is empty, so the call carries no parameters.
        Map<String, String> map = new HashMap<>();
        Call<SkuBaseResponse<PaymentChangeList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPayMethodList(map);
        call.enqueue(callback);
    }

    /**
     * 商家积分之商品下单（支付）接口（消费）
     *
     * @param num             购买数量
     * @param productUID      商品ID
     * @param salesOutletUID  门店UID
     * @param callback
     */
    public static void paySalesOrder(String num, String productUID, String salesOutletUID,
                                     Callback<SkuBaseResponse<String>> callback) {
        // The quantity stays a string and is copied as given, together with the product and outlet
        // UIDs.
        AddSalesOrder addSalesOrder = new AddSalesOrder();
        addSalesOrder.setQuantity(num);
        addSalesOrder.setProductUID(productUID);
        addSalesOrder.setSalesOutletUID(salesOutletUID);
        // The order is serialized twice with the shared SkuUtils.gson, once for SkuUtils.printf
        // and once for the body. Nothing changes in between, so both produce the same JSON.
        SkuUtils.printf("添加商家积分商品订单", SkuUtils.gson.toJson(addSalesOrder));
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonType, SkuUtils.gson.toJson(addSalesOrder));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().paySalesOrder(body);
        call.enqueue(callback);

    }


    /**
     * Asks for a payment address for an existing order code, building the JSON by concatenation.
     * The code is inserted without escaping, so it must not contain quotes or backslashes, and
     * null becomes the text null.
     */
    public static void getPaymentUrl(String salesOrderCode, Callback<SkuBaseResponse<String>> callback) {
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"salesOrderCode\":\"" + salesOrderCode + "\"}");

        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPaymentUrl(body);
        call.enqueue(callback);

    }


    /**
     * 添加商店订单
     *
     * @param userUID
     * @param storeUID
     * @param salesOutletUID
     * @param chooseStyle         1 无配送费， 2 按金额计算配送费
     * @param salesItems
     * @param remark              备注
     * @param minAmountOfFreeDelivery 多少金额包邮
     * @param deliveryFee         配送费
     * @param amount              总金额
     * @param callback
     */
    public static void addSalesOrder(String userUID, String storeUID, String salesOutletUID,
                                     int chooseStyle,
                                     List<AddSalesOrderPar.SalesItem> salesItems, String remark, String deliveryFee,
                                     Double minAmountOfFreeDelivery,
                                     Double amount, String logisticsContactInfoUID,
                                     Callback<SkuBaseResponse<String>> callback) {
        // The fields that do not depend on the delivery style are set first. clientSource is
        // always "2" and salesOutletType is always "1", whatever the arguments.
        AddSalesOrderPar addSalesOrderPar = new AddSalesOrderPar();
        addSalesOrderPar.setUserUID(userUID);
        addSalesOrderPar.setStoreUID(storeUID);
        addSalesOrderPar.setSalesOutletUID(salesOutletUID);
        addSalesOrderPar.setClientSource("2");
        // chooseStyle 1 maps to deliverMethodType "3". Every other value, including 2 and
        // unexpected ones, maps to "4".
        addSalesOrderPar.setDeliverMethodType((chooseStyle == 1 ? 3 : 4) + "");
        addSalesOrderPar.setSalesOutletType("1");
        addSalesOrderPar.setSalesItems(salesItems);
        addSalesOrderPar.setRemark(remark);
        // totalAmount is the goods amount as String.valueOf renders it; for example, 50.0 becomes
        // "50.0". A null amount becomes "null" here.
        addSalesOrderPar.setTotalAmount(String.valueOf(amount));
        // Style 1 never charges delivery: the fee is "0" and payAmount equals the total.
        if (chooseStyle == 1) {
            addSalesOrderPar.setDeliveryFee("0");
            addSalesOrderPar.setPayAmount(String.valueOf(amount));
        } else if (chooseStyle == 2) {
            // Both Doubles are unboxed here, so a null amount or minAmountOfFreeDelivery throws
            // NullPointerException. With a threshold of 80.0, an amount of 100.0 gets fee "0" and
            // payAmount "100.0". An amount of 50.0 with deliveryFee "5" gets fee "5" and a
            // payAmount from SkuUtils.add(50.0, 5.0). An amount exactly equal to the threshold
            // counts as free.
            if (amount >= minAmountOfFreeDelivery) {
                addSalesOrderPar.setDeliveryFee("0");
                addSalesOrderPar.setPayAmount(String.valueOf(amount));
            } else {
                addSalesOrderPar.setDeliveryFee(deliveryFee);
                // deliveryFee is parsed only on this path, so non-numeric text throws
                // NumberFormatException only when delivery is charged. The fee string itself is
                // sent unchanged.
                addSalesOrderPar.setPayAmount(String.valueOf(SkuUtils.add(amount, Double.parseDouble(deliveryFee))));
            }
            // The logistics contact is attached only for style 2. For any chooseStyle other than 1
            // or 2, none of deliveryFee, payAmount or the contact is set.
            addSalesOrderPar.setLogisticsContactInfoUID(logisticsContactInfoUID);
        }
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

        // The body is serialized with the shared SkuUtils.gson rather than a new Gson, as in
        // paySalesOrder.
        RequestBody body = RequestBody.create(jsonType, SkuUtils.gson.toJson(addSalesOrderPar));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addSalesOrder(body);
        call.enqueue(callback);

    }

}
