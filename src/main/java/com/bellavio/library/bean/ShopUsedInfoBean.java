package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ShopUsedInfoBean implements Serializable {

    private PageInfoBean pageInfo;
    private List<ListBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }

    public static class PageInfoBean implements Serializable {

    }
}
