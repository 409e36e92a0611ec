package com.bellavio.library.bean;

import java.io.Serializable;

public class RefundTransactionRecord implements Serializable {

    private int balanceType;
    private double amount;
    private String createTime;

    public int getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
