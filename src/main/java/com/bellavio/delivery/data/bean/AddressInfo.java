package com.bellavio.delivery.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class AddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    private String city_name;
    public void setCity_name(String city_name) { this.city_name = city_name; }
    private String lat;
    public void setLat(String lat) { this.lat = lat; }
    private String lng;
    public void setLng(String lng) { this.lng = lng; }
}
