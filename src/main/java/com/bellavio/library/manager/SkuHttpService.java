package com.bellavio.library.manager;

import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.AllBankInfo;
import com.bellavio.library.bean.ApproveByOperateCenterListBean;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.BankFeeBean;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.BindRecommendBean;
import com.bellavio.library.bean.BindSuperMarketConfig;
import com.bellavio.library.bean.ByUserCodeBean;
import com.bellavio.library.bean.CardTransferInfo;
import com.bellavio.library.bean.CommissionSaleProductList;
import com.bellavio.library.bean.CouponAndCouponCashNum;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.CouponCashInfo;
import com.bellavio.library.bean.CouponCashOwnCodeBean;
import com.bellavio.library.bean.CouponCenterBean;
import com.bellavio.library.bean.CouponCenterTypeBean;
import com.bellavio.library.bean.CouponOrderResp;
import com.bellavio.library.bean.CouponPackageInfo;
import com.bellavio.library.bean.CouponPurchaseInfoResp;
import com.bellavio.library.bean.CreditWithdrawFeeBean;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.DiscountAmountBean;
import com.bellavio.library.bean.FullReverseBean;
import com.bellavio.library.bean.FullReverseDetailBean;
import com.bellavio.library.bean.HomeShopAlllCategoryBean;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.MaLingJinBean;
import com.bellavio.library.bean.MaLingJinDetailBean;
import com.bellavio.library.bean.MatchSalesOutletBean;
import com.bellavio.library.bean.MerchantBindListBean;
import com.bellavio.library.bean.MerchantListBean;
import com.bellavio.library.bean.MessageCenter;
import com.bellavio.library.bean.MessageCenterInfo;
import com.bellavio.library.bean.MostShopCountBean;
import com.bellavio.library.bean.NewsBean;
import com.bellavio.library.bean.OfficialPointBean;
import com.bellavio.library.bean.OperationCenteApplicationByOwnerCodeBean;
import com.bellavio.library.bean.OptimalBean;
import com.bellavio.library.bean.OrderTrackBean;
import com.bellavio.library.bean.PackageListBean;
import com.bellavio.library.bean.PayNoticeBean;
import com.bellavio.library.bean.PaymentChangeList;
import com.bellavio.library.bean.ProductInfoBean;
import com.bellavio.library.bean.PromotionAgreement;
import com.bellavio.library.bean.PromotionCityListBean;
import com.bellavio.library.bean.PromotionGroupDetailBean;
import com.bellavio.library.bean.PromotionGroupListBean;
import com.bellavio.library.bean.PromotionInfoResp;
import com.bellavio.library.bean.PromotionReportList;
import com.bellavio.library.bean.PublicKeybean;
import com.bellavio.library.bean.RechargeCardDetailBean;
import com.bellavio.library.bean.RechargeCardList;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.RechargeStoreBean;
import com.bellavio.library.bean.RecommendInfo;
import com.bellavio.library.bean.RecommendMemberInfoBean;
import com.bellavio.library.bean.RefundTransactionRecord;
import com.bellavio.library.bean.RegisterInfoBean;
import com.bellavio.library.bean.ReportSuperMarketBean;
import com.bellavio.library.bean.RongYunRefreshUserInfo;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SalesAllCategoryList;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.ShopUsedInfoBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.SkuWithdrawalInfo;
import com.bellavio.library.bean.SpecialRechargeListBean;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.StoreListBean;
import com.bellavio.library.bean.TransactionRecordBean;
import com.bellavio.library.bean.TransferBean;
import com.bellavio.library.bean.TransferRatesBean;
import com.bellavio.library.bean.TransferTypeBean;
import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.bean.UpdateAppBean;
import com.bellavio.library.bean.UpgradeCodeInfoBean;
import com.bellavio.library.bean.UpgradeCodeListBean;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.bean.UsedOrderDetailBean;
import com.bellavio.library.bean.VerifyServiceCode;
import com.bellavio.library.bean.VirtualCoinExchangeListBean;
import com.bellavio.library.bean.VirtualCoinExchangeRecordListBean;
import com.bellavio.library.bean.VirtualCoinExchangeStatusBean;
import com.bellavio.library.bean.VirtualCoinIssueRecordListBean;
import com.bellavio.library.bean.WeiXinPrePayBean;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.ZTPassListBean;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.bellavio.library.bean.requestjsonbean.QueryEncouragementUserListInfo;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.bean.requestjsonbean.SkuWithdrawalDetailInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The sku service that {@link SkuRetrofitManage#getHttpServiceConnection()} returns: every answer is
 * a {@link SkuBaseResponse} whose resData the caller names; requests send their parameters as a JSON
 * body, or as query parameters where the callers hand single values.
 */
public interface SkuHttpService {

    @GET("sku/activateAllCards")
    Call<SkuBaseResponse<Boolean>> activateAllCards();

    @GET("sku/activateRechargeCard")
    Call<SkuBaseResponse<Boolean>> activateRechargeCard(@Query("uid") String uid);

    @POST("sku/active")
    Call<SkuBaseResponse<Boolean>> active(@Body RequestBody body);

    @POST("sku/addBankAccount")
    Call<SkuBaseResponse<Boolean>> addBankAccount(@Body RequestBody body);

    @POST("sku/addBusinessBankAccount")
    Call<SkuBaseResponse<Boolean>> addBusinessBankAccount(@Body RequestBody body);

    @POST("sku/addByYiBellaVio")
    Call<SkuBaseResponse<WeiXinPrePayBean>> addByYiBellaVio(@Body RequestBody requestBody);

    @POST("sku/addDisclaimerRecord")
    Call<SkuBaseResponse<Boolean>> addDisclaimerRecord(@Body Map<String, String> params);

    @POST("sku/addGWT")
    Call<SkuBaseResponse<String>> addGWT(@Body RequestBody body);

    @POST("sku/addOfficalSalesOrder")
    Call<SkuBaseResponse<String>> addOfficalSalesOrder(@Body RequestBody body);

    @POST("sku/addOperationCenterPartners")
    Call<SkuBaseResponse<String>> addOperationCenterPartners(@Body RequestBody requestBody);

    @POST("sku/addQuick")
    Call<SkuBaseResponse<String>> addQuick(@Body RequestBody requestBody);

    @POST("sku/addSalesOrder")
    Call<SkuBaseResponse<String>> addSalesOrder(@Body RequestBody requestBody);

    @POST("sku/addShopApplyInfo")
    Call<SkuBaseResponse<Boolean>> addShopApplyInfo(@Body RequestBody requestBody);

    @POST("sku/addUserAddressInfo")
    Call<SkuBaseResponse<String>> addUserAddressInfo(@Body RequestBody body);

    @GET("sku/agreePromotionAgreement")
    Call<SkuBaseResponse<PromotionAgreement>> agreePromotionAgreement(@Query("promotionUniqueId") String promotionUniqueId);

    @POST("sku/applyOperationCenter")
    Call<SkuBaseResponse<Boolean>> applyOperationCenter(@Body RequestBody body);

    @POST("sku/applySubstitute")
    Call<SkuBaseResponse<Boolean>> applySubstitute(@Body RequestBody requestBody);

    @POST("sku/applyWithdrawal")
    Call<SkuBaseResponse<Boolean>> applyWithdrawal(@Body RequestBody body);

    @POST("sku/approvalMatchSalesOutlet")
    Call<SkuBaseResponse<Boolean>> approvalMatchSalesOutlet(@Body Map<String, String> map);

    @POST("sku/authByMobilePaymentPassword")
    Call<SkuBaseResponse<Boolean>> authByMobilePaymentPassword(@Body RequestBody requestBody);

    @POST("sku/balanceTransfer")
    Call<SkuBaseResponse<String>> balanceTransfer(@Body Map<String, String> params);

    @GET("sku/balanceTransferInfo")
    Call<SkuBaseResponse<CardTransferInfo>> balanceTransferInfo();

    @POST("sku/balanceTransfers")
    Call<SkuBaseResponse<Boolean>> balanceTransfers(@Body RequestBody body);

    @POST("sku/bindAllRecommendUsers")
    Call<SkuBaseResponse<Boolean>> bindAllRecommendUsers(@Body RequestBody body);

    @POST("sku/bindingReferralUser")
    Call<SkuBaseResponse<BindRecommendBean>> bindingReferralUser(@Body Map<String, String> param);

    @GET("sku/bindingReferralUserByQuickPaymentScavenging")
    Call<SkuBaseResponse<Boolean>> bindingReferralUserByQuickPaymentScavenging(@Query("saleUid") String saleUid);

    @POST("sku/bindRecommendUsers")
    Call<SkuBaseResponse<Boolean>> bindRecommendUsers(@Body RequestBody body);

    @GET("sku/bindSuperMarketConfig")
    Call<SkuBaseResponse<BindSuperMarketConfig>> bindSuperMarketConfig();

    @POST("sku/cancelOrder")
    Call<SkuBaseResponse<Boolean>> cancelOrder(@Body RequestBody requestBody);

    @POST("sku/checkAddBuyLimit")
    Call<SkuBaseResponse<CouponOrderResp>> checkAddBuyLimit(@Body Map<String, String> body);

    @POST("sku/CheckCaptchaMobile")
    Call<SkuBaseResponse<Boolean>> CheckCaptchaMobile(@Body Map<String, String> map);

    @POST("sku/checkCodeMain")
    Call<SkuBaseResponse<Boolean>> checkCodeMain(@Body RequestBody body);

    @POST("sku/checkPayForAnotherInfo")
    Call<SkuBaseResponse<Boolean>> checkPayForAnotherInfo(@Body RequestBody requestBody);

    @GET("sku/checkPermission")
    Call<SkuBaseResponse<FullReverseBean>> checkPermission();

    @GET("sku/CheckPromotionAgreement")
    Call<SkuBaseResponse<PromotionAgreement>> CheckPromotionAgreement(@Query("promotionUniqueId") String promotionUniqueId);

    @GET("sku/CheckUseAmount")
    Call<SkuBaseResponse<Double>> CheckUseAmount();

    @GET("sku/checkVersion")
    Call<SkuBaseResponse<UpdateAppBean>> checkVersion(@Query("appName") String appName);

    @POST("sku/confirmPayForOthers")
    Call<SkuBaseResponse<Boolean>> confirmPayForOthers(@Body RequestBody requestBody);

    @POST("sku/createCouponCash")
    Call<SkuBaseResponse<String>> createCouponCash(@Body RequestBody body);

    @POST("sku/delegatePaymentList")
    Call<SkuBaseResponse<SkuOrderInfo>> delegatePaymentList(@Body RequestBody requestBody);

    @POST("sku/deleteBank")
    Call<SkuBaseResponse<Boolean>> deleteBank(@Body RequestBody body);

    @GET("sku/deleteMessage")
    Call<SkuBaseResponse<Boolean>> deleteMessage(@Query("id") int id);

    @GET("sku/deleteUserAddressInfo")
    Call<SkuBaseResponse<Boolean>> deleteUserAddressInfo(@Query("logisticsInfoUID") String logisticsInfoUID);

    @POST("sku/exchangeUpgradeCode")
    Call<SkuBaseResponse<UpgradeCodeStatusBean>> exchangeUpgradeCode(@Body RequestBody requestBody);

    @POST("sku/exchangeVirtualCoin")
    Call<SkuBaseResponse<Boolean>> exchangeVirtualCoin(@Body RequestBody parBody);

    @POST("sku/getAdvert")
    Call<SkuBaseResponse<List<YJGAdvertBean>>> getAdvert(@Body RequestBody body);

    @GET("sku/getAllBanks")
    Call<SkuBaseResponse<List<AllBankInfo>>> getAllBanks();

    @GET("sku/getAllCategory")
    Call<SkuBaseResponse<List<SalesAllCategoryList>>> getAllCategory();

    @POST("sku/getAllowExchangeStatus")
    Call<SkuBaseResponse<VirtualCoinExchangeStatusBean>> getAllowExchangeStatus(@Body Map<String, String> input);

    @GET("sku/getApproveByOperationCenterList")
    Call<SkuBaseResponse<ApproveByOperateCenterListBean>> getApproveByOperationCenterList(@Query("code") String code);

    @POST("sku/getBalanceChangeRecord")
    Call<SkuBaseResponse<BankReqParam>> getBalanceChangeRecord(@Body RequestBody requestBody);

    @POST("sku/getBalanceList")
    Call<SkuBaseResponse<List<BalanceListResp>>> getBalanceList(@Body RequestBody requestBody);

    @GET("sku/getBalanceTransferOpenConfig")
    Call<SkuBaseResponse<TransferBean>> getBalanceTransferOpenConfig();

    @GET("sku/getBalanceTransferRatesConfig")
    Call<SkuBaseResponse<List<TransferRatesBean>>> getBalanceTransferRatesConfig(@Query("transferType") int transferType);

    @GET("sku/getBalanceTransferTypeConfig")
    Call<SkuBaseResponse<List<TransferTypeBean>>> getBalanceTransferTypeConfig();

    @POST("sku/getBankAccountList")
    Call<SkuBaseResponse<BankReqParam>> getBankAccountList(@Body RequestBody body);

    @POST("sku/getBindedSalesOutletsByOwner")
    Call<SkuBaseResponse<MerchantListBean>> getBindedSalesOutletsByOwner(@Body RequestBody body);

    @POST("sku/getBindSalesOutletList")
    Call<SkuBaseResponse<MerchantBindListBean>> getBindSalesOutletList(@Body Map<String, String> params);

    @GET("sku/getClassAllCategory")
    Call<SkuBaseResponse<List<HomeShopAlllCategoryBean>>> getClassAllCategory();

    @GET("sku/getCouponAndCouponCashNum")
    Call<SkuBaseResponse<CouponAndCouponCashNum>> getCouponAndCouponCashNum(@Query("uid") String uid);

    @POST("sku/getCouponCashInfo")
    Call<SkuBaseResponse<CouponCashInfo>> getCouponCashInfo(@Body Map<String, String> map);

    @POST("sku/getCouponCashList")
    Call<SkuBaseResponse<CouponCashBean>> getCouponCashList(@Body RequestBody body);

    @POST("sku/getCouponCashOwnCodeList")
    Call<SkuBaseResponse<CouponCashOwnCodeBean>> getCouponCashOwnCodeList(@Body RequestBody body);

    @POST("sku/getCouponCenterList")
    Call<SkuBaseResponse<CouponCenterBean>> getCouponCenterList(@Body RequestBody body);

    @GET("sku/getCouponCenterTypeList")
    Call<SkuBaseResponse<List<CouponCenterTypeBean>>> getCouponCenterTypeList();

    @POST("sku/getCouponList")
    Call<SkuBaseResponse<CouponBean>> getCouponList(@Body RequestBody body);

    @POST("sku/getCreditWithdrawFee")
    Call<SkuBaseResponse<CreditWithdrawFeeBean>> getCreditWithdrawFee(@Body RequestBody body);

    @GET("sku/getCustomerServicePhone")
    Call<SkuBaseResponse<ServiceCodeInfoResp>> getCustomerServicePhone();

    @GET("sku/getDelegateAmountList")
    Call<SkuBaseResponse<ArrayList<Map<String, String>>>> getDelegateAmountList();

    @GET("sku/getDetail")
    Call<SkuBaseResponse<DetailByCodeBean>> getDetail(@Query("salesOrderUid") String salesOrderUid);

    @POST("sku/getDetailByCode")
    Call<SkuBaseResponse<DetailByCodeBean>> getDetailByCode(@Body RequestBody body);

    @GET("sku/getDiscountAmnout")
    Call<SkuBaseResponse<DiscountAmountBean>> getDiscountAmnout(@Query("hand_params") String hand_params);

    @GET("sku/getFullReverseDetail")
    Call<SkuBaseResponse<FullReverseDetailBean>> getFullReverseDetail(@Query("promotionUniqueId") String promotionUniqueId);

    @POST("sku/getIntegralAccountInfo")
    Call<SkuBaseResponse<String>> getIntegralAccountInfo(@Body Map<String, String> input);

    @POST("sku/getMaLingJinDetail")
    Call<SkuBaseResponse<MaLingJinDetailBean>> getMaLingJinDetail(@Body RequestBody body);

    @POST("sku/getMaLingjinList")
    Call<SkuBaseResponse<List<MaLingJinBean>>> getMaLingjinList(@Body RequestBody requestBody);

    @GET("sku/getMessageCenter")
    Call<SkuBaseResponse<ArrayList<MessageCenter>>> getMessageCenter();

    @POST("sku/getMessageInfoList")
    Call<SkuBaseResponse<MessageCenterInfo>> getMessageInfoList(@Body RequestBody body);

    @POST("sku/getMobileValidCode")
    Call<SkuBaseResponse<Boolean>> getMobileValidCode(@Body RequestBody requestBody);

    @POST("sku/getNewsList")
    Call<SkuBaseResponse<NewsBean>> getNewsList(@Body RequestBody requestBody);

    @GET("sku/getNotActivateRewardRuleNum")
    Call<SkuBaseResponse<Integer>> getNotActivateRewardRuleNum();

    @GET("sku/getNotice")
    Call<SkuBaseResponse<PayNoticeBean>> getNotice(@Query("salesOutletUid") String salesOutletUid);

    @POST("sku/getOfficialPointProducts")
    Call<SkuBaseResponse<List<OfficialPointBean>>> getOfficialPointProducts(@Body RequestBody body);

    @POST("sku/getOperationCenteApplicationByOwnerCode")
    Call<SkuBaseResponse<List<OperationCenteApplicationByOwnerCodeBean>>> getOperationCenteApplicationByOwnerCode(@Body RequestBody body);

    @POST("sku/getOptimalList")
    Call<SkuBaseResponse<OptimalBean>> getOptimalList(@Body RequestBody body);

    @POST("sku/getOrderList")
    Call<SkuBaseResponse<SkuOrderInfo>> getOrderList(@Body RequestBody requestBody);

    @POST("sku/getOrderTrackList")
    Call<SkuBaseResponse<ArrayList<OrderTrackBean>>> getOrderTrackList(@Body RequestBody requestBody);

    @POST("sku/getPackageList")
    Call<SkuBaseResponse<PackageListBean>> getPackageList(@Body Map<String, String> params);

    @POST("sku/getPaymentUrl")
    Call<SkuBaseResponse<String>> getPaymentUrl(@Body RequestBody body);

    @POST("sku/getPayMethodList")
    Call<SkuBaseResponse<PaymentChangeList>> getPayMethodList(@Body RequestBody requestBody);

    @POST("sku/getPickeddSupermarketList")
    Call<SkuBaseResponse<HomeShopBean>> getPickeddSupermarketList(@Body RequestBody body);

    @POST("sku/getpointCommissionSaleProductList")
    Call<SkuBaseResponse<List<CommissionSaleProductList>>> getpointCommissionSaleProductList(@Body Map<String, String> map);

    @POST("sku/getPrePayment")
    Call<SkuBaseResponse<WeiXinPrePayBean>> getPrePayment(@Body RequestBody requestBody);

    @POST("sku/getProductInfo")
    Call<SkuBaseResponse<ProductInfoBean>> getProductInfo(@Body RequestBody requestBody);

    @POST("sku/getProductList")
    Call<SkuBaseResponse<SKUProductList>> getProductList(@Body RequestBody requestBody);

    @GET("sku/getPromotionCityInfo")
    Call<SkuBaseResponse<List<PromotionCityListBean>>> getPromotionCityInfo();

    @GET("sku/getPromotionGroupInfo")
    Call<SkuBaseResponse<PromotionGroupDetailBean>> getPromotionGroupInfo(@Query("promotionGroupUid") String promotionGroupUid);

    @GET("sku/getPromotionGroupList")
    Call<SkuBaseResponse<ArrayList<CouponPackageInfo>>> getPromotionGroupList(@Query("promotionUniqueId") String promotionUniqueId);

    @GET("sku/getPromotionGroupList")
    Call<SkuBaseResponse<List<PromotionGroupListBean>>> getPromotionGroupList();

    @GET("sku/getPromotionInfo")
    Call<SkuBaseResponse<PromotionInfoResp>> getPromotionInfo(@Query("promotionUniqueID") String promotionUniqueID);

    @GET("sku/getPromotionInfoandReport")
    Call<SkuBaseResponse<CouponPurchaseInfoResp>> getPromotionInfoandReport();

    @POST("sku/getPromotionReportList")
    Call<SkuBaseResponse<PromotionReportList>> getPromotionReportList(@Body Map<String, String> params);

    @POST("sku/getPromotionReportServiceCodeProfitList")
    Call<SkuBaseResponse<ReportSuperMarketBean>> getPromotionReportServiceCodeProfitList(@Body Map<String, String> params);

    @POST("sku/getPromotionReportSuperMarketList")
    Call<SkuBaseResponse<ReportSuperMarketBean>> getPromotionReportSuperMarketList(@Body Map<String, String> params);

    @POST("sku/getPromotionReportSuperMarketReferralList")
    Call<SkuBaseResponse<ReportSuperMarketBean>> getPromotionReportSuperMarketReferralList(@Body Map<String, String> params);

    @GET("sku/getPublicKey")
    Call<SkuBaseResponse<PublicKeybean>> getPublicKey();

    @POST("sku/getQueryEncouragementUserList")
    Call<SkuBaseResponse<QueryEncouragementUserListInfo>> getQueryEncouragementUserList(@Body RequestBody body);

    @GET("sku/getRechargeCardDetails")
    Call<SkuBaseResponse<RechargeCardDetailBean>> getRechargeCardDetails(@Query("id") String id);

    @POST("sku/getRechargeCardList")
    Call<SkuBaseResponse<RechargeCardList>> getRechargeCardList(@Body RequestBody body);

    @POST("sku/getRecommendUserList")
    Call<SkuBaseResponse<RecommendMemberInfoBean>> getRecommendUserList(@Body RequestBody body);

    @POST("sku/getRefundTransactionRecord")
    Call<SkuBaseResponse<ArrayList<RefundTransactionRecord>>> getRefundTransactionRecord(@Body RequestBody requestBody);

    @POST("sku/getRewardRuleTransferTransactionRecord")
    Call<SkuBaseResponse<TransactionRecordBean>> getRewardRuleTransferTransactionRecord(@Body Map<String, String> params);

    @POST("sku/getSalesOrderPayRatio")
    Call<SkuBaseResponse<HashMap<String, String>>> getSalesOrderPayRatio(@Body RequestBody requestBody);

    @POST("sku/getSalesOutletgetList")
    Call<SkuBaseResponse<HomeShopBean>> getSalesOutletgetList(@Body RequestBody body);

    @POST("sku/getSalesOutletList")
    Call<SkuBaseResponse<HomeShopBean>> getSalesOutletList(@Body RequestBody requestBody);

    @POST("sku/getSearchList")
    Call<SkuBaseResponse<HomeShopBean>> getSearchList(@Body RequestBody requestBody);

    @GET("sku/getServiceCodeAccountInfo")
    Call<SkuBaseResponse<ServiceCodeInfoResp>> getServiceCodeAccountInfo(@Query("ownerCode") String ownerCode);

    @POST("sku/getServiceCodeByOwnerCode")
    Call<SkuBaseResponse<BelieveAccountServiceCodeBean>> getServiceCodeByOwnerCode(@Body RequestBody requestBody);

    @POST("sku/getServiceCodeCountByOwnerCode")
    Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> getServiceCodeCountByOwnerCode(@Body RequestBody responseBody);

    @POST("sku/getServiceCodeProfitHistory")
    Call<SkuBaseResponse<ServiceCodeInfoResp>> getServiceCodeProfitHistory(@Body RequestBody body);

    @GET("sku/getShopApplyInfo")
    Call<SkuBaseResponse<ShopApplyInfo>> getShopApplyInfo(@Query("mGwNumber") String mGwNumber);

    @POST("sku/getShopUserInfoList")
    Call<SkuBaseResponse<ShopUsedInfoBean>> getShopUserInfoList(@Body Map<String, String> param);

    @POST("sku/getStoreInfo")
    Call<SkuBaseResponse<StoreInfo>> getStoreInfo(@Body RequestBody requestBody);

    @POST("sku/getSupermarketsByVoucherUID")
    Call<SkuBaseResponse<SalesList>> getSupermarketsByVoucherUID(@Body RequestBody requestBody);

    @GET("sku/getTakeawayCategory")
    Call<SkuBaseResponse<List<SalesAllCategoryList>>> getTakeawayCategory();

    @POST("sku/getTrustListByCode")
    Call<SkuBaseResponse<ArrayList<TrustAccountBean>>> getTrustListByCode(@Body Map<String, String> params);

    @POST("sku/getUpgradeCodeInfo")
    Call<SkuBaseResponse<UpgradeCodeInfoBean>> getUpgradeCodeInfo(@Body Map<String, String> map);

    @POST("sku/getUpgradeCodeList")
    Call<SkuBaseResponse<UpgradeCodeListBean>> getUpgradeCodeList(@Body Map<String, String> requestMap);

    @POST("sku/getUsedOrderDetail")
    Call<SkuBaseResponse<UsedOrderDetailBean>> getUsedOrderDetail(@Body Map<String, String> param);

    @GET("sku/getUserInfo")
    Call<SkuBaseResponse<SkuUserInfo>> getUserInfo(@Query("code") String code, @Query("fields") String... fields);

    @GET("sku/getUserVoucherByCode")
    Call<SkuBaseResponse<RecommendInfo>> getUserVoucherByCode(@Query("code") String code);

    @POST("sku/getUseUseDiscountStoreList")
    Call<SkuBaseResponse<List<StoreListBean>>> getUseUseDiscountStoreList(@Body Map<String, String> params);

    @POST("sku/getVirtualCoinExchangeList")
    Call<SkuBaseResponse<List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean>>> getVirtualCoinExchangeList(@Body Map<String, String> input);

    @POST("sku/getVirtualCoinExchangeRecord")
    Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean>> getVirtualCoinExchangeRecord(@Body Map<String, String> params);

    @POST("sku/getVirtualCoinExchangeRule")
    Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>> getVirtualCoinExchangeRule(@Body Map<String, String> params);

    @POST("sku/getVirtualCoinIssueList")
    Call<SkuBaseResponse<VirtualCoinExchangeListBean>> getVirtualCoinIssueList(@Body Map<String, String> input);

    @POST("sku/getVirtualCoinIssueRecord")
    Call<SkuBaseResponse<VirtualCoinIssueRecordListBean>> getVirtualCoinIssueRecord(@Body Map<String, String> map);

    @POST("sku/getWeiXinPrePayment")
    Call<SkuBaseResponse<WeiXinPrePayBean>> getWeiXinPrePayment(@Body RequestBody body);

    @GET("sku/getWithdrawalDetail")
    Call<SkuBaseResponse<SkuWithdrawalDetailInfo>> getWithdrawalDetail(@Query("uniqueID") String uniqueID);

    @POST("sku/getWithdrawalList")
    Call<SkuBaseResponse<SkuWithdrawalInfo>> getWithdrawalList(@Body RequestBody body);

    @GET("sku/getWithdrawalOpenConfig")
    Call<SkuBaseResponse<Boolean>> getWithdrawalOpenConfig();

    @GET("sku/GetWithdrawFee")
    Call<SkuBaseResponse<BankFeeBean>> GetWithdrawFee(@Query("exchargeRate") String exchargeRate);

    @POST("sku/getYJGConfigValue")
    Call<SkuBaseResponse<YJGConfigBean>> getYJGConfigValue(@Body RequestBody body);

    @POST("sku/getZTPassList")
    Call<SkuBaseResponse<ZTPassListBean>> getZTPassList(@Body Map<String, String> map);

    @GET("sku/isAllow")
    Call<SkuBaseResponse<Boolean>> isAllow(@Query("salesOutletUID") String salesOutletUID);

    @POST("sku/isDefaultBankAccountName")
    Call<SkuBaseResponse<Boolean>> isDefaultBankAccountName(@Body Map<String, String> params);

    @POST("sku/issueVirtualCoin")
    Call<SkuBaseResponse<Boolean>> issueVirtualCoin(@Body RequestBody parBody);

    @GET("sku/logout")
    Call<SkuBaseResponse<Boolean>> logout(@Query("p0") int p0);

    @GET("sku/matchSalesOutlet")
    Call<SkuBaseResponse<MatchSalesOutletBean>> matchSalesOutlet(@Query("serviceCode") String serviceCode);

    @POST("sku/ModifyByOldLoginPassword")
    Call<SkuBaseResponse<Boolean>> ModifyByOldLoginPassword(@Body Map<String, String> params);

    @POST("sku/modifyPackageStatus")
    Call<SkuBaseResponse<Boolean>> modifyPackageStatus(@Body Map<String, String> params);

    @POST("sku/modifyUserAddressInfo")
    Call<SkuBaseResponse<Boolean>> modifyUserAddressInfo(@Body RequestBody body);

    @POST("sku/modifyUserInfo")
    Call<SkuBaseResponse<Boolean>> modifyUserInfo(@Body Map<String, String> map);

    @POST("sku/oldCodeUpgrade")
    Call<SkuBaseResponse<Boolean>> oldCodeUpgrade(@Body RequestBody requestBody);

    @POST("sku/onReceiveMaLingJin")
    Call<SkuBaseResponse<Boolean>> onReceiveMaLingJin(@Body RequestBody requestBody);

    @POST("sku/payment")
    Call<SkuBaseResponse<Boolean>> payment(@Body RequestBody requestBody);

    @POST("sku/paymentYiBellaVio")
    Call<SkuBaseResponse<Boolean>> paymentYiBellaVio(@Body RequestBody requestBody);

    @POST("sku/paySalesOrder")
    Call<SkuBaseResponse<String>> paySalesOrder(@Body RequestBody requestBody);

    @POST("sku/promotionPay")
    Call<SkuBaseResponse<Boolean>> promotionPay(@Body Map<String, String> map);

    @GET("sku/queryCategoryList")
    Call<SkuBaseResponse<List<RechargeCategoryBean>>> queryCategoryList();

    @GET("sku/queryPromotionGroupSuperMarketInfo")
    Call<SkuBaseResponse<MostShopCountBean>> queryPromotionGroupSuperMarketInfo(@Query("userPromotionGroupUid") String userPromotionGroupUid);

    @POST("sku/queryRCCategorySalesOutList")
    Call<SkuBaseResponse<RechargeStoreBean>> queryRCCategorySalesOutList(@Body Map<String, String> params);

    @POST("sku/queryRechargeCardListByRCCategeryUid")
    Call<SkuBaseResponse<SpecialRechargeListBean>> queryRechargeCardListByRCCategeryUid(@Body RequestBody body);

    @POST("sku/querySuperMarketByUserCode")
    Call<SkuBaseResponse<List<ByUserCodeBean>>> querySuperMarketByUserCode(@Body Map<String, String> params);

    @POST("sku/queryUnSendTotalAmountByUserUID")
    Call<SkuBaseResponse<Double>> queryUnSendTotalAmountByUserUID(@Body RequestBody requestBody);

    @POST("sku/queryUserAddressInfoList")
    Call<SkuBaseResponse<AddressListInfo>> queryUserAddressInfoList(@Body Map<String, Integer> pageInfo);

    @POST("sku/refreshRongYunUserInfo")
    Call<SkuBaseResponse<RongYunRefreshUserInfo>> refreshRongYunUserInfo(@Body RequestBody body);

    @POST("sku/refundApplication")
    Call<SkuBaseResponse<String>> refundApplication(@Body RequestBody requestBody);

    @POST("sku/resetMobile")
    Call<SkuBaseResponse<Boolean>> resetMobile(@Body Map<String, String> param);

    @POST("sku/resetPassword")
    Call<SkuBaseResponse<Boolean>> resetPassword(@Body RequestBody requestBody);

    @POST("sku/rewardRuleTransfer")
    Call<SkuBaseResponse<Boolean>> rewardRuleTransfer(@Body Map<String, String> jsonMap);

    @POST("sku/sendCode")
    Call<SkuBaseResponse<Boolean>> sendCode(@Body Map<String, String> input);

    @GET("sku/setDefaultBankAccount")
    Call<SkuBaseResponse<Boolean>> setDefaultBankAccount(@Query("bankUid") String bankUid);

    @POST("sku/setPaymentPassword")
    Call<SkuBaseResponse<Boolean>> setPaymentPassword(@Body RequestBody requestBody);

    @POST("sku/startCouponCashSend")
    Call<SkuBaseResponse<Boolean>> startCouponCashSend(@Body Map<String, String> map);

    @POST("sku/transactionPayment")
    Call<SkuBaseResponse<Boolean>> transactionPayment(@Body RequestBody requestBody);

    @Multipart
    @POST("sku/uploadImage")
    Call<ResponseBody> uploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part filePart);

    @POST("sku/userLogin")
    Call<SkuBaseResponse<LoginInfo>> userLogin(@Body RequestBody responseBody);

    @POST("sku/userPrizeTokenApply")
    Call<SkuBaseResponse<Boolean>> userPrizeTokenApply(@Body RequestBody body);

    @POST("sku/userQuickLogin")
    Call<SkuBaseResponse<LoginInfo>> userQuickLogin(@Body Map<String, String> params);

    @POST("sku/userRegister")
    Call<SkuBaseResponse<RegisterInfoBean>> userRegister(@Body RequestBody requestBody);

    @POST("sku/verificationServiceCode")
    Call<SkuBaseResponse<VerifyServiceCode>> verificationServiceCode(@Body Map<String, String> params);
}
