package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

    private List<ListBean> list;
    private PageInfoBean pageInfo;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class ListBean implements Serializable {

    }

    public static class PageInfoBean implements Serializable {

    }
}
