/*
 * Holds a category ID, a fee and a minimum amount as text, a coordinate array, outlet type codes,
 * paging numbers, a takeaway flag and a city ID as plain mutable fields. Several fields are
 * declared below their accessors, which Java allows, so declaration order carries no meaning.
 */
package com.bellavio.library.bean.requestjsonbean;

public class SalesBeanPar {
	private String businessCategoryID;
	/**
	 * Both money values are strings passed through unparsed, so any number format is left to
	 * whoever reads them.
	 */
	private String deliveryFee;
	private String minAmountOfDelivery;

	public String getMinAmountOfDelivery() {
		return minAmountOfDelivery;
	}

	public void setMinAmountOfDelivery(String minAmountOfDelivery) {
		this.minAmountOfDelivery = minAmountOfDelivery;
	}

	public String getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(String deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public String getBusinessCategoryID() {
		return businessCategoryID;
	}
	
	public void setBusinessCategoryID(String businessCategoryID) {
		this.businessCategoryID = businessCategoryID;
	}
	
	public double[] getCoordinates() {
		return coordinates;
	}
	public void setCoordinates(double[] coordinates) {
		this.coordinates = coordinates;
	}
	public int[] getSalesOutletType() {
		return salesOutletType;
	}
	public void setSalesOutletType(int[] salesOutletType) {
		this.salesOutletType = salesOutletType;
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
	/**
	 * No length or element order is checked, and the array is kept by reference.
	 */
	private double[] coordinates;
	private int[] salesOutletType;
	private int pageIndex;
	private int pageSize;
	public boolean isTakeaway() {
		return isTakeaway;
	}
	public void setTakeaway(boolean isTakeaway) {
		this.isTakeaway = isTakeaway;
	}
	/**
	 * Defaults to false until setTakeaway is called. The getter is named isTakeaway to match.
	 */
	private boolean isTakeaway;
	
	private String cityID;

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
}
