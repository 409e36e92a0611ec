/*
 * Holds three int status codes with plain accessors. Their meanings are set by whoever fills them,
 * and each reads 0 if never set because they are primitives.
 */
package com.bellavio.library.bean;

public class VerifyServiceCode {

    /**
     * No range is enforced, and any int is accepted.
     */
    private int verificationStatus;
    private int serviceCodeStatus;
    private int operationCenterStatus;

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(int verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public int getServiceCodeStatus() {
        return serviceCodeStatus;
    }

    public void setServiceCodeStatus(int serviceCodeStatus) {
        this.serviceCodeStatus = serviceCodeStatus;
    }

    public int getOperationCenterStatus() {
        return operationCenterStatus;
    }

    public void setOperationCenterStatus(int operationCenterStatus) {
        this.operationCenterStatus = operationCenterStatus;
    }
}
