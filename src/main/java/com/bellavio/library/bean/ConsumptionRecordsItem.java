package com.bellavio.library.bean;

import java.io.Serializable;

public class ConsumptionRecordsItem implements Serializable {

    private String id;
    private String type;
    private String consume_name;
    private String pay_price;
    private String create_time;
    private String order_status;
    private String symbol;
    private String order_status_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setConsume_name(String consume_name) {
        this.consume_name = consume_name;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }
}
