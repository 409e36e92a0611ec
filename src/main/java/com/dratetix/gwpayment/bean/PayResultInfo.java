package com.dratetix.gwpayment.bean;

/**
 * Result of a payment as the pay callbacks hand it on: result code and its reason.
 */
public class PayResultInfo {
    private String resultCode;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
