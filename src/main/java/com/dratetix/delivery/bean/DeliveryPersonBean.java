package com.dratetix.delivery.bean;

/**
 * The courier's own record: state, deposit, chosen store, position and finished order count.
 */
public class DeliveryPersonBean {
    private String id;
    private String member_id;
    private String service_count;
    private String status;
    private String name;
    private String mobile;
    private String deposit_status;
    private String select_store_id;
    private String lat;
    private String lng;
    private int finish_order_counts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getService_count() {
        return service_count;
    }

    public void setService_count(String service_count) {
        this.service_count = service_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(String deposit_status) {
        this.deposit_status = deposit_status;
    }

    public String getSelect_store_id() {
        return select_store_id;
    }

    public void setSelect_store_id(String select_store_id) {
        this.select_store_id = select_store_id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getFinish_order_counts() {
        return finish_order_counts;
    }

    public void setFinish_order_counts(int finish_order_counts) {
        this.finish_order_counts = finish_order_counts;
    }
}
