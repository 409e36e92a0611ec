/*
 * Reports how many coupons and vouchers are available, plus a value for coupons from a third-party
 * platform.
 */
package com.bellavio.library.bean;

public class CouponAndCouponCashNum {
	private int couponsAvailable;
	private int vouchersAvailable;
	/**
	 * Unlike the two int counts, this is a String, so it stays null when unset while the ints
	 * default to 0.
	 */
	private String thirdPlatformCouponAvailable;

	public String getThirdPlatformCouponAvailable() {
		return thirdPlatformCouponAvailable;
	}

	public void setThirdPlatformCouponAvailable(String thirdPlatformCouponAvailable) {
		this.thirdPlatformCouponAvailable = thirdPlatformCouponAvailable;
	}

	public int getCouponsAvailable() {
		return couponsAvailable;
	}
	
	public void setCouponsAvailable(int couponsAvailable) {
		this.couponsAvailable = couponsAvailable;
	}

	public int getVouchersAvailable() {
		return vouchersAvailable;
	}

	public void setVouchersAvailable(int vouchersAvailable) {
		this.vouchersAvailable = vouchersAvailable;
	}
	
	
}
