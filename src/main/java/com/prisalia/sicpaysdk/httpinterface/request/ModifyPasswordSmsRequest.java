/*
 * Asks for an SMS code with service code "100009". requestSmsCode stores the mobile number and
 * calls start(). getParamValues sends only that number, under corpmanMobile.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

public abstract class ModifyPasswordSmsRequest extends BaseRequest {

	public ModifyPasswordSmsRequest(LoadingHost host) {
		super(host, "01", "100009");
	}

	String mobile;

	public void requestSmsCode(String mobile) {
		this.mobile = mobile;
		start();
	}

	@Override
	public String getCharset() {
		return "appUser/modPwdSms";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		return cv;
	}
}
