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
        private String address;
        private String serviceCode;
        private String logo;
        private double referralUserCount;
        private double totalAmount;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getLogo() {
            return logo;
        }

        public double getReferralUserCount() {
            return referralUserCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }
    }
}
