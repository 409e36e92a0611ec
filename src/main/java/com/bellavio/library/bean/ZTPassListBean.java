package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ZTPassListBean implements Serializable {

    private List<ZTPassBean> list;

    public List<ZTPassBean> getList() {
        return list;
    }

    public void setList(List<ZTPassBean> list) {
        this.list = list;
    }

    public static class ZTPassBean implements Serializable {

    }
}
