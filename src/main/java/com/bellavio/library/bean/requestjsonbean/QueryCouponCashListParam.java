/*
 * Carries a consumer UID, a set of voucher status codes, paging values and an outlet UID as
 * mutable fields. Each field is reached through a plain getter and setter that neither checks nor
 * converts the value.
 */
package com.bellavio.library.bean.requestjsonbean;

public class QueryCouponCashListParam{
	private String consumerUID;
	/**
	 * Several status codes can be held at once. The array is kept by reference and stays null
	 * until it is set.
	 */
	private int[]  voucherStatus;
	private int    pageIndex;
	private int    pageSize;
    private String salesOutletUID;

	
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
