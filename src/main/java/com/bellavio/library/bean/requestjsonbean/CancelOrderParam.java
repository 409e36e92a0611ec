package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class CancelOrderParam implements Serializable {

    private String salesOrderUID;
    private String cancelReason;
    private int type;

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setType(int type) {
        this.type = type;
    }
}
