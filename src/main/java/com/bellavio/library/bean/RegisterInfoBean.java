/*
 * Pairs a boolean tips flag, false until set, with a userCode string, null until set; the
 * accessors read and write them directly.
 */
package com.bellavio.library.bean;

public class RegisterInfoBean {

	private boolean tips;
	private String userCode;

	public boolean isTips() {
		return tips;
	}

	public void setTips(boolean tips) {
		this.tips = tips;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
