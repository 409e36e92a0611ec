package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class WithdrawalListReq implements Serializable {

    private int pageIndex;
    private int pageSize;
    private int withdrawStatus;
    private String userUID;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }
}
