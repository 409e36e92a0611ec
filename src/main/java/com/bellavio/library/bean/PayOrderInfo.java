package com.bellavio.library.bean;

import java.io.Serializable;

public class PayOrderInfo implements Serializable {

    private String orderNum;
    private String orderId;
    private String freight;
    private double amount;
    private String store_name;
    private String create_time;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
