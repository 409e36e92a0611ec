/*
 * Holds a remaining-time value, an allowed count of outlet rejections and a list of
 * SalesOutletListBean entries, each with four strings for UID, name, address and introduction.
 * Both classes are plain holders with no logic, and the list is stored and returned by reference
 * with no copy. Only the nested entry type implements Serializable, so Java serialization of a
 * whole MatchSalesOutletBean throws NotSerializableException while single entries serialize.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class MatchSalesOutletBean{


    private int remainingTime;
    /**
     * Stored as given; nothing here decrements it or compares it with the size of salesOutletList.
     */
    private int allowRejectSalesOutletCount;
    private List<SalesOutletListBean> salesOutletList;

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getAllowRejectSalesOutletCount() {
        return allowRejectSalesOutletCount;
    }

    public void setAllowRejectSalesOutletCount(int allowRejectSalesOutletCount) {
        this.allowRejectSalesOutletCount = allowRejectSalesOutletCount;
    }

    public List<SalesOutletListBean> getSalesOutletList() {
        return salesOutletList;
    }

    public void setSalesOutletList(List<SalesOutletListBean> salesOutletList) {
        this.salesOutletList = salesOutletList;
    }

    /**
     * Static, so entries exist without an outer instance; every field starts null until its setter
     * runs.
     */
    public static class SalesOutletListBean implements Serializable{

        private String salesOutletUID;
        private String salesOutletName;
        private String salesOutletAdress;
        private String salesOutletIntroduction;

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        public String getSalesOutletAdress() {
            return salesOutletAdress;
        }

        public void setSalesOutletAdress(String salesOutletAdress) {
            this.salesOutletAdress = salesOutletAdress;
        }

        public String getSalesOutletIntroduction() {
            return salesOutletIntroduction;
        }

        public void setSalesOutletIntroduction(String salesOutletIntroduction) {
            this.salesOutletIntroduction = salesOutletIntroduction;
        }
    }
}
