/*
 * Carries a dialog type and a toast message for a discount check. The one-argument constructor
 * sets only the toast, so dialogType stays null until setDialogType is called.
 */
package com.dratetix.gwpayment.bean;

public class DiscountInfo {
    private String dialogType;
    private String resultToast;

    public DiscountInfo(){}

    public DiscountInfo(String toast){
        resultToast = toast;
    }
    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public String getResultToast() {
        return resultToast;
    }

    public void setResultToast(String resultToast) {
        this.resultToast = resultToast;
    }
}
