/*
 * Holds a voucher UID, province, city and district IDs, paging values, and a longitude and
 * latitude. Every one of them is a string with a plain getter and setter.
 */
package com.bellavio.library.bean.requestjsonbean;

public class VoucherShopListBeanPar {
	private String VoucherUID;
	private String ProvinceID;
	private String CityID;
	private String DistrictID;
	/**
	 * Paging is text, so values such as "1" and "10" are stored as given, with no conversion to
	 * numbers, and are null until set.
	 */
	private String PageIndex;
	private String PageSize;
	/**
	 * Coordinates are text too, and nothing here checks that longitude lies within -180..180 or
	 * latitude within -90..90.
	 */
	private String Longitude;
	private String Latitude;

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
