package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

    private List<ListBean> list;
    private PageInfoBean pageInfo;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class ListBean implements Serializable {

        private int couponCondition;

        public int getCouponCondition() {
            return couponCondition;
        }

        private double couponConditionOne;

        public double getCouponConditionOne() {
            return couponConditionOne;
        }

        private String superMarketName;

        public String getSuperMarketName() {
            return superMarketName;
        }

        private String validStartDate;

        public String getValidStartDate() {
            return validStartDate;
        }

        private String validEndDate;

        public String getValidEndDate() {
            return validEndDate;
        }

        private String couponConditionTwo;

        public String getCouponConditionTwo() {
            return couponConditionTwo;
        }

        private boolean seclet;

        private String superMarketUID;

        public String getSuperMarketUID() {
            return superMarketUID;
        }

        public void setSeclet(boolean seclet) {
            this.seclet = seclet;
        }

        public boolean isSeclet() {
            return seclet;
        }
    }

    public static class PageInfoBean implements Serializable {

        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

    }
}
