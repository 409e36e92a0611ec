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

    
        private boolean superMarketUID;
        private int couponCondition;
        private int couponConditionOne;
        private boolean seclet;
        private String couponConditionTwo;
        private String superMarketName;
        private String validStartDate;
        private String validEndDate;

        public boolean getSuperMarketUID() {
            return superMarketUID;
        }

        public int getCouponCondition() {
            return couponCondition;
        }

        public int getCouponConditionOne() {
            return couponConditionOne;
        }

        public boolean isSeclet() {
            return seclet;
        }

        public void setSeclet(boolean seclet) {
            this.seclet = seclet;
        }

        public String getCouponConditionTwo() {
            return couponConditionTwo;
        }

        public String getSuperMarketName() {
            return superMarketName;
        }

        public String getValidStartDate() {
            return validStartDate;
        }

        public String getValidEndDate() {
            return validEndDate;
        }
    }

    public static class PageInfoBean implements Serializable {

    }
}
