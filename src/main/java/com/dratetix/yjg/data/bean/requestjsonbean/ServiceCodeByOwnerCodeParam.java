/*
 * Filters service codes by an owner code, an int code status and an int binding status, with a
 * required-fields string and paging values.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class ServiceCodeByOwnerCodeParam {
    private String serviceCodeOwnerCode;
    /**
     * Both status ints default to 0 when their setters are not called.
     */
    private int serviceCodeStatus;
    private int bindOperationCenterStatus;
    /**
     * RequiredFields is a single string here, unlike the list in ProductInfoPar, and its content
     * is passed through unchanged.
     */
    private String RequiredFields;
    /**
     * The paging values are strings, while the two status fields above are ints.
     */
    private String PageIndex;
    private String PageSize;

    public String getServiceCodeOwnerCode() {
        return serviceCodeOwnerCode;
    }

    public void setServiceCodeOwnerCode(String serviceCodeOwnerCode) {
        this.serviceCodeOwnerCode = serviceCodeOwnerCode;
    }

    public int getServiceCodeStatus() {
        return serviceCodeStatus;
    }

    public void setServiceCodeStatus(int serviceCodeStatus) {
        this.serviceCodeStatus = serviceCodeStatus;
    }

    public int getBindOperationCenterStatus() {
        return bindOperationCenterStatus;
    }

    public void setBindOperationCenterStatus(int bindOperationCenterStatus) {
        this.bindOperationCenterStatus = bindOperationCenterStatus;
    }

    public String getRequiredFields() {
        return RequiredFields;
    }

    public void setRequiredFields(String requiredFields) {
        RequiredFields = requiredFields;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }
}
