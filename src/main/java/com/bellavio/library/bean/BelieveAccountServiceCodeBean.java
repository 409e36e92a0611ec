/*
 * Serializable data holder that pairs a count of incomplete orders with a list of service code
 * records. Each record describes one service code together with the merchant, owner, operation
 * center and sales outlet it is tied to, plus its binding, approval and freeze state. Records
 * extend Entity and add only fields with plain getters and setters, so no method here changes,
 * derives or checks a value.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class BelieveAccountServiceCodeBean implements Serializable{

    /**
     * Stored as received and not computed from the record list.
     */
    private int incompleteOrderAmount;
    /**
     * Null until set, since no default list is assigned.
     */
    private List<ServiceCodeInfoBean> serviceCodeInfo;

    public int getIncompleteOrderAmount() {
        return incompleteOrderAmount;
    }

    public void setIncompleteOrderAmount(int incompleteOrderAmount) {
        this.incompleteOrderAmount = incompleteOrderAmount;
    }

    public List<ServiceCodeInfoBean> getServiceCodeInfo() {
        return serviceCodeInfo;
    }

    public void setServiceCodeInfo(List<ServiceCodeInfoBean> serviceCodeInfo) {
        this.serviceCodeInfo = serviceCodeInfo;
    }

    /**
     * Implements Serializable so records can be written along with the outer bean; by Java's
     * serialization rules, fields inherited from Entity take part only if Entity is Serializable
     * itself.
     */
    public static class ServiceCodeInfoBean extends Entity implements Serializable{
        /**
         * uniqueID : 服务代码唯一ID
         * code : 服务代码
         * merchantUniqueID : 商户唯一ID
         * merchantCode : 商户代码
         * merchantName : 商户名称
         * ownerUniqueID : 归属唯一ID
         * ownerCode : 归属代码
         * operationCenterUniqueID : 运营中心唯一ID
         * operationCenterCode : 运营中心代码
         * operationCenterName : 运营中心名称
         * salesOutletUniqueID : 网点唯一id
         * salesOutletType : 网点类型
         * salesOutletName : 网点名称
         * salesOutletAdress : 网点地址
         * salesOutletIntroduction : 网点介绍
         * isBind : 是否已经绑定
         * approveStatus : 审批状态
         * isFirstBatchCode : 是否是首批代码
         */

        private String uniqueID;
        private String code;
        private String merchantUniqueID;
        private String merchantCode;
        /**
         * This record type shares its simple name with the nested record in
         * ApproveByOperateCenterListBean but is a separate class with extra name, address,
         * introduction and status fields, so the two cannot be passed for each other.
         */
        private String merchantName;
        private String ownerUniqueID;
        private String ownerCode;
        private String operationCenterUniqueID;
        private String operationCenterCode;
        private String operationCenterName;
        private String salesOutletUniqueID;
        /**
         * salesOutletType, approveStatus, freezeType and bindOperationCenterStatus are raw int
         * codes that default to zero when never set.
         */
        private int salesOutletType;
        private String salesOutletName;
        private String salesOutletAdress;
        private String salesOutletIntroduction;
        /**
         * Boolean flags default to false, so an unset record reads as not bound, not first batch
         * and not matched.
         */
        private boolean isBind;
        private int approveStatus;
        private boolean isFirstBatchCode;
        private int freezeType;//冻结类型
        /**
         * A status kept as an int, with no meaning given to it in this class; it is only stored
         * and returned.
         */
        private int bindOperationCenterStatus;
        private boolean isMatchSalesOutlet;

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

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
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

        public String getOperationCenterName() {
            return operationCenterName;
        }

        public void setOperationCenterName(String operationCenterName) {
            this.operationCenterName = operationCenterName;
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

        public String getSalesOutletAdress() {
            return salesOutletAdress;
        }

        /**
         * The accessor spelling follows the field name salesOutletAdress, so renaming the field
         * means renaming both accessors.
         */
        public void setSalesOutletAdress(String salesOutletAdress) {
            this.salesOutletAdress = salesOutletAdress;
        }

        public String getSalesOutletIntroduction() {
            return salesOutletIntroduction;
        }

        public void setSalesOutletIntroduction(String salesOutletIntroduction) {
            this.salesOutletIntroduction = salesOutletIntroduction;
        }

        /**
         * Boolean accessors use the isIs prefix because the field names already begin with is;
         * this holds for isBind, isFirstBatchCode and isMatchSalesOutlet.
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

        public boolean isIsFirstBatchCode() {
            return isFirstBatchCode;
        }

        public void setIsFirstBatchCode(boolean isFirstBatchCode) {
            this.isFirstBatchCode = isFirstBatchCode;
        }

        /**
         * These accessors sit apart from the other outlet fields but read and write the same
         * salesOutletName field declared above.
         */
        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        /**
         * The freeze type is returned exactly as stored, and nothing here interprets it.
         */
        public int getFreezeType() {
            return freezeType;
        }

        public void setFreezeType(int freezeType) {
            this.freezeType = freezeType;
        }

        public int getBindOperationCenterStatus() {
            return bindOperationCenterStatus;
        }

        public void setBindOperationCenterStatus(int bindOperationCenterStatus) {
            this.bindOperationCenterStatus = bindOperationCenterStatus;
        }

        public boolean isIsMatchSalesOutlet() {
            return isMatchSalesOutlet;
        }

        public void setIsMatchSalesOutlet(boolean isMatchSalesOutlet) {
            this.isMatchSalesOutlet = isMatchSalesOutlet;
        }
    }
}
