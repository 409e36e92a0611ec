/*
 * Asks for a registration SMS code with service code "100012". requestSmsCode stores the mobile
 * number and calls start(). getParamValues sends it under corpmanMobile.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class RegisterSmsRequest extends BaseRequest {

	public RegisterSmsRequest(LoadingHost host) {
		super(host, "01", "100012");
	}

	String mobile;

	public void requestSmsCode(String mobile) {
		this.mobile = mobile;
		start();
	}

	@Override
	public String getCharset() {
		return "appUser/registerSms";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		return cv;
	}
}
