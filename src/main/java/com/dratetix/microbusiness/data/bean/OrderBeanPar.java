package com.dratetix.microbusiness.data.bean;

/**
 * Request body of the order list: user and paging.
 */
public class OrderBeanPar {
    private String userUID;
    private String page;
    private String pageSize;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
