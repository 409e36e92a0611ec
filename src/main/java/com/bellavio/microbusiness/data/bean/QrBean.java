package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class QrBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    public String getAmount() { return amount; }
    private String orderId;
    public String getOrderId() { return orderId; }
    private String orderNum;
    public String getOrderNum() { return orderNum; }
    private String symbol;
    public String getSymbol() { return symbol; }
}
