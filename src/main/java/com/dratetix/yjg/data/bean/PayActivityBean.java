/*
 * Carries the state passed to a payment screen: which payment methods are enabled, order
 * identifiers, point and amount limits, a creation timestamp, a closing time, coupon and promotion
 * identifiers, and display flags. Callers fill it through setters and read it through getters. No
 * method derives one field from another or checks that the flags agree, so several payment flags
 * can be true at once. Apart from title, which starts as an empty string, and the creation time
 * filled in at construction, every field starts at its Java default.
 */
package com.dratetix.yjg.data.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付界面传值类
 */
public class PayActivityBean implements Serializable {

    /**
     * 优惠券支付
     */
    private boolean isCouponPackageOrder;

    /**
     * 订单编号
     */
    private String OrderNumber;

    /**
     * 订单UID
     */
    private String salesOrderUID;
    /**
     * 积分支付
     */
    private boolean isPointsPay;
    /**
     * 现金支付
     */
    private boolean isCashPay;
    /**
     * 广华通支付
     */
    private boolean isGHTPay;
    /**
     * 微信支付
     */
    private boolean isWeChatPay;
    /**
     *支付宝支付
     */
    private boolean isAlipayPay;
    /**
     * 是否直接是从订单列表进入
     */
    private boolean isOrderDetails; //是否从订单进入
    private boolean isStartTimer;//是否显示还剩时间
    /**
     * 最多加分
     */
    private double maximumIntegral;
    /**
     * 可抵用金额
     */
    private double maximumAmount;
    /**
     * Stored as a double with no rounding or currency applied, so decimal amounts are held only
     * approximately.
     */
    private double money;
    /**
     * 订单创建时间
     */
    private String orderCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    /**
     * 关闭订单的时间
     */
    private double closedTime;
    /**
     * Starts as an empty string, unlike the other String fields, which start as null. Calling
     * setTitle(null) still stores null.
     */
    private String title = "";
    /**
     * 来自哪一个界面
     */
    private String fromTag;
    /**
     * 活动的id标识
     */
    private String promotionUniqueId;
    /**
     * 用户拥有优惠券的id标识
     */
    private String userPromotionGroupUinqueId;
    /**
     * 是否请求成功
     */
    private boolean isRequestIsAllow;

    private boolean showWechatNotice;

    /**
     * Separate from maximumAmount; neither value limits the other here.
     */
    private double discountAmount;
    private String promotionGroupUniqueID;

    /**
     * 是否促销界面进入
     */
    private boolean isPromotion;


    /**
     * Independent of userPromotionGroupUinqueId and promotionUniqueId; setting one leaves the
     * others unchanged.
     */
    public String getPromotionGroupUniqueID() {
        return promotionGroupUniqueID;
    }

    public void setPromotionGroupUniqueID(String promotionGroupUniqueID) {
        this.promotionGroupUniqueID = promotionGroupUniqueID;
    }

    /**
     * The field and the getter share the name isRequestIsAllow, while the setter drops the leading
     * is, so the bean property is requestIsAllow.
     */
    public boolean isRequestIsAllow() {
        return isRequestIsAllow;
    }

    public void setRequestIsAllow(boolean isRequestIsAllow) {
        this.isRequestIsAllow = isRequestIsAllow;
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

    public boolean isCouponPackageOrder() {
        return isCouponPackageOrder;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this. Several setters
     * below follow the same pattern.
     */
    public void setCouponPackageOrder(boolean couponPackageOrder) {
        isCouponPackageOrder = couponPackageOrder;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean isShowWechatNotice() {
        return showWechatNotice;
    }

    public void setShowWechatNotice(boolean showWechatNotice) {
        this.showWechatNotice = showWechatNotice;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * Unless setOrderCreateTime replaced it, this returns the time when the bean was constructed,
     * formatted as yyyy-MM-dd HH:mm:ss in the default time zone. Java deserialization does not run
     * the field initializers of a Serializable class, so a deserialized bean returns the stored
     * text instead.
     */
    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * Held as a double; this class fixes no unit for it.
     */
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

    /**
     * The field is OrderNumber with a capital O. Java names are case-sensitive, so the field is
     * distinct from the parameter orderNumber and this assignment writes the field.
     */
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
}
