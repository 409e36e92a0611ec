package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class RefundApplicationPar implements Serializable {

    private String salesOrderUID;
    private String userUID;
    private int reason;
    private String description;

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
