/*
 * Holds one discount policy: an int discount type, a quick-pay flag, four double amounts or ratios
 * and a list of phone number strings. Each is stored and returned unchanged through accessors.
 * Nothing in this class applies the policy, and none of the values enters any computation here.
 */
package com.dratetix.microbusiness.data.bean;

import java.util.List;

/**
 * This class does not implement Serializable. Unset doubles read 0.0, supportQuickPay reads false,
 * discountType reads 0 and pushMobile reads null rather than an empty list.
 */
public class PolicyListBean {

    private int discountType; // 优惠类型
    private boolean supportQuickPay;  //是否支持钱包快速支付
    private double minSalesOrderAmountOfDiscount; // 享受金额优惠的订单最小金额
    private double discountAmount;  // 优惠金额
    private double maxDiscountAmount; // 最大抵扣金额
    private double discountRatio;  // 积分抵现比率
    private List<String> pushMobile;  // 专享手机

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public boolean isSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(boolean supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }

    public double getMinSalesOrderAmountOfDiscount() {
        return minSalesOrderAmountOfDiscount;
    }

    public void setMinSalesOrderAmountOfDiscount(double minSalesOrderAmountOfDiscount) {
        this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(double maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public double getDiscountRatio() {
        return discountRatio;
    }

    public void setDiscountRatio(double discountRatio) {
        this.discountRatio = discountRatio;
    }

    public List<String> getPushMobile() {
        return pushMobile;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getPushMobile.
     */
    public void setPushMobile(List<String> pushMobile) {
        this.pushMobile = pushMobile;
    }
}
