/*
 * Registration request with service code "100007". register stores the mobile, password, SMS code
 * and invite code, then calls start(). getParamValues turns these into values, with the password
 * passed through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.AppResources;
import com.prisalia.base.LoadingHost;

public abstract class RegisterRequest extends BaseRequest {
	String 	mobile
			,password
			,smsCode
			,inviteCode
	;

	public RegisterRequest(LoadingHost host) {
		super(host, "01","100007");
	}

	public void register(String mobile, String password, String smsCode) {
		// Passes an empty invite code, so inviteCode is still sent, with an empty value.
		register("",mobile,password,smsCode);
	}
	public void register(String inviteCode, String mobile, String password, String smsCode) {
		this.mobile = mobile;
		this.password = password;
		this.smsCode = smsCode;
		this.inviteCode=inviteCode;
		start();
	}

	@Override
	public String getCharset() {
		return "appUser/register";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues cv = new ContentValues();
		
		// The name is always the app's nickname string resource, not anything the caller supplies.
		cv.put("corpmanName", host.getContext().getString(AppResources.StringRes.prisalia_nickname));
		cv.put("corpmanMobile", mobile);
		// The same mobile number fills both corpmanMobile and corpmanPhone.
		cv.put("corpmanPhone", mobile);

		try {
			cv.put("loginPwd", rsaEncrypt(host.getContext(), password));
		} catch (Exception e) {
		}

		cv.put("smsCode", smsCode);
		cv.put("inviteCode", inviteCode);

		return cv;
	}
}
