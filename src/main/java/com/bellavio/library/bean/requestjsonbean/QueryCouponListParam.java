package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class QueryCouponListParam implements Serializable {

    private String userUID;
    private int couponStatus;
    private int pageIndex;
    private int pageSize;

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
