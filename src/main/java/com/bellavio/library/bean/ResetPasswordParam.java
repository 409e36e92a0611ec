/*
 * Holds one ResetInfo string, null until set, with a plain getter and setter.
 */
package com.bellavio.library.bean;

public class ResetPasswordParam {

	private String ResetInfo;

	public String getResetInfo() {
		return ResetInfo;
	}

	public void setResetInfo(String resetInfo) {
		ResetInfo = resetInfo;
	}
}
