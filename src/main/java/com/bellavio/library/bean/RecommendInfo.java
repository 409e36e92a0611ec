/*
 * Holds referral data: a voucher flag and a voucher amount, plus the referring user's picture URL,
 * name and code. All of it is read and written through plain accessors with no checks.
 */
package com.bellavio.library.bean;

public class RecommendInfo {
	private boolean isGetVouchers;
	/**
	 * This pair is isGetVouchers and setGetVouchers, so bean introspection derives the property
	 * name getVouchers, while the field itself is named isGetVouchers; anything that maps by field
	 * name sees a different name than anything that maps by accessor.
	 */
	public boolean isGetVouchers() {
		return isGetVouchers;
	}

	public void setGetVouchers(boolean isGetVouchers) {
		this.isGetVouchers = isGetVouchers;
	}

	/**
	 * These fields are declared after the first accessor pair but are still ordinary instance
	 * fields; declaration order does not change behaviour.
	 */
	private double vouchersAmount;
	private String referralUserHeadPortraitURL;
	private String referralUserName;
	private String referralUserCode;

	public double getVouchersAmount() {
		return vouchersAmount;
	}

	public void setVouchersAmount(double vouchersAmount) {
		this.vouchersAmount = vouchersAmount;
	}

	public String getReferralUserHeadPortraitURL() {
		return referralUserHeadPortraitURL;
	}

	public void setReferralUserHeadPortraitURL(String referralUserHeadPortraitURL) {
		this.referralUserHeadPortraitURL = referralUserHeadPortraitURL;
	}

	public String getReferralUserName() {
		return referralUserName;
	}

	public void setReferralUserName(String referralUserName) {
		this.referralUserName = referralUserName;
	}

	public String getReferralUserCode() {
		return referralUserCode;
	}

	public void setReferralUserCode(String referralUserCode) {
		this.referralUserCode = referralUserCode;
	}
}
