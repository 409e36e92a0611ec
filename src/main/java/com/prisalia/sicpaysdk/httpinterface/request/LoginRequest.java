/*
 * Login request with service code "100008". login stores the mobile and password and then calls
 * start(). The password is sent as loginPwd after passing through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class LoginRequest extends BaseRequest {

	public LoginRequest(LoadingHost host) {
		super(host, "01", "100008");
	}

	String mobile;
	String password;

	public void login(String mobile, String password) {
		this.mobile = mobile;
		this.password = password;
		start();
	}

	@Override
	public String getCharset() {
		return "appUser/login";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		try {
			// If rsaEncrypt throws, loginPwd is simply absent from the returned values.
			cv.put("loginPwd", rsaEncrypt(host.getContext(), password));
		} catch (Exception e) {
		}
		return cv;
	}
}
