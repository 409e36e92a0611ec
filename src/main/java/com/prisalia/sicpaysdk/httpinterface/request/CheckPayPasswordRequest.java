/*
 * Sends a user code and a pay password with service code "100012" and version "01".
 * checkPayPassword stores both values and then calls start().
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class CheckPayPasswordRequest extends BaseRequest {

	String userCode;
	String plainPayPassword;

	public CheckPayPasswordRequest(LoadingHost host) {
		super(host, "01", "100012");
	}
	public void checkPayPassword(String userCode, String password) {
		this.plainPayPassword = password;
		this.userCode = userCode;
		start();
	}	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@Override
	public String getCharset() {
		return "appMerchantUser/checkThePayPas";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("user_code", userCode);
		// Sent as the integer 1 with every check.
		cv.put("isLockPassWord", 1);
		try {
			// If rsaEncrypt throws, the stack trace is printed and dealPassword is left out of the
			// values.
			cv.put("dealPassword", rsaEncrypt(host.getContext(), plainPayPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cv;
	}
}
