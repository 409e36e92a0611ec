package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class CheckCodeParam implements Serializable {

    private String mobile;
    private int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
