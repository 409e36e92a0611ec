/*
 * Login by user code with service code "100008". login stores the user code and password, then
 * calls start(). getParamValues sends the password through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class MerchantLoginRequest extends BaseRequest {

	public MerchantLoginRequest(LoadingHost host) {
		super(host, "01", "100008");
	}

	String userCode;
	String password;

	public void login(String userCode, String password) {
		this.userCode = userCode;
		this.password = password;
		start();
	}

	@Override
	public String getCharset() {
		return "appMerchantUser/login";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("user_code", userCode);
		try {
			// If rsaEncrypt throws, the exception is ignored and the password key is not added.
			cv.put("password", rsaEncrypt(host.getContext(), password));
		} catch (Exception e) {
		}
		return cv;
	}
}
