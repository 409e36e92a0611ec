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
		send();
	}

	@Override
	public String getPath() {
		return "appUser/modPwdWithSms";
	}

	@Override
	public ContentValues getValues() {
		ContentValues cv = new ContentValues();
		cv.put("corpmanMobile", mobile);
		try {
			cv.put("newLoginPwd", encryptPassword(host.getContext(), newPassword));
		} catch (Exception e) {
		}
		cv.put("smsCode", smsCode);
		return cv;
	}
}
