package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class MessageCenterInfo implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
