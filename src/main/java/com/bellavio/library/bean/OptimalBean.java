package com.bellavio.library.bean;

import java.io.Serializable;

public class OptimalBean implements Serializable {

    private String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
