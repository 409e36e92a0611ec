package com.bellavio.library.bean;

import java.io.Serializable;

public class RechargeCardList implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

    }
}
