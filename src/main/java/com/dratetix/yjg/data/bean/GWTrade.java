package com.dratetix.yjg.data.bean;

/**
 * A trade opened with a payment channel: trade number, time, order and the address the channel notifies.
 */
public class GWTrade implements java.io.Serializable {
    private String tradeNo;
    private String txnTime;
    private String orderId;
    private String notify_url;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
