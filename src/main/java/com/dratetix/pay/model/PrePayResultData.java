/*
 * Prepay reply passed to PrePayCallback; PayApi calls back only when payData is non-null and does
 * not check prepayId.
 */
package com.dratetix.pay.model;

public class PrePayResultData extends OrderBase {


    private String prepayId;

    private String payData;


    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }
}
