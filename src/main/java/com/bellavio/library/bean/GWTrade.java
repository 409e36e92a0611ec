package com.bellavio.library.bean;

import java.io.Serializable;

public class GWTrade implements Serializable {

    private String tradeNo;
    private String txnTime;
    private String notify_url;
    private String orderId;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
