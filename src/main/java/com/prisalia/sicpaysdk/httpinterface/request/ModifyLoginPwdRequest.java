/*
 * Abstract request that changes a merchant user's login password. modifyPassword stores user_code
 * and the passwords and then calls start. getParamValues returns the user code with the old and
 * new passwords encrypted through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

/**
 * 修改登录密码
 */
public abstract class ModifyLoginPwdRequest extends BaseRequest {

    String userCode;
    String oldLoginPwd;
    String newLoginPwd;
    String confirmLoginPwd;

    public ModifyLoginPwdRequest(LoadingHost host) {
        super(host, "01", "100010");
    }

    public void modifyPassword(String userCode, String oldLoginPwd, String newLoginPwd, String confirmLoginPwd) {
        this.userCode = userCode;
        this.oldLoginPwd = oldLoginPwd;
        this.newLoginPwd = newLoginPwd;
        this.confirmLoginPwd = confirmLoginPwd;
        // start comes last so that getParamValues sees the values just stored.
        start();
    }

    @Override
    public String getCharset() {
        return "appMerchantUser/modPwd";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues cv = new ContentValues();
        cv.put("user_code", userCode);
        // A failing encryption is swallowed, so cv may go out with user_code alone or missing
        // newLoginPwd.
        try {
            cv.put("loginPwd", rsaEncrypt(host.getContext(), oldLoginPwd));
            cv.put("newLoginPwd", rsaEncrypt(host.getContext(), newLoginPwd));
        } catch (Exception e) {

        }
        return cv;
    }
}
