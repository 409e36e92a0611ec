/*
 * Gathers the data for one quick payment: the paying user, the store that collects the money, the
 * selling outlet, three monetary amounts, a remark, and an optional coupon or voucher with its ID
 * and amount. Each field is a plain mutable property with no validation and no link between
 * fields. For example, nothing clears couponUID when voucherType is set to 0. Keeping the voucher
 * type consistent with the ID and amount fields is the caller's job.
 */
package com.bellavio.library.bean.requestjsonbean;

public class AddQuickParam {


    /**
     * userUID : 用户UID
     * storeUID : 收银方门店UID
     * salesOutletUID : 销售方门店UID
     * amount : 支付金额
     * noDiscountPrice : 不打折部分金额
     * totalPrice : 交易总额
     * remark : 交易备注
     * voucherType : 使用领券枚举[0:不使用抵用券  1:使用优惠券  2:使用鼓励金]
     * couponUID : 优惠券ID
     * couponAmount : 使用优惠券金额
     * voucherUID : 抵用券ID
     * voucherAmount : 使用抵用券金额
     */


    private String userUID;
    private String storeUID;
    private String salesOutletUID;
    /**
     * amount, noDiscountPrice and totalPrice are doubles, so unset ones read as 0.0. The coupon
     * and voucher amounts are Strings, so unset ones read as null. Nothing here checks that the
     * amounts add up.
     */
    private double amount;
    private double noDiscountPrice;
    private double totalPrice;
    private String remark;
    /**
     * Primitive int, so a voucher type that was never set reads as 0, which is the no-voucher
     * choice in the list above.
     */
    private int voucherType;
    private String couponUID;
    private String couponAmount;

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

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



    private String voucherUID;
    private String voucherAmount;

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
