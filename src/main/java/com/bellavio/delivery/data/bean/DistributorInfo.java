package com.bellavio.delivery.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class DistributorInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String deposit_status;
    private int finish_order_counts;
    private String id;
    private String lat;
    private String lng;
    private String member_id;
    private String mobile;
    private String name;
    private String select_store_id;
    private String service_count;
    private String status;

    public void setDeposit_status(String deposit_status) { this.deposit_status = deposit_status; }
    public void setFinish_order_counts(int finish_order_counts) { this.finish_order_counts = finish_order_counts; }
    public void setId(String id) { this.id = id; }
    public void setLat(String lat) { this.lat = lat; }
    public void setLng(String lng) { this.lng = lng; }
    public void setMember_id(String member_id) { this.member_id = member_id; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setName(String name) { this.name = name; }
    public void setSelect_store_id(String select_store_id) { this.select_store_id = select_store_id; }
    public void setService_count(String service_count) { this.service_count = service_count; }
    public void setStatus(String status) { this.status = status; }
    public String getName() { return name; }
    public String getStatus() { return status; }
}
