/*
 * Result code and reason that PayApi.payResult hands to PayResultCallback; that path sets only
 * these two, leaving the inherited order fields null.
 */
package com.dratetix.pay.model;

public class PayResult extends OrderBase {

    private String resultCode;

    private String reason;

    public PayResult(String resultCode, String reason) {
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
