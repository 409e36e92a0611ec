package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListInfo implements Serializable {

    private List<AddressInfoBean> list;

    public List<AddressInfoBean> getList() {
        return list;
    }

    public void setList(List<AddressInfoBean> list) {
        this.list = list;
    }

    public static class AddressInfoBean implements Serializable {

    
        private String logisticsInfoUID;
        private String contactName;
        private String mobileNO;
        private String address;
        private String street;
        private double lng;
        private double lat;
        private int province;
        private int city;
        private int district;
        private String areaDescription;

        public String getLogisticsInfoUID() {
            return logisticsInfoUID;
        }

        public String getContactName() {
            return contactName;
        }

        public String getMobileNO() {
            return mobileNO;
        }

        public String getAddress() {
            return address;
        }

        public String getStreet() {
            return street;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        public int getDistrict() {
            return district;
        }

        public String getAreaDescription() {
            return areaDescription;
        }
    }
}
