/*
 * Describes a quick-pay discount as raw strings: a usage flag, a type, a start threshold, an
 * amount, a cap, a ratio and a store name. No discount is computed here, so applying the
 * threshold, cap, amount or ratio is left to callers.
 */
package com.bellavio.microbusiness.data.bean;

public class ZgQuickPayInfo {
	/**
	 * Held as a String, so test it with equals rather than as a boolean.
	 */
	private String quick_pay; //用户是否使用了快速支付 0 或 1
	/**
	 * The note lists both a number and the word amount as values, so compare this field as a
	 * string. Integer.parseInt on "amount" throws NumberFormatException.
	 */
	private String discount_type; //金额  或  折扣  10  或 amount
	/**
	 * Only a string is stored, and nothing here compares an order total against it.
	 */
	private String discount_start_amount; //金额满多少才可以使用
	private String discount_amount; //金额折扣
	/**
	 * Stored independently of discount_amount and discount_ratio; no limit is applied here.
	 */
	private String discount_max_amount; //最高折扣金额
	private String discount_ratio;//折扣比例
	private String store_name; //大商家名称
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getQuick_pay() {
		return quick_pay;
	}
	public void setQuick_pay(String quick_pay) {
		this.quick_pay = quick_pay;
	}
	public String getDiscount_type() {
		return discount_type;
	}
	public void setDiscount_type(String discount_type) {
		this.discount_type = discount_type;
	}
	public String getDiscount_start_amount() {
		return discount_start_amount;
	}
	public void setDiscount_start_amount(String discount_start_amount) {
		this.discount_start_amount = discount_start_amount;
	}
	public String getDiscount_amount() {
		return discount_amount;
	}
	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}
	public String getDiscount_max_amount() {
		return discount_max_amount;
	}
	public void setDiscount_max_amount(String discount_max_amount) {
		this.discount_max_amount = discount_max_amount;
	}
	public String getDiscount_ratio() {
		return discount_ratio;
	}
	public void setDiscount_ratio(String discount_ratio) {
		this.discount_ratio = discount_ratio;
	}
	
}
