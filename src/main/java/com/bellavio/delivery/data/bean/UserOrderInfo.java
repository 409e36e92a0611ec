package com.bellavio.delivery.data.bean;

import java.io.Serializable;

/**
 * One delivery order, as the order lists show it.
 */
public class UserOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String store_id;
    private String total_price;
    private String pickup_goods_address;
    private String send_goods_address;
    private String delivery_time;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStore_id() { return store_id; }
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getTotal_price() { return total_price; }
    public void setTotal_price(String total_price) { this.total_price = total_price; }
    public String getPickup_goods_address() { return pickup_goods_address; }
    public void setPickup_goods_address(String pickup_goods_address) { this.pickup_goods_address = pickup_goods_address; }
    public String getSend_goods_address() { return send_goods_address; }
    public void setSend_goods_address(String send_goods_address) { this.send_goods_address = send_goods_address; }
    public String getDelivery_time() { return delivery_time; }
    public void setDelivery_time(String delivery_time) { this.delivery_time = delivery_time; }
}
