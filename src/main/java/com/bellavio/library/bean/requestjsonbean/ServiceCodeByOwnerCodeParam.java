/*
 * Holds an owner code, a service-code status, a binding status, a required-fields string and
 * paging values as mutable fields with plain accessors and no checks.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ServiceCodeByOwnerCodeParam {
    private String serviceCodeOwnerCode;
    private int serviceCodeStatus;
    private int bindOperationCenterStatus;
    /**
     * A single string, not an array, and no splitting happens here, so several field names would
     * have to be packed into this one text.
     */
    private String RequiredFields;
    /**
     * Paging is held as text here, unlike the int paging of the other request holders, so the
     * default is null rather than 0 until a setter is called.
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
