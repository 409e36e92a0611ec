package com.dratetix.delivery.bean;

/**
 * One delivery order waiting for (or taken by) a courier: order code, store, addresses, price and creation time in seconds.
 */
public class WaitOrderBean {
    private String id;
    private String code;
    private String store_id;
    private String create_time;
    private String pickup_goods_address;
    private String send_goods_address;
    private String total_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPickup_goods_address() {
        return pickup_goods_address;
    }

    public void setPickup_goods_address(String pickup_goods_address) {
        this.pickup_goods_address = pickup_goods_address;
    }

    public String getSend_goods_address() {
        return send_goods_address;
    }

    public void setSend_goods_address(String send_goods_address) {
        this.send_goods_address = send_goods_address;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
