/*
 * Pairs a user ID with a promotion's ID, name and start and end times. It also carries three int
 * counts: referred users, sales orders and sales outlets.
 */
package com.bellavio.library.bean;

public class PromotionReportDetailBean {

	private String userUniqueID; 
	private String promotionUniqueID;
	private String promotionName;
	/**
	 * Start and end are raw strings; this class neither parses them nor checks that the start
	 * comes before the end.
	 */
	private String promotionStartTime;
	private String promotionEndTime;
	/**
	 * The counts are ints that default to 0, so an unset count looks the same as a real zero, and
	 * negative values are not rejected.
	 */
	private int referralUserCount;
	private int salesOrderCount;
	private int salesOutletCount;

	public String getUserUniqueID() {
		return userUniqueID;
	}

	public void setUserUniqueID(String userUniqueID) {
		this.userUniqueID = userUniqueID;
	}

	public String getPromotionUniqueID() {
		return promotionUniqueID;
	}
	
	public void setPromotionUniqueID(String promotionUniqueID) {
		this.promotionUniqueID = promotionUniqueID;
	}
	
	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getPromotionStartTime() {
		return promotionStartTime;
	}

	public void setPromotionStartTime(String promotionStartTime) {
		this.promotionStartTime = promotionStartTime;
	}

	public String getPromotionEndTime() {
		return promotionEndTime;
	}

	public void setPromotionEndTime(String promotionEndTime) {
		this.promotionEndTime = promotionEndTime;
	}

	public int getReferralUserCount() {
		return referralUserCount;
	}

	public void setReferralUserCount(int referralUserCount) {
		this.referralUserCount = referralUserCount;
	}

	public int getSalesOrderCount() {
		return salesOrderCount;
	}

	public void setSalesOrderCount(int salesOrderCount) {
		this.salesOrderCount = salesOrderCount;
	}

	public int getSalesOutletCount() {
		return salesOutletCount;
	}

	public void setSalesOutletCount(int salesOutletCount) {
		this.salesOutletCount = salesOutletCount;
	}

}
