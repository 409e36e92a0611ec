/*
 * Holds one page of RemainCodeInfoBean entries together with a PageInfoBean that carries total and
 * page counts. Both are filled through setters and read back unchanged. This class does no paging
 * itself, so the counts are only what was stored. RemainCodeInfoBean extends Entity, so each entry
 * also carries whatever Entity defines, while the holder and PageInfoBean do not.
 */
package com.dratetix.microbusiness.data.bean;

import com.dratetix.microbusiness.base.Entity;

import java.util.ArrayList;

/**
 * 可绑商家
 */
public class RemainCodeList{

    private PageInfoBean pageInfo;
    /**
     * Typed as ArrayList rather than List, so setList accepts only an ArrayList or a subclass of
     * it. getList returns null until set and hands back the stored list itself.
     */
    private ArrayList<RemainCodeInfoBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ArrayList<RemainCodeInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<RemainCodeInfoBean> list) {
        this.list = list;
    }
    /**
     * Both counts are ints that default to 0, so an instance that was never filled reports zero
     * items and zero pages. Nothing here relates pageCount to totalCount.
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
     * Seven of its fields are typed Object, so their getters return whatever was stored, callers
     * must cast, and unset values read null. The remaining fields are six Strings and the isBind
     * flag.
     */
    public static class RemainCodeInfoBean extends Entity {

        private String uniqueID;
        private String code;
        private String merchantUniqueID;
        /**
         * merchantUniqueID is a String, while merchantCode and merchantName are Object, so only
         * the identifier can be read without a cast.
         */
        private Object merchantCode;
        private Object merchantName;
        private String ownerUniqueID;
        private String ownerCode;
        private Object operationCenterUniqueID;
        private Object operationCenterCode;
        /**
         * operationCenterName is a String, while the operation center's unique ID and code are
         * Object, so the name alone can be used as text directly.
         */
        private String operationCenterName;
        private Object salesOutletUniqueID;
        private Object salesOutletType;
        /**
         * The accessors are isIsBind and setIsBind, which keep the field's prefix, so
         * JavaBeans-style introspection sees a property named isBind. An entry that was never set
         * reads false.
         */
        private boolean isBind;
        private Object approveStatus;

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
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

        public Object getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(Object merchantCode) {
            this.merchantCode = merchantCode;
        }

        public Object getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(Object merchantName) {
            this.merchantName = merchantName;
        }

        public String getOwnerUniqueID() {
            return ownerUniqueID;
        }

        public void setOwnerUniqueID(String ownerUniqueID) {
            this.ownerUniqueID = ownerUniqueID;
        }

        public String getOwnerCode() {
            return ownerCode;
        }

        public void setOwnerCode(String ownerCode) {
            this.ownerCode = ownerCode;
        }

        public Object getOperationCenterUniqueID() {
            return operationCenterUniqueID;
        }

        public void setOperationCenterUniqueID(Object operationCenterUniqueID) {
            this.operationCenterUniqueID = operationCenterUniqueID;
        }

        public Object getOperationCenterCode() {
            return operationCenterCode;
        }

        public void setOperationCenterCode(Object operationCenterCode) {
            this.operationCenterCode = operationCenterCode;
        }

        public String getOperationCenterName() {
            return operationCenterName;
        }

        public void setOperationCenterName(String operationCenterName) {
            this.operationCenterName = operationCenterName;
        }

        public Object getSalesOutletUniqueID() {
            return salesOutletUniqueID;
        }

        public void setSalesOutletUniqueID(Object salesOutletUniqueID) {
            this.salesOutletUniqueID = salesOutletUniqueID;
        }

        public Object getSalesOutletType() {
            return salesOutletType;
        }

        public void setSalesOutletType(Object salesOutletType) {
            this.salesOutletType = salesOutletType;
        }

        public boolean isIsBind() {
            return isBind;
        }

        public void setIsBind(boolean isBind) {
            this.isBind = isBind;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }
    }
}
