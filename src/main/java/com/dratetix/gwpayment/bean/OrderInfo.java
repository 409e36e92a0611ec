package com.dratetix.gwpayment.bean;

/**
 * Order handed to the payment: user token and order number.
 */
public class OrderInfo {
    private String token;
    private String orderNum;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
