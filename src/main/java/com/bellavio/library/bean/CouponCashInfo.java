/*
 * Holds one coupon batch record as plain mutable state: identifiers and a group name, the cities
 * it covers, a voucher type code, money amounts for threshold, deduction, payment and refund,
 * validity and event times kept as raw strings, and a set of counters. Each field has one getter
 * and one setter that read or write it directly, with no validation, conversion or cross-field
 * checks, so callers may set fields in any order. Unlike CouponOrderResp and CouponPackageInfo, it
 * does not implement Serializable.
 */
package com.bellavio.library.bean;

import java.util.List;

public class CouponCashInfo {
    private String batchUID;
    private String userPromotionGroupUID;
    private String promotionGroupName;
    /**
     * Null until setPromotionCityNameList is called; the getter hands back this same list
     * reference, so changes a caller makes to that list show up here.
     */
    private List<String> promotionCityNameList;
    /**
     * Stored as given; any int is accepted, and a new instance holds 0.
     */
    private int voucherType;
    /**
     * Money values are binary doubles, so decimals are held only approximately; for example 0.1 +
     * 0.2 evaluates to 0.30000000000000004.
     */
    private double paymentAmountThreshold;
    private double deductionValue;
    /**
     * This and the other time fields are kept as strings exactly as set; nothing parses them or
     * checks that validTime comes before expireTime.
     */
    private String validTime;
    private String expireTime;
    /**
     * Independent of validTime and expireTime; setting one never updates the others.
     */
    private int validDays;
    private double payAmount;
    private String paymentTime;
    private double refundAmount;
    private String refundTime;
    /**
     * The counters through stopNum are separate ints with no enforced relation: totalNum 10,
     * usedNum 3 and leftNum 9 can all be stored together, and each starts at 0.
     */
    private int totalNum;
    private int leftNum;
    private int assignedNum;
    private int refundNum;
    private int usedNum;
    private int expiredNum;
    private int stopNum;
    private int status;

    public String getBatchUID() {
        return batchUID;
    }

    public void setBatchUID(String batchUID) {
        this.batchUID = batchUID;
    }

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }

    public String getUserPromotionGroupUID() {
        return userPromotionGroupUID;
    }

    public void setUserPromotionGroupUID(String userPromotionGroupUID) {
        this.userPromotionGroupUID = userPromotionGroupUID;
    }

    public String getPromotionGroupName() {
        return promotionGroupName;
    }

    public void setPromotionGroupName(String promotionGroupName) {
        this.promotionGroupName = promotionGroupName;
    }

    public List<String> getPromotionCityNameList() {
        return promotionCityNameList;
    }

    public void setPromotionCityNameList(List<String> promotionCityNameList) {
        this.promotionCityNameList = promotionCityNameList;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public double getPaymentAmountThreshold() {
        return paymentAmountThreshold;
    }

    public void setPaymentAmountThreshold(double paymentAmountThreshold) {
        this.paymentAmountThreshold = paymentAmountThreshold;
    }

    public double getDeductionValue() {
        return deductionValue;
    }

    public void setDeductionValue(double deductionValue) {
        this.deductionValue = deductionValue;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getAssignedNum() {
        return assignedNum;
    }

    public void setAssignedNum(int assignedNum) {
        this.assignedNum = assignedNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getStopNum() {
        return stopNum;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
