package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class NewsPar implements Serializable {

    private int pageIndex;
    private int pageSize;
    private String usercode;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
