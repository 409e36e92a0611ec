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
		send();
	}

	@Override
	public String getPath() {
		return "appUser/modPwdSms";
	}

	@Override
	public ContentValues getValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		return cv;
	}
}
