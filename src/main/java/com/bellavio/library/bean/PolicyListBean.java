/*
 * Describes one discount policy: a type code, a quick-pay flag, an order-amount threshold, a fixed
 * amount, a cap, a ratio and a list of mobile numbers. The fields are plain values with no checks.
 * How they combine into an actual discount is decided by the code that reads them.
 */
package com.bellavio.library.bean;

import java.util.List;

public class PolicyListBean {
	private int discountType;//优惠类型
	private boolean supportQuickPay;
	/**
	 * Money is held as double, so sums pick up binary rounding; for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double minSalesOrderAmountOfDiscount;
	private double discountAmount;
	private double maxDiscountAmount;
	private double discountRatio;
	/**
	 * Null until set; the setter keeps the caller's list reference rather than copying it.
	 */
	private List<String> pushMobile;

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public boolean isSupportQuickPay() {
		return supportQuickPay;
	}

	public void setSupportQuickPay(boolean supportQuickPay) {
		this.supportQuickPay = supportQuickPay;
	}

	public double getMinSalesOrderAmountOfDiscount() {
		return minSalesOrderAmountOfDiscount;
	}

	public void setMinSalesOrderAmountOfDiscount(
			double minSalesOrderAmountOfDiscount) {
		this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getMaxDiscountAmount() {
		return maxDiscountAmount;
	}

	public void setMaxDiscountAmount(double maxDiscountAmount) {
		this.maxDiscountAmount = maxDiscountAmount;
	}

	public double getDiscountRatio() {
		return discountRatio;
	}

	public void setDiscountRatio(double discountRatio) {
		this.discountRatio = discountRatio;
	}

	public List<String> getPushMobile() {
		return pushMobile;
	}

	public void setPushMobile(List<String> pushMobile) {
		this.pushMobile = pushMobile;
	}

}
