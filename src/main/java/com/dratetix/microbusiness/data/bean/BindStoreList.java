/*
 * One page of bound stores: paging totals plus the entries on this page. The outer bean holds a
 * PageInfoBean and a list of BindStoreInfoBean entries, and every class here only stores values
 * through getters and setters. Several entry fields are typed Object, so their runtime type
 * depends on what the caller put in them.
 */
package com.dratetix.microbusiness.data.bean;

import java.util.List;

public class BindStoreList {

    /**
     * Null until set; read it before relying on totals.
     */
    private PageInfoBean pageInfo;
    private List<BindStoreInfoBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<BindStoreInfoBean> getList() {
        return list;
    }

    public void setList(List<BindStoreInfoBean> list) {
        this.list = list;
    }

    /**
     * Total entry count and page count as supplied; nothing here checks them against the size of
     * the list.
     */
    public static class PageInfoBean {

        private int totalCount;
        private int pageCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * One bound store entry with owner, code, merchant and fee fields.
     */
    public static class BindStoreInfoBean {

        private String ownerCode;
        private String code;
        private String merchantUniqueID;
        private String merchantCode;
        /**
         * Typed Object, like the two fee fields and salesOutletConfigUniqueID, so a caller must
         * check the runtime type before treating the value as text or a number.
         */
        private Object storeName;
        private Object serviceFee;
        private Object recommendServiceFee;
        /**
         * Kept as a string; no date parsing happens in this class.
         */
        private String bindedTime;
        private Object salesOutletConfigUniqueID;

        public Object getStoreName() {
            return storeName;
        }

        public void setStoreName(Object storeName) {
            this.storeName = storeName;
        }

        public String getOwnerCode() {
            return ownerCode;
        }

        public void setOwnerCode(String ownerCode) {
            this.ownerCode = ownerCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMerchantUniqueID() {
            return merchantUniqueID;
        }

        public void setMerchantUniqueID(String merchantUniqueID) {
            this.merchantUniqueID = merchantUniqueID;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public Object getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(Object serviceFee) {
            this.serviceFee = serviceFee;
        }

        public Object getRecommendServiceFee() {
            return recommendServiceFee;
        }

        public void setRecommendServiceFee(Object recommendServiceFee) {
            this.recommendServiceFee = recommendServiceFee;
        }

        public String getBindedTime() {
            return bindedTime;
        }

        public void setBindedTime(String bindedTime) {
            this.bindedTime = bindedTime;
        }

        public Object getSalesOutletConfigUniqueID() {
            return salesOutletConfigUniqueID;
        }

        public void setSalesOutletConfigUniqueID(Object salesOutletConfigUniqueID) {
            this.salesOutletConfigUniqueID = salesOutletConfigUniqueID;
        }
    }
}
