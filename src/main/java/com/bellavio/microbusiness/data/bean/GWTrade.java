package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class GWTrade implements Serializable {
    private static final long serialVersionUID = 1L;
    private String notify_url;
    private String tradeNo;
    private String txnTime;

    public void setNotify_url(String notify_url) { this.notify_url = notify_url; }
    public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
    public void setTxnTime(String txnTime) { this.txnTime = txnTime; }
}
