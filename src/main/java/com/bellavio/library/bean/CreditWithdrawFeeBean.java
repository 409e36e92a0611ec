/*
 * Holds a fee as a type code and an amount; the two are stored separately and the class never
 * combines them into a computed charge.
 */
package com.bellavio.library.bean;

/**
 * 手续费
 */
public class CreditWithdrawFeeBean {

    private int transferFeeType;
    private double transferFee;

    public int getTransferFeeType() {
        return transferFeeType;
    }

    public void setTransferFeeType(int transferFeeType) {
        this.transferFeeType = transferFeeType;
    }

    public double getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(double transferFee) {
        this.transferFee = transferFee;
    }

}
