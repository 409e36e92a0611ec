package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ReqRechargeCardBean implements Serializable {

    private String userCode;
    private int pageIndex;
    private int pageSize;
    private List<Integer> status;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }
}
