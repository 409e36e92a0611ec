package com.bellavio.library.bean;

import java.io.Serializable;

public class HomeMenuBean implements Serializable {

    private Integer ivRes;
    private String name;

    public Integer getIvRes() {
        return ivRes;
    }

    public void setIvRes(Integer ivRes) {
        this.ivRes = ivRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
