/*
 * Carries the settings for one payment step: flags for payment methods, several money amounts,
 * order identifiers and creation time, promotion identifiers, and flags for a countdown, order
 * details and a payment notice. It is Serializable, so the whole object goes through Java
 * serialization, including gwMicroMallBean when set. Every member is a plain field with a getter
 * and setter. Nothing checks that the amounts agree or that only one payment flag is on.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayActivityBean implements Serializable {
    private boolean isPointsPay;//积分支付
    private boolean isCashPay;//货到付款
    private boolean isGHTPay;
    private boolean isWeChatPay;//微信支付
    private boolean isAlipayPay;//支付宝支付
    private boolean isStartTimer;//是否开启倒计时
    private boolean isOrderDetails;
    private boolean isPromotion;//是否呼叫营销活动界面
    /**
     * money, maximumIntegral, maximumAmount and discountAmount are independent doubles, and none
     * is derived from another here. For example, nothing stops a total of 100 alongside 80 in
     * points and 50 in cash.
     */
    private double money;//支付总金额
    private double maximumIntegral; //积分金额
    private double maximumAmount;//现金支付
    /**
     * Starts true, unlike every other boolean here, so it stays on unless setThirdParty(false) is
     * called.
     */
    private boolean isThirdParty=true;//是否显示第三方支付
    private boolean isCouponPackageOrder;
    //是否弹出窗口辅导用户支付
    private boolean showWechatNotice;
    private double discountAmount;
    /**
     * Package-private, unlike the other fields. It is serialized with this object, so a non-null
     * value must be serializable or writing fails.
     */
    GwMicroMallBean gwMicroMallBean;//判断是否在微商城下单
    public GwMicroMallBean getGwMicroMallBean(){return gwMicroMallBean;}
    public void setGwMicroMallBean(GwMicroMallBean gwMicroMallBean){this.gwMicroMallBean=gwMicroMallBean;}
    /**
     * 从哪里过来的标记
     */
    private String fromTag;
    public String getFromTag() {
        return fromTag;
    }
    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * A double with default 0. Nothing here converts it or checks its unit.
     */
    private double closedTime;
    private String OrderNumber;
    /**
     * Filled when the object is built, from the device clock in the default time zone, as 19
     * characters in year-month-day hour:minute:second form. After Java deserialization the stored
     * text is restored and the initializer does not run again, so the time is not refreshed.
     */
    private String orderCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    private String salesOrderUID;

    private int orderType;

    /**
     * Defaults to the empty string instead of null, so getTitle returns empty text until set.
     */
    private String title = "";//积分返回标识title

    public double getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(double closedTime) {
        this.closedTime = closedTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isStartTimer() {
        return isStartTimer;
    }

    public void setStartTimer(boolean startTimer) {
        isStartTimer = startTimer;
    }

    public double getMaximumIntegral() {
        return maximumIntegral;
    }

    public void setMaximumIntegral(double maximumIntegral) {
        this.maximumIntegral = maximumIntegral;
    }

    public double getMaximumAmount() {
        return maximumAmount;
    }

    public void setMaximumAmount(double maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getSalesOrderUID() {
        return salesOrderUID;
    }

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public boolean isPointsPay() {
        return isPointsPay;
    }

    public void setPointsPay(boolean pointsPay) {
        isPointsPay = pointsPay;
    }

    public boolean isCashPay() {
        return isCashPay;
    }

    public void setCashPay(boolean cashPay) {
        isCashPay = cashPay;
    }

    public boolean isGHTPay() {
        return isGHTPay;
    }

    public void setGHTPay(boolean GHTPay) {
        isGHTPay = GHTPay;
    }

    public boolean isWeChatPay() {
        return isWeChatPay;
    }

    public void setWeChatPay(boolean weChatPay) {
        isWeChatPay = weChatPay;
    }

    public boolean isAlipayPay() {
        return isAlipayPay;
    }

    public void setAlipayPay(boolean alipayPay) {
        isAlipayPay = alipayPay;
    }

    public boolean isOrderDetails() {
        return isOrderDetails;
    }

    public void setOrderDetails(boolean orderDetails) {
        isOrderDetails = orderDetails;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        isThirdParty = thirdParty;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean isCouponPackageOrder() {
        return isCouponPackageOrder;
    }

    public void setCouponPackageOrder(boolean couponPackageOrder) {
        isCouponPackageOrder = couponPackageOrder;
    }

    /**
     * These promotion identifiers and the flag after them default to null and false. They are only
     * stored, never compared or checked.
     */
    private String promotionUniqueId;
    private String userPromotionGroupUinqueId;
    private boolean isRequestIsAllow;

    public boolean isRequestIsAllow() {
        return isRequestIsAllow;
    }

    public void setRequestIsAllow(boolean requestIsAllow) {
        isRequestIsAllow = requestIsAllow;
    }

    public String getUserPromotionGroupUinqueId() {
        return userPromotionGroupUinqueId;
    }

    public void setUserPromotionGroupUinqueId(String userPromotionGroupUinqueId) {
        this.userPromotionGroupUinqueId = userPromotionGroupUinqueId;
    }

    public String getPromotionUniqueId() {
        return promotionUniqueId;
    }

    public void setPromotionUniqueId(String promotionUniqueId) {
        this.promotionUniqueId = promotionUniqueId;
    }

    private String promotionGroupUniqueID;
    public String getPromotionGroupUniqueID() {
        return promotionGroupUniqueID;
    }

    public void setPromotionGroupUniqueID(String promotionGroupUniqueID) {
        this.promotionGroupUniqueID = promotionGroupUniqueID;
    }

    public boolean isAllAccount() {
        return allAccount;
    }

    public void setAllAccount(boolean allAccount) {
        this.allAccount = allAccount;
    }

    /**
     * Int count with default 0. Nothing rejects negative values, and allAccount beside it defaults
     * to false.
     */
    private int skuGoodsItemNum;
    private boolean allAccount;
    public int getSkuGoodsItemNum() {
        return skuGoodsItemNum;
    }

    public void setSkuGoodsItemNum(int skuGoodsItemNum) {
        this.skuGoodsItemNum = skuGoodsItemNum;
    }

  public   boolean isShowWechatNotice() {
        return showWechatNotice;
    }

   public void setShowWechatNotice(boolean showWechatNotice) {
        this.showWechatNotice = showWechatNotice;
    }
}
