package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class PrePayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String notify_url;
    public void setNotify_url(String notify_url) { this.notify_url = notify_url; }
    private String tradeNo;
    public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
}
