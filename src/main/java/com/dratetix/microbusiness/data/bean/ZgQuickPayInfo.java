/*
 * Holds seven String values, named for a store and its quick-pay discount settings. Each has a
 * getter and setter that store and return the value unchanged, with no parsing or checks.
 */
package com.dratetix.microbusiness.data.bean;

/**
 * Unlike StoreApplyInfo, this class is not Serializable and does not override toString, so
 * printing an instance shows Object's default class-name-and-hash form.
 */
public class ZgQuickPayInfo {
    private String store_name;
    private String quick_pay;
    private String discount_type;
    /**
     * The amounts and the ratio are kept as text, so any arithmetic is left to the caller, which
     * must handle null or non-numeric values when parsing them.
     */
    private String discount_start_amount;
    private String discount_amount;
    private String discount_max_amount;
    private String discount_ratio;

    /**
     * The accessor names keep the underscores of their fields, for example getStore_name and
     * setStore_name.
     */
    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_start_amount() {
        return discount_start_amount;
    }

    public void setDiscount_start_amount(String discount_start_amount) {
        this.discount_start_amount = discount_start_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_max_amount() {
        return discount_max_amount;
    }

    public void setDiscount_max_amount(String discount_max_amount) {
        this.discount_max_amount = discount_max_amount;
    }

    public String getDiscount_ratio() {
        return discount_ratio;
    }

    public void setDiscount_ratio(String discount_ratio) {
        this.discount_ratio = discount_ratio;
    }
}
