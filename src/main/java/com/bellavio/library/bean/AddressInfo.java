package com.bellavio.library.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    private String city_name;
    private String isDefault;
    private String name;
    private String address;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String lat;
    private String lng;
    private String poi;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
