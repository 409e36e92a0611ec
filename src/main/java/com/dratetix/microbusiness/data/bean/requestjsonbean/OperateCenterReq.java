package com.dratetix.microbusiness.data.bean.requestjsonbean;

import java.util.List;

/**
 * Request body that approves service codes for an operation centre.
 */
public class OperateCenterReq {
    private String operationCenterCode;
    private List<String> serviceCodes;
    private boolean isApproved;

    public String getOperationCenterCode() {
        return operationCenterCode;
    }

    public void setOperationCenterCode(String operationCenterCode) {
        this.operationCenterCode = operationCenterCode;
    }

    public List<String> getServiceCodes() {
        return serviceCodes;
    }

    public void setServiceCodes(List<String> serviceCodes) {
        this.serviceCodes = serviceCodes;
    }

    public boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(boolean isApproved) {
        this.isApproved = isApproved;
    }
}
