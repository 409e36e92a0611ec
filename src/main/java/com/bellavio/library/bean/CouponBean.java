package com.bellavio.library.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private String list;
    private String pageInfo;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class ListBean implements Serializable {

    }
}
