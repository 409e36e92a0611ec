/*
 * Serializable record of one service code's binding: identifiers and codes for its merchant,
 * owner, operation center and sales outlet, their names, a bind flag, an approval status and a
 * first-batch flag. It holds data only, through getters and setters. No serialVersionUID is
 * declared, so the JVM computes one from the class's shape, and adding or removing a field stops
 * previously serialized instances from being read back.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;

public class BindServiceCodeInfo implements Serializable{

    private String uniqueID;
    private String merchantUniqueID;
    private String merchantCode;
    private String merchantName;
    private String ownerUniqueID;
    private String ownerCode;
    private String operationCenterUniqueID;
    private String operationCenterCode;
    private String operationCenterName;
    private String salesOutletUniqueID;
    private int salesOutletType;
    /**
     * False until set; read through isIsBind.
     */
    private boolean isBind;
    /**
     * Plain int, 0 until set; its values are not given meanings here.
     */
    private int approveStatus;

    private boolean isFirstBatchCode;//第一批码

    /**
     * Under JavaBeans naming, isIsFirstBatchCode and setIsFirstBatchCode both map to the property
     * isFirstBatchCode.
     */
    public boolean isIsFirstBatchCode() {
        return isFirstBatchCode;
    }

    public void setIsFirstBatchCode(boolean isFirstBatchCode) {
        this.isFirstBatchCode = isFirstBatchCode;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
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
