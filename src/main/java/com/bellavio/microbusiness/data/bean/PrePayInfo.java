package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class PrePayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String notify_url;
    private String tradeNo;

    public void setNotify_url(String notify_url) { this.notify_url = notify_url; }
    public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
}
