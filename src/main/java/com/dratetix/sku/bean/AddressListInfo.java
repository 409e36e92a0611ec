package com.dratetix.sku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's delivery addresses.
 */
public class AddressListInfo {
    private int totalCount;
    private List<AddressInfoBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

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
        private int province;
        private int city;
        private int district;
        private String address;
        private String postCode;
        private boolean isDefault;

        public String getLogisticsInfoUID() {
            return logisticsInfoUID;
        }

        public void setLogisticsInfoUID(String logisticsInfoUID) {
            this.logisticsInfoUID = logisticsInfoUID;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getMobileNO() {
            return mobileNO;
        }

        public void setMobileNO(String mobileNO) {
            this.mobileNO = mobileNO;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
