/*
 * Holds an issuer UID and code, a payment threshold and a deduction value, counts, and a validity
 * window given as start and expiry strings plus a day count. It also holds encouragement values.
 * All of them sit behind accessors, and no field is checked against another.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class CreateCouponCashBean {
    private String issuerUserUID;
    /**
     * This field and deductionValue are doubles, but their setters take an int, so only whole
     * numbers can be stored. For example, setPaymentAmountThreshold(50) reads back as 50.0.
     */
    private double paymentAmountThreshold;
    private double deductionValue;
    private int totalNum;
    /**
     * validTime, expireTime and validDays are independent fields. Nothing here derives one from
     * another or checks that the expiry comes after the start.
     */
    private String validTime;
    private String expireTime;
    private int validDays;
    private int totalAmount;
    private String issuerUserCode;
    /**
     * encouragementCount is an int while encouragementAmount is a string, so each is set and read
     * separately.
     */
    private int encouragementCount;
    private int voucherType;
    private String encouragementAmount;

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
     * The int argument widens to double when it is assigned, so a fractional threshold such as 9.5
     * cannot be passed in.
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
