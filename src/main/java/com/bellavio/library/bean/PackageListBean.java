package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PackageListBean implements Serializable {

    private List<PackageListBean.ListBean> list;

    public List<PackageListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<PackageListBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
