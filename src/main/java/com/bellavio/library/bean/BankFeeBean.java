package com.bellavio.library.bean;

import java.io.Serializable;

public class BankFeeBean implements Serializable {

    private int feeType;
    private String fee;

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
