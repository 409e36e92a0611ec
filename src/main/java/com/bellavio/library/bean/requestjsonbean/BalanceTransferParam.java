package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class BalanceTransferParam implements Serializable {

    private String inChannelUID;
    private String outChannelUID;
    private String destUserCode;
    private String sourceUserCode;
    private String transferAmount;
    private int transferType;

    public void setInChannelUID(String inChannelUID) {
        this.inChannelUID = inChannelUID;
    }

    public void setOutChannelUID(String outChannelUID) {
        this.outChannelUID = outChannelUID;
    }

    public void setDestUserCode(String destUserCode) {
        this.destUserCode = destUserCode;
    }

    public void setSourceUserCode(String sourceUserCode) {
        this.sourceUserCode = sourceUserCode;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
