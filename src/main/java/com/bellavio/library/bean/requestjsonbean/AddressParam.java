package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class AddressParam implements Serializable {

    private String contactName;
    private String mobileNO;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String postCode;
    private int isDefault;
    private String logisticsInfoUID;
    private double lng;
    private double lat;

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setMobileNO(String mobileNO) {
        this.mobileNO = mobileNO;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLogisticsInfoUID(String logisticsInfoUID) {
        this.logisticsInfoUID = logisticsInfoUID;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }


    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

}
