package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ReportSuperMarketBean implements Serializable {

    private int salesOutletCount;
    private List<SuperMarketListBean> superMarketList;
    private String incrementRate;

    public int getSalesOutletCount() {
        return salesOutletCount;
    }

    public void setSalesOutletCount(int salesOutletCount) {
        this.salesOutletCount = salesOutletCount;
    }

    public List<SuperMarketListBean> getSuperMarketList() {
        return superMarketList;
    }

    public void setSuperMarketList(List<SuperMarketListBean> superMarketList) {
        this.superMarketList = superMarketList;
    }

    public String getIncrementRate() {
        return incrementRate;
    }

    public void setIncrementRate(String incrementRate) {
        this.incrementRate = incrementRate;
    }

    public static class SuperMarketListBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String serviceCode;

        public String getServiceCode() {
            return serviceCode;
        }

        private String logo;

        public String getLogo() {
            return logo;
        }

        private String referralUserCount;

        public String getReferralUserCount() {
            return referralUserCount;
        }

        private String totalAmount;

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
