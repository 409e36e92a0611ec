/*
 * Sends a user code and a login password with service code "100012" and version "01".
 * checkPassword stores both values and then calls start().
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class CheckLoginPasswordRequest extends BaseRequest {

	String userCode;
	String plainPassword;

	public CheckLoginPasswordRequest(LoadingHost host) {
		super(host, "01", "100012");
	}
	public void checkPassword(String userCode, String password) {
		this.plainPassword = password;
		this.userCode = userCode;
		start();
	}	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@Override
	public String getCharset() {
		return "appMerchantUser/checkTheLoginPas";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("user_code", userCode);
		try {
			// The password goes through rsaEncrypt with the host context. If that throws, the
			// stack trace is printed and the values are returned without loginPassword.
			cv.put("loginPassword", rsaEncrypt(host.getContext(), plainPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cv;
	}
}
