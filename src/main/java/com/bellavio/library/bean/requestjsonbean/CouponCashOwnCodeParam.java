package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class CouponCashOwnCodeParam implements Serializable {

    private String issuerUID;
    private int pageIndex;
    private int pageSize;

    public void setIssuerUID(String issuerUID) {
        this.issuerUID = issuerUID;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
