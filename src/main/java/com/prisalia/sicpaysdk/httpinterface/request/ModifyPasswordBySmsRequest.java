/*
 * Sets a new password using an SMS code, with service code "100010". modifyPassword stores the
 * mobile, new password and code, then calls start(). Only the new password is passed through
 * rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class ModifyPasswordBySmsRequest extends BaseRequest {
	String mobile;
	String newPassword;
	String smsCode;

	public ModifyPasswordBySmsRequest(LoadingHost host) {
		super(host, "01", "100010");
	}
	public void modifyPassword(String mobile, String newPassword, String smsCode) {
		this.mobile = mobile;
		this.newPassword = newPassword;
		this.smsCode = smsCode;
		start();
	}

	@Override
	public String getCharset() {
		return "appUser/modPwdWithSms";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		try {
			cv.put("newLoginPwd", rsaEncrypt(host.getContext(), newPassword));
		} catch (Exception e) {
		}
		// Added after the try block, so smsCode is present even when encryption fails.
		cv.put("smsCode", smsCode);
		return cv;
	}
}
