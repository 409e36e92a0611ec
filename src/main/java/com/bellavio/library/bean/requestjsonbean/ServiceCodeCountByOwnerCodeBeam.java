package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class ServiceCodeCountByOwnerCodeBeam implements Serializable {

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
