/*
 * Abstract request that sets a pay password. setPayPassword stores the user code and passwords and
 * then calls start. getParamValues sends the user code and the encrypted password. onResponse
 * treats the call as successful only when the body's isSetPayPassSuccess equals 1.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public abstract class SetPayPwdRequest extends BaseRequest {
    String userCode;
    String payPwd;
    String confirmPayPwd;

    public SetPayPwdRequest(LoadingHost host) {
        super(host, "01", "100010");
    }

    public void setPayPassword(String userCode, String payPwd, String confirmPayPwd) {
        this.userCode = userCode;
        this.payPwd = payPwd;
        this.confirmPayPwd = confirmPayPwd;
        start();
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject body = response.optJSONObject("body");
        // A missing or empty body becomes an empty object, so the flag lookup below returns an
        // empty string rather than failing.
        if(body == null || body.length() <= 0) body = new JSONObject();
        // Only the exact string 1 counts as success; a missing or other value takes the error
        // path.
        if("1".equals(body.optString("isSetPayPassSuccess"))) {//设置成功
            handleBody(body);
        } else {
            // If errorMsg is absent, optString yields an empty string, which becomes errorMessage.
            errorMessage = body.optString("errorMsg");
            showErrorMessage();
        }
    }

    @Override
    public String getCharset() {
        return "appUser/setPayPass";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues cv = new ContentValues();
        cv.put("user_code", userCode);
        try {
            // An encryption exception is swallowed, and cv is returned with user_code only.
            cv.put("payPassword", rsaEncrypt(host.getContext(), payPwd));
        } catch (Exception e) {

        }
        return cv;
    }
}
