package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class QrBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    private String orderId;
    private String orderNum;
    private String symbol;

    public String getAmount() { return amount; }
    public String getOrderId() { return orderId; }
    public String getOrderNum() { return orderNum; }
    public String getSymbol() { return symbol; }
}
