/*
 * Holds a voucher identifier, province, city and district identifiers, a longitude and latitude,
 * and a page index and size, all as strings behind plain accessors.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class VoucherShopListBeanPar {
	
	
	/**
	 * Fields start with capitals while setter parameters start lower case, so each setter can
	 * assign by bare name without this.
	 */
	private String VoucherUID;
	private String ProvinceID;
	private String CityID;
	private String DistrictID;
	/**
	 * Coordinates and the paging values below are kept as text and never parsed here, so a
	 * malformed number passes through unchanged.
	 */
	private String Longitude;
	private String Latitude;
	private String PageIndex;
	private String PageSize;
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getVoucherUID() {
		return VoucherUID;
	}
	public void setVoucherUID(String voucherUID) {
		VoucherUID = voucherUID;
	}
	public String getProvinceID() {
		return ProvinceID;
	}
	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getDistrictID() {
		return DistrictID;
	}
	public void setDistrictID(String districtID) {
		DistrictID = districtID;
	}
	public String getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPageSize() {
		return PageSize;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
}
