/*
 * Holds a snapshot of a user's trust account: four balances and their available counterparts, all
 * as strings, plus counts of service codes, bound and unbound merchants and incomplete orders, and
 * the user's trust code. Every method only reads or writes one field, so nothing here parses the
 * balances or compares them.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * 信任账号信息
 */

public class TrustAccountBean implements Serializable {
    /**
     * Balances are kept as text, not numbers. They start null, so a caller must parse them before
     * doing any arithmetic.
     */
    private String cash;  // 信任账号-现金余额
    private String point; // 信任账号-主积分余额
    private String creditPoint;   // 信任账号-福利积分余额
    private String creditPointB;  // 信任账号-福利积分B余额

    /**
     * Each available field pairs with the balance of the same name above. The two are set
     * separately, and nothing here keeps the available value at or below its balance.
     */
    private String availableCash;  // 可用信任账号-现金余额
    private String availablePoint; // 可用信任账号-主积分余额
    private String availableCreditPoint;   // 可用信任账号-福利积分余额
    private String availableCreditPointB;  // 可用信任账号-福利积分B余额

    /**
     * The counts are ints, so a bean never filled in reports 0 for each, never null.
     */
    private int serviceCodeAmount; // 可用售后点数量
    private int unbindServiceCodeAmount; // 未激活售后点数量
    private int boundSalesOutletAmount; // 绑定的商家数量
    /**
     * The only identifier in this bean; a String that stays null until set.
     */
    private String trustUserCode; // 用户信任编号
    private int notBoundSalesOutletAmount; //未绑定星级
    private int incompleteOrderAmount;//不完整订单数量

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCreditPoint() {
        return creditPoint;
    }

    public void setCreditPoint(String creditPoint) {
        this.creditPoint = creditPoint;
    }

    public String getCreditPointB() {
        return creditPointB;
    }

    public void setCreditPointB(String creditPointB) {
        this.creditPointB = creditPointB;
    }

    public String getAvailableCash() {
        return availableCash;
    }

    public void setAvailableCash(String availableCash) {
        this.availableCash = availableCash;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getAvailableCreditPoint() {
        return availableCreditPoint;
    }

    public void setAvailableCreditPoint(String availableCreditPoint) {
        this.availableCreditPoint = availableCreditPoint;
    }

    public String getAvailableCreditPointB() {
        return availableCreditPointB;
    }

    public void setAvailableCreditPointB(String availableCreditPointB) {
        this.availableCreditPointB = availableCreditPointB;
    }

    public int getServiceCodeAmount() {
        return serviceCodeAmount;
    }

    public void setServiceCodeAmount(int serviceCodeAmount) {
        this.serviceCodeAmount = serviceCodeAmount;
    }

    public int getUnbindServiceCodeAmount() {
        return unbindServiceCodeAmount;
    }

    public void setUnbindServiceCodeAmount(int unbindServiceCodeAmount) {
        this.unbindServiceCodeAmount = unbindServiceCodeAmount;
    }

    public int getBoundSalesOutletAmount() {
        return boundSalesOutletAmount;
    }

    public void setBoundSalesOutletAmount(int boundSalesOutletAmount) {
        this.boundSalesOutletAmount = boundSalesOutletAmount;
    }

    public String getTrustUserCode() {
        return trustUserCode;
    }

    public void setTrustUserCode(String trustUserCode) {
        this.trustUserCode = trustUserCode;
    }

    public int getNotBoundSalesOutletAmount() {
        return notBoundSalesOutletAmount;
    }

    public void setNotBoundSalesOutletAmount(int notBoundSalesOutletAmount) {
        this.notBoundSalesOutletAmount = notBoundSalesOutletAmount;
    }

    public int getIncompleteOrderAmount() {
        return incompleteOrderAmount;
    }

    public void setIncompleteOrderAmount(int incompleteOrderAmount) {
        this.incompleteOrderAmount = incompleteOrderAmount;
    }
}
