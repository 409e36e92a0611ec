/*
 * Plain mutable holder for two version strings, a free-payment amount, a free-payment on/off flag
 * and a cache string. It is filled either field by field through setters or all at once through
 * the five-argument constructor, and no field is checked or defaulted.
 */
package com.dratetix.yjg.data.bean;

public class SettingInfo{

	private String curVersion;
	private String newVersion;
	private String AmountFreePoints;
	private boolean isOpenFreePay;
	private String cache;


	public SettingInfo() {
		super();
	}

	public SettingInfo(String curVersion, String newVersion, String amountFreePoints, boolean isOpenFreePay, String cache) {
		super();
		this.curVersion = curVersion;
		this.newVersion = newVersion;
		this.AmountFreePoints = amountFreePoints;
		this.isOpenFreePay = isOpenFreePay;
		this.cache = cache;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getAmountFreePoints() {
		return AmountFreePoints;
	}

	public void setAmountFreePoints(String amountFreePoints) {
		AmountFreePoints = amountFreePoints;
	}

	/**
	 * The getter uses the is-prefix form, so bean tools see the property as openFreePay, matching
	 * setOpenFreePay.
	 */
	public boolean isOpenFreePay() {
		return isOpenFreePay;
	}

	public void setOpenFreePay(boolean isOpenFreePay) {
		this.isOpenFreePay = isOpenFreePay;
	}

	public String getCache() {
		return cache;
	}

	public void setCache(String cache) {
		this.cache = cache;
	}

}
