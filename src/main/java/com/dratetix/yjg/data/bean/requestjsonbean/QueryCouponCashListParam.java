/*
 * Describes a paged query by consumer UID and sales outlet, filtered by a set of int voucher
 * status values.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class QueryCouponCashListParam {
    private String consumerUID;
    /**
     * An array, so several statuses can be given at once. It stays null until setVoucherStatus is
     * called and is stored by reference.
     */
    private int[] voucherStatus;

    /**
     * Both paging ints default to 0 when they are not set.
     */
    private int pageIndex;
    private int pageSize;
    private String salesOutletUID;//网点Code

    public String getConsumerUID() {
        return consumerUID;
    }

    public void setConsumerUID(String consumerUID) {
        this.consumerUID = consumerUID;
    }

    public int[] getVoucherStatus() {
        return voucherStatus;
    }

    public void setVoucherStatus(int[] voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

}
