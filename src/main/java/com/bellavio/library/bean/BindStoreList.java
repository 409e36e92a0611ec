/*
 * Models one page of the stores bound to a merchant: pageInfo carries the paging totals and list
 * carries the store entries of that page. Both nested types are static, so they can be built
 * without an outer instance. The sample values in their comments mirror the keys of the payload
 * they hold. Every class here is a mutable holder with no logic, and fields that are not set stay
 * null or 0.
 */
package com.bellavio.library.bean;

import java.util.List;

public class BindStoreList {
	private PageInfoBean pageInfo;
	/**
	 * Stays null until set, since nothing here creates an empty list; callers must check for null
	 * before iterating it.
	 */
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
	 * One bound store. Fields whose sample value was null are typed Object, so they accept any
	 * value, and callers must cast or check the type before use. bindedTime is kept as a String
	 * and is not parsed here.
	 */
	public static class BindStoreInfoBean {
        /**
         * code : bnO20dmB7RS05WZ7
         * merchantUniqueID : 性性性
         * merchantCode : 色撒撒
         * storeName : null
         * ownerCode : opL31mEYdUa66Rai
         * serviceFee : null
         * recommendServiceFee : null
         * salesOutletConfigUniqueID : null
         */

        private String code;
        private String merchantUniqueID;
        private String merchantCode;
        private Object storeName;
        private String ownerCode;
        private Object serviceFee;
        private Object recommendServiceFee;
        private Object salesOutletConfigUniqueID;
        private String bindedTime;

        public Object getStoreName() {
            return storeName;
        }

        public void setStoreName(Object storeName) {
            this.storeName = storeName;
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

        public String getOwnerCode() {
            return ownerCode;
        }

        public void setOwnerCode(String ownerCode) {
            this.ownerCode = ownerCode;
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

	/**
	 * Paging totals. In the sample, totalCount 3 with pageCount 1 means all three stores fit on
	 * one page. Nothing here derives pageCount from totalCount, so the two agree only if the
	 * source keeps them consistent.
	 */
	public static class PageInfoBean {
        /**
         * totalCount : 3
         * pageCount : 1
         */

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
}
