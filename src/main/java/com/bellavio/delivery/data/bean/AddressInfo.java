package com.bellavio.delivery.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class AddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    private String city_name;
    private String lat;
    private String lng;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setCity_name(String city_name) { this.city_name = city_name; }
    public void setLat(String lat) { this.lat = lat; }
    public void setLng(String lng) { this.lng = lng; }
}
