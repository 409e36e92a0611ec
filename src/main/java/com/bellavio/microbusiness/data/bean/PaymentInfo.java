/*
 * Holds four payment strings: pay type, terminal number, token and app package name. No field is
 * checked or derived, and each setter stores its argument as given, null included.
 */
package com.bellavio.microbusiness.data.bean;

//支付信息
public class PaymentInfo {
	private String payType;      //支付方式
	private String gwNumber;     //终端机编号（通过交易二维码）
	private String token;        //二维码标识
	/**
	 * Has no inline note and, like the others, starts null.
	 */
	private String appPackageName; 
	
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getGwNumber() {
		return gwNumber;
	}
	public void setGwNumber(String gwNumber) {
		this.gwNumber = gwNumber;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getAppPackageName() {
		return appPackageName;
	}
	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
	
	
}
