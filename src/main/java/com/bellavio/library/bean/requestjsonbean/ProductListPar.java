/*
 * Holds an outlet UID, a product status code, a page index and size, and an array of field names
 * as mutable fields. Each field has one plain getter and setter, and none of them checks its
 * value.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ProductListPar {
	
	private String salesOutletUID;
	private int productStatus;
	private int PageIndex;
	private int PageSize;
	/**
	 * The array is stored and returned by reference, so edits made through either side change this
	 * object's contents.
	 */
	private String[] returnFields;
	
	public String getSalesOutletUID() {
		return salesOutletUID;
	}
	public void setSalesOutletUID(String salesOutletUID) {
		this.salesOutletUID = salesOutletUID;
	}
	public int getProductStatus() {
		return productStatus;
	}
	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public String[] getReturnFields() {
		return returnFields;
	}
	public void setReturnFields(String[] returnFields) {
		this.returnFields = returnFields;
	}
}
