/*
 * Plain holder for order number, order name, merchant id and an extra string, inherited by
 * PayResult, PrePayParams and PrePayResultData. It has no constructor logic, so every field is
 * null until its setter runs.
 */
package com.dratetix.pay.model;

public class OrderBase {


    private String orderNum;

    private String orderName;

    private String merchantId;

    private String extra;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
