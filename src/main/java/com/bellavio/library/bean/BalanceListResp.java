package com.bellavio.library.bean;

import java.io.Serializable;

public class BalanceListResp implements Serializable {

    private boolean type;
    private double amount;
    private String creditTranferWithdrawAmount;
    private boolean status;
    private boolean reserveLimit;
    private String availableAmount;
    private String channelUID;

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreditTranferWithdrawAmount() {
        return creditTranferWithdrawAmount;
    }

    public void setCreditTranferWithdrawAmount(String creditTranferWithdrawAmount) {
        this.creditTranferWithdrawAmount = creditTranferWithdrawAmount;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getReserveLimit() {
        return reserveLimit;
    }

    public void setReserveLimit(boolean reserveLimit) {
        this.reserveLimit = reserveLimit;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getChannelUID() {
        return channelUID;
    }

    public void setChannelUID(String channelUID) {
        this.channelUID = channelUID;
    }
}
