package com.bellavio.library.bean;

import java.io.Serializable;

public class OrderBeanPar implements Serializable {

    private String userUID;
    private String page;
    private String pageSize;

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
