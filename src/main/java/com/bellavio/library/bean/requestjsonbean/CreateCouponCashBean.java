/*
 * Collects parameters for creating coupons or cash rewards: an encouragement amount and count, a
 * voucher type, a payment threshold with a deduction value, and a total number. It also holds
 * validity given as a start time, an expiry time or a number of days, a total amount, and the
 * issuer's UID and code. All fields are plain mutable properties. No setter checks a value or
 * relates it to another field.
 */
package com.bellavio.library.bean.requestjsonbean;

public class CreateCouponCashBean {
    /**
     * encouragementAmount : 1
     * encouragementCount : 1
     * voucherType : 1
     * paymentAmountThreshold : 11
     * deductionValue : 1
     * totalNum : 1
     * validTime : 1978-09-21 00:00:00
     * validDays : 1
     * totalAmount : 1
     * issuerUserCode : locathost
     */

    private String encouragementAmount;
    private int encouragementCount;
    private int voucherType;
    private String issuerUserUID;
    /**
     * Stored as doubles, but setPaymentAmountThreshold and setDeductionValue accept only int.
     * Values set through them are therefore whole numbers widened to double: passing 11 stores
     * 11.0, and the getters return 11.0.
     */
    private double paymentAmountThreshold;
    private double deductionValue;
    private int totalNum;
    /**
     * validTime and expireTime are free-form Strings. Nothing parses them or checks them against
     * each other or against validDays.
     */
    private String validTime;
    private String expireTime;
    private int validDays;
    /**
     * An int, so totalAmount cannot hold fractions, unlike the threshold and deduction fields.
     * Like the other int fields, it reads as 0 when unset, while encouragementAmount, a String,
     * reads as null.
     */
    private int totalAmount;
    private String issuerUserCode;

    public String getEncouragementAmount() {
        return encouragementAmount;
    }

    public void setEncouragementAmount(String encouragementAmount) {
        this.encouragementAmount = encouragementAmount;
    }

    public int getEncouragementCount() {
        return encouragementCount;
    }

    public void setEncouragementCount(int encouragementCount) {
        this.encouragementCount = encouragementCount;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getIssuerUserUID() {
        return issuerUserUID;
    }

    public void setIssuerUserUID(String issuerUserUID) {
        this.issuerUserUID = issuerUserUID;
    }

    public double getPaymentAmountThreshold() {
        return paymentAmountThreshold;
    }

    /**
     * The int argument is widened to double on assignment, so no fractional threshold can be set
     * through this method.
     */
    public void setPaymentAmountThreshold(int paymentAmountThreshold) {
        this.paymentAmountThreshold = paymentAmountThreshold;
    }

    public double getDeductionValue() {
        return deductionValue;
    }

    public void setDeductionValue(int deductionValue) {
        this.deductionValue = deductionValue;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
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

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getIssuerUserCode() {
        return issuerUserCode;
    }

    public void setIssuerUserCode(String issuerUserCode) {
        this.issuerUserCode = issuerUserCode;
    }
}
