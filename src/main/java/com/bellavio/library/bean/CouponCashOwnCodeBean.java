package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCashOwnCodeBean implements Serializable {

    private String pageInfo;
    private List<String> list;

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
