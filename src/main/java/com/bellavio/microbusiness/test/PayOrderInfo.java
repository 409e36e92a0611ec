package com.bellavio.microbusiness.test;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class PayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    public String getAmount() { return amount; }
    private String freight;
    public String getFreight() { return freight; }
    private String orderId;
    public String getOrderId() { return orderId; }
    private String orderNum;
    public String getOrderNum() { return orderNum; }
    private String store_name;
    public String getStore_name() { return store_name; }
    public void setAmount(String amount) { this.amount = amount; }
    private String create_time;
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    private String first_consume;
    public void setFirst_consume(String first_consume) { this.first_consume = first_consume; }
    public void setFreight(String freight) { this.freight = freight; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public void setStore_name(String store_name) { this.store_name = store_name; }
}
