package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class RechargeListParam implements Serializable {

    private String code;
    private int status;
    private int pageIndex;
    private int pageSize;
    private String rcCategoryUID;

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRcCategoryUID(String rcCategoryUID) {
        this.rcCategoryUID = rcCategoryUID;
    }
}
