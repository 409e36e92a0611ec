package com.bellavio.microbusiness.test;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class PayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    private String freight;
    private String orderId;
    private String orderNum;
    private String store_name;
    private String create_time;
    private String first_consume;

    public String getAmount() { return amount; }
    public String getFreight() { return freight; }
    public String getOrderId() { return orderId; }
    public String getOrderNum() { return orderNum; }
    public String getStore_name() { return store_name; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public void setFirst_consume(String first_consume) { this.first_consume = first_consume; }
    public void setFreight(String freight) { this.freight = freight; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public void setStore_name(String store_name) { this.store_name = store_name; }
}
