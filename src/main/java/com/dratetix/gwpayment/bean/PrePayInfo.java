package com.dratetix.gwpayment.bean;

/**
 * Answer of the pre-payment: the trade number and the address the pay channel notifies.
 */
public class PrePayInfo {
    private String tradeNo;
    private String notify_url;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
