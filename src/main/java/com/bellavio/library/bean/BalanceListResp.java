package com.bellavio.library.bean;

import java.io.Serializable;

public class BalanceListResp implements Serializable {

    private String type;
    private String amount;
    private String creditTranferWithdrawAmount;
    private String status;
    private String reserveLimit;
    private String availableAmount;
    private String channelUID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreditTranferWithdrawAmount() {
        return creditTranferWithdrawAmount;
    }

    public void setCreditTranferWithdrawAmount(String creditTranferWithdrawAmount) {
        this.creditTranferWithdrawAmount = creditTranferWithdrawAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReserveLimit() {
        return reserveLimit;
    }

    public void setReserveLimit(String reserveLimit) {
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
