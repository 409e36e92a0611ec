package com.bellavio.delivery.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class UserOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    public String getCode() { return code; }
    private String delivery_time;
    public String getDelivery_time() { return delivery_time; }
    private String pickup_goods_address;
    public String getPickup_goods_address() { return pickup_goods_address; }
    private String send_goods_address;
    public String getSend_goods_address() { return send_goods_address; }
    private String store_id;
    public String getStore_id() { return store_id; }
    private String total_price;
    public String getTotal_price() { return total_price; }
}
