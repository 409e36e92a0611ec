/*
 * Holds the number of operation centers and, for each center, its service codes, as nested beans
 * with only getters and setters. The outer object keeps a list of per-center groups; each group
 * holds the center's identifier, a combination string and a list of service code records. No code
 * here checks or derives any value, so fields stay null, 0 or false until a setter fills them.
 */
package com.dratetix.microbusiness.data.bean;

import java.util.List;

public class ApproveByOperateCenterListBean {

    /**
     * Stored separately from the list below; nothing here keeps it equal to the list's size.
     */
    private int operationCenterCount;
    /**
     * Null until set; callers iterating it need to handle that.
     */
    private List<ServiceCodesByOperationCenterBean> serviceCodesByOperationCenter;

    public int getOperationCenterCount() {
        return operationCenterCount;
    }

    public void setOperationCenterCount(int operationCenterCount) {
        this.operationCenterCount = operationCenterCount;
    }

    public List<ServiceCodesByOperationCenterBean> getServiceCodesByOperationCenter() {
        return serviceCodesByOperationCenter;
    }

    public void setServiceCodesByOperationCenter(List<ServiceCodesByOperationCenterBean> serviceCodesByOperationCenter) {
        this.serviceCodesByOperationCenter = serviceCodesByOperationCenter;
    }

    /**
     * One group per operation center, pairing its identifier with the service codes that belong to
     * it.
     */
    public static class ServiceCodesByOperationCenterBean {

        private String operationCenterUID;
        /**
         * Kept as a single string exactly as received; this class does not split or parse it.
         */
        private String serviceCodeCobinationString;
        /**
         * Null until set, like every object field in these beans.
         */
        private List<ServiceCodeInfoBean> serviceCodeInfo;

        public String getOperationCenterUID() {
            return operationCenterUID;
        }

        public void setOperationCenterUID(String operationCenterUID) {
            this.operationCenterUID = operationCenterUID;
        }

        public String getServiceCodeCobinationString() {
            return serviceCodeCobinationString;
        }

        public void setServiceCodeCobinationString(String serviceCodeCobinationString) {
            this.serviceCodeCobinationString = serviceCodeCobinationString;
        }

        public List<ServiceCodeInfoBean> getServiceCodeInfo() {
            return serviceCodeInfo;
        }

        public void setServiceCodeInfo(List<ServiceCodeInfoBean> serviceCodeInfo) {
            this.serviceCodeInfo = serviceCodeInfo;
        }

        /**
         * One service code with the identifiers and codes of its merchant, owner, operation center
         * and sales outlet, plus its bind and approval state.
         */
        public static class ServiceCodeInfoBean {

            private String uniqueID;
            private String code;
            private String merchantUniqueID;
            private String merchantCode;
            private String ownerUniqueID;
            private String ownerCode;
            private String operationCenterUniqueID;
            private String operationCenterCode;
            private String salesOutletUniqueID;
            /**
             * Plain int, 0 until set; the meaning of each value is not defined in this class.
             */
            private int salesOutletType;
            private boolean isBind;    //是否绑定
            /**
             * Plain int, 0 until set; this class maps no value to a meaning.
             */
            private int approveStatus;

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

            public String getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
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

            public String getOperationCenterUniqueID() {
                return operationCenterUniqueID;
            }

            public void setOperationCenterUniqueID(String operationCenterUniqueID) {
                this.operationCenterUniqueID = operationCenterUniqueID;
            }

            public String getOperationCenterCode() {
                return operationCenterCode;
            }

            public void setOperationCenterCode(String operationCenterCode) {
                this.operationCenterCode = operationCenterCode;
            }

            public String getSalesOutletUniqueID() {
                return salesOutletUniqueID;
            }

            public void setSalesOutletUniqueID(String salesOutletUniqueID) {
                this.salesOutletUniqueID = salesOutletUniqueID;
            }

            public int getSalesOutletType() {
                return salesOutletType;
            }

            public void setSalesOutletType(int salesOutletType) {
                this.salesOutletType = salesOutletType;
            }

            /**
             * Under JavaBeans naming, isIsBind and setIsBind both map to the property named
             * isBind, so the getter and setter form a matching pair.
             */
            public boolean isIsBind() {
                return isBind;
            }

            public void setIsBind(boolean isBind) {
                this.isBind = isBind;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }
        }
    }
}
