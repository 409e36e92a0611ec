package com.dratetix.microbusiness.data.bean;

/**
 * Pay details of one sales order: its code, the amount to pay and how much of it cash and points may cover.
 */
public class DetailByCodebean {
    private String salesOrderUID;
    private String salesOrderCode;
    private double payAmount;
    private PayMethodsBean payMethods;

    public String getSalesOrderUID() {
        return salesOrderUID;
    }

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public PayMethodsBean getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(PayMethodsBean payMethods) {
        this.payMethods = payMethods;
    }

    public static class PayMethodsBean {
        private double cash;
        private double point;

        public double getCash() {
            return cash;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }
    }
}
