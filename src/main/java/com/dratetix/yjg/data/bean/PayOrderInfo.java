package com.dratetix.yjg.data.bean;

/**
 * An order to pay: id, number, amount, freight, store and creation time.
 */
public class PayOrderInfo implements java.io.Serializable {
    private String orderId;
    private String orderNum;
    private String amount;
    private String freight;
    private String store_name;
    private String create_time;
    private String first_consume;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFirst_consume() {
        return first_consume;
    }

    public void setFirst_consume(String first_consume) {
        this.first_consume = first_consume;
    }
}
