package com.bellavio.library.bean;

import java.io.Serializable;

public class UpgradeCodeStatusBean implements Serializable {

    private String amount;
    private boolean status;
    private String storeName;
    private String salesOderUID;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSalesOderUID() {
        return salesOderUID;
    }

    public void setSalesOderUID(String salesOderUID) {
        this.salesOderUID = salesOderUID;
    }
}
