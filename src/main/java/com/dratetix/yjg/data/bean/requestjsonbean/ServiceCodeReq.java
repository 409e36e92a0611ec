/*
 * Gathers filter and identity values for a service code request. These are owner, merchant, user
 * and store codes, merchant UIDs, an approval flag, paging, an outlet type, a merchant name and a
 * binding date range. Each field is independent and set only through its own setter. Nothing ties
 * one field to another or checks any value.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class ServiceCodeReq {


    private String ownerCode;//服务码所属方编号
    private String serviceCode;//服务码
    /**
     * maerchantUID is a separate field from merchantUniqueID and merchantCode below, and each
     * keeps only what its own setter was given.
     */
    private String maerchantUID;
    private String userCode;//归属用户编号
    private String merchantCode;//商家编号
    private String storeOwnerCode;//归属网点编号
    /**
     * The getter is isApproved() and the setter is setApproved(), so a bean-style reader sees the
     * property as approved. It defaults to false.
     */
    private boolean isApproved;
    /**
     * Distinct from ownerCode above; the two are stored and read independently.
     */
    private String serviceCodeOwnerCode;
    /**
     * The paging ints and salesOutletType default to 0 when their setters are not called.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * operationCenterUniqueID and merchantUniqueID are plain strings with no link to the code
     * fields.
     */
    private String operationCenterUniqueID;
    private String merchantUniqueID;
    private int salesOutletType;
    private String merchantName;
    /**
     * The binding dates are plain strings. No format is parsed, and nothing checks that the start
     * comes before the end.
     */
    private String bindingStartDate;
    private String bindingEndDate;

    public String getServiceCodeOwnerCode() {
        return serviceCodeOwnerCode;
    }

    public void setServiceCodeOwnerCode(String serviceCodeOwnerCode) {
        this.serviceCodeOwnerCode = serviceCodeOwnerCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getMaerchantUID() {
        return maerchantUID;
    }

    public void setMaerchantUID(String maerchantUID) {
        this.maerchantUID = maerchantUID;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreOwnerCode() {
        return storeOwnerCode;
    }

    public void setStoreOwnerCode(String storeOwnerCode) {
        this.storeOwnerCode = storeOwnerCode;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOperationCenterUniqueID() {
        return operationCenterUniqueID;
    }

    public void setOperationCenterUniqueID(String operationCenterUniqueID) {
        this.operationCenterUniqueID = operationCenterUniqueID;
    }

    public String getMerchantUniqueID() {
        return merchantUniqueID;
    }

    public void setMerchantUniqueID(String merchantUniqueID) {
        this.merchantUniqueID = merchantUniqueID;
    }

    public int getSalesOutletType() {
        return salesOutletType;
    }

    public void setSalesOutletType(int salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getBindingStartDate() {
        return bindingStartDate;
    }

    public void setBindingStartDate(String bindingStartDate) {
        this.bindingStartDate = bindingStartDate;
    }

    public String getBindingEndDate() {
        return bindingEndDate;
    }

    public void setBindingEndDate(String bindingEndDate) {
        this.bindingEndDate = bindingEndDate;
    }
}
