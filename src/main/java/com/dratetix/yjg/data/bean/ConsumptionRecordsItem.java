package com.dratetix.yjg.data.bean;

import java.io.Serializable;

/**
 * A consumption record row.
 */
public class ConsumptionRecordsItem implements Serializable {

    private String id;
    private String type;
    private String consume_name;
    private String order_status;
    private String order_status_name;
    private String pay_price;
    private String symbol;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConsume_name() {
        return consume_name;
    }

    public void setConsume_name(String consume_name) {
        this.consume_name = consume_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
