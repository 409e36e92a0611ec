package com.dratetix.microbusiness.data.bean.requestjsonbean;

/**
 * Request body that cancels a sales order with a reason.
 */
public class CancelOrderParam {
    private String salesOrderUID;
    private String cancelReason;

    public String getSalesOrderUID() {
        return salesOrderUID;
    }

    public void setSalesOrderUID(String salesOrderUID) {
        this.salesOrderUID = salesOrderUID;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
