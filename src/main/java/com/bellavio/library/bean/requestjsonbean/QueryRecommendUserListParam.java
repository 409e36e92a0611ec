package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class QueryRecommendUserListParam implements Serializable {

    private String page;
    private String pageSize;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
