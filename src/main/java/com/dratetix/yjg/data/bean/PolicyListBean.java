/*
 * Holds one discount policy's settings: a type code, a quick-pay flag, a minimum order amount, a
 * fixed discount amount, a maximum discount, a ratio, and a list of mobile strings. No method here
 * combines them, so any discount calculation happens outside this class. Values are stored exactly
 * as given, without validation.
 */
package com.dratetix.yjg.data.bean;

import java.util.List;

public class PolicyListBean {

    /**
     * Primitive int that reads 0 when absent; its codes are not defined in this class.
     */
    private int discountType;
    private boolean supportQuickPay;
    private double minSalesOrderAmountOfDiscount;
    private double discountAmount;
    private double maxDiscountAmount;
    /**
     * Not range-checked, so any value, including a negative one or one above 1, is stored as
     * given.
     */
    private double discountRatio;
    /**
     * Returned by reference from the getter; callers that modify it modify the bean's list.
     */
    private List<String> pushMobile;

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

    public void setPushMobile(List<String> pushMobile) {
        this.pushMobile = pushMobile;
    }
}
