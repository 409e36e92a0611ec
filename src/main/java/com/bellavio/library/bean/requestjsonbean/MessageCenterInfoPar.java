package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class MessageCenterInfoPar implements Serializable {

    private int category;
    private int pageIndex;
    private int pageSize;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
