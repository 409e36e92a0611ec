/*
 * Holds one entry of a promotion list. It pairs a promotion's name and unique ID with a cityInfo
 * string. All three are plain strings, null until set, and cityInfo is not parsed here.
 */
package com.bellavio.library.bean;

public class PromotionCityListBean {
	
	private String promotionName;
	private String promotionUniqueID;
	private String cityInfo;
	public String getPromotionName() {
		return promotionName;
	}
	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}
	public String getPromotionUniqueID() {
		return promotionUniqueID;
	}
	public void setPromotionUniqueID(String promotionUniqueID) {
		this.promotionUniqueID = promotionUniqueID;
	}
	public String getCityInfo() {
		return cityInfo;
	}
	public void setCityInfo(String cityInfo) {
		this.cityInfo = cityInfo;
	}

}
