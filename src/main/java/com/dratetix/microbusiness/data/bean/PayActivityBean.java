/*
 * Carries a title, a money amount, a points-cash flag, two maximum values and two order
 * identifiers, all set and read through plain accessors with no checks. It implements
 * Serializable, and because every field is a primitive or a String, nothing further is needed for
 * serialization.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;

public class PayActivityBean implements Serializable {
    private String title;
    private double money;
    /**
     * The accessors are isPointsCash and setPointsCash, which drop the field's prefix, so
     * JavaBeans-style introspection sees a property named pointsCash. An unset instance reads
     * false.
     */
    private boolean isPointsCash;
    private double maximumIntegral;
    private double maximumAmount;
    /**
     * OrderNumber starts with a capital letter, so setOrderNumber assigns it without this. The
     * parameter orderNumber differs only in case and does not shadow the field.
     */
    private String OrderNumber;
    private String salesOrderUID;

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

    public boolean isPointsCash() {
        return isPointsCash;
    }

    public void setPointsCash(boolean pointsCash) {
        isPointsCash = pointsCash;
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
}
