/*
 * Collects coupon and voucher UIDs with their amounts, user, store and outlet UIDs, three double
 * amounts, a remark and an int voucher type. They sit in fields behind getters and setters with no
 * validation.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class AddQuickParam {

    /**
     * Stays 0 unless setVoucherType is called, and no value set is defined or checked here.
     */
    private int voucherType;

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    private String couponUID;
    /**
     * The coupon and voucher amounts are strings, while amount, noDiscountPrice and totalPrice
     * below are doubles, so callers convert between text and numbers themselves.
     */
    private String couponAmount;
    private String voucherUID;
    private String voucherAmount;
    private String userUID;
    private String storeUID;
    private String salesOutletUID;
    /**
     * No relation among amount, noDiscountPrice and totalPrice is computed or checked here. Each
     * holds exactly what its setter was given and defaults to 0.0.
     */
    private double amount;
    private double noDiscountPrice;
    private double totalPrice;
    /**
     * Null unless setRemark is called.
     */
    private String remark;

    public String getCouponUID() {
        return couponUID;
    }

    public void setCouponUID(String couponUID) {
        this.couponUID = couponUID;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getVoucherUID() {
        return voucherUID;
    }

    public void setVoucherUID(String voucherUID) {
        this.voucherUID = voucherUID;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getStoreUID() {
        return storeUID;
    }

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getNoDiscountPrice() {
        return noDiscountPrice;
    }

    public void setNoDiscountPrice(double noDiscountPrice) {
        this.noDiscountPrice = noDiscountPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
