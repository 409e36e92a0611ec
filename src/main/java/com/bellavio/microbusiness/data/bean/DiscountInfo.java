/*
 * Carries a dialog type and a result message. The one-argument constructor fills only the message
 * and leaves dialogType null.
 */
package com.bellavio.microbusiness.data.bean;

public class DiscountInfo {
	private String dialogType;
	private String resultToast;
	
	public DiscountInfo() {
	}

	public DiscountInfo(String resultToast) {
		this.resultToast = resultToast;
	}

	public String getDialogType() {
		return dialogType;
	}
	public void setDialogType(String dialogType) {
		this.dialogType = dialogType;
	}
	/**
	 * 结果提示
	 */
	public String getResultToast() {
		return resultToast;
	}
	public void setResultToast(String resultToast) {
		this.resultToast = resultToast;
	}
	
	
	
}
