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
        private String areaDescription;

        public String getLogisticsInfoUID() {
            return logisticsInfoUID;
        }

        public String getAreaDescription() {
            return areaDescription;
        }

        private String contactName;

        public String getContactName() {
            return contactName;
        }

        private String mobileNO;

        public String getMobileNO() {
            return mobileNO;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String street;

        public String getStreet() {
            return street;
        }

        private int province;

        public int getProvince() {
            return province;
        }

        private int city;

        public int getCity() {
            return city;
        }

        private int district;

        public int getDistrict() {
            return district;
        }

        private double lat;

        public double getLat() {
            return lat;
        }

        private double lng;

        public double getLng() {
            return lng;
        }
    }
}
