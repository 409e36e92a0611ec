package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class GwMicroMallBean implements Serializable {

    private double point;
    private double cash;
    private double payAmount;
    private List<OrderBean> order;
    private String returnUrl;
    private String productNames;
    private int countdown;
    private List<String> uid;

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public List<String> getUid() {
        return uid;
    }

    public void setUid(List<String> uid) {
        this.uid = uid;
    }

    public static class OrderBean implements Serializable {
        private String salesOrderCode;

        public String getSalesOrderCode() {
            return salesOrderCode;
        }

        public void setSalesOrderCode(String salesOrderCode) {
            this.salesOrderCode = salesOrderCode;
        }
    }
}
