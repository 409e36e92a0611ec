/*
 * Groups three request strings, set either all at once through the three-argument constructor or
 * one by one through the setters.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class VerifyServiceCodePrar {
    private String serviceCode;
    private  String ownerCode;
    private  String operationCenterName;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public VerifyServiceCodePrar(String serviceCode, String ownerCode, String operationCenterName) {
        this.serviceCode = serviceCode;
        this.ownerCode = ownerCode;
        this.operationCenterName = operationCenterName;
    }

    /**
     * Leaves all three fields null so they can be filled afterwards through the setters.
     */
    public VerifyServiceCodePrar() {
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOperationCenterName() {
        return operationCenterName;
    }

    public void setOperationCenterName(String operationCenterName) {
        this.operationCenterName = operationCenterName;
    }
}
