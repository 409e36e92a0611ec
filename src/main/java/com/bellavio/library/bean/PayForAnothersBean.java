package com.bellavio.library.bean;

import java.io.Serializable;

public class PayForAnothersBean implements Serializable {

    private String userCode;
    private String amount;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
