package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class CouponCenterPar implements Serializable {

    private String categoryUniqueID;
    private int pageIndex;
    private int pageSize;

    public void setCategoryUniqueID(String categoryUniqueID) {
        this.categoryUniqueID = categoryUniqueID;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
