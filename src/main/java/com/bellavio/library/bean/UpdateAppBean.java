package com.bellavio.library.bean;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {

    private String downLoadUrl;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }
}
