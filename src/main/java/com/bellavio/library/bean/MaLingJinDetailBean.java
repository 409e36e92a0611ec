package com.bellavio.library.bean;

import java.io.Serializable;

public class MaLingJinDetailBean implements Serializable {

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
