package com.bellavio.library.bean;

import java.io.Serializable;

public class PayForAnotherInfoBean implements Serializable {

    private String userCode;
    private boolean mobile;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public boolean getMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }
}
