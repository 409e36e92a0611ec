/*
 * Abstract request that changes the login password for the account named by corpmanMobile.
 * modifyPassword stores the number and passwords and then calls start. getParamValues sends the
 * mobile number with the old and new passwords, each encrypted through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

/**
 * 修改法人登录密码
 */
public abstract class ModifyCorpmanPwdRequest extends BaseRequest {

    String corpmanMobile;
    String oldLoginPwd;
    String newLoginPwd;
    String confirmLoginPwd;

    public ModifyCorpmanPwdRequest(LoadingHost host) {
        super(host, "01", "100010");
    }

    public void modifyPassword(String corpmanMobile, String oldLoginPwd, String newLoginPwd, String confirmLoginPwd) {
        this.corpmanMobile = corpmanMobile;
        this.oldLoginPwd = oldLoginPwd;
        this.newLoginPwd = newLoginPwd;
        this.confirmLoginPwd = confirmLoginPwd;
        // The fields must be set before start, since getParamValues reads them.
        start();
    }

    @Override
    public String getCharset() {
        return "appUser/modPwd";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues cv = new ContentValues();
        cv.put("corpmanMobile", corpmanMobile);
        // If either encryption throws, the exception is dropped and cv is returned holding only
        // the entries put before the failure.
        try {
            cv.put("loginPwd", rsaEncrypt(host.getContext(), oldLoginPwd));
            cv.put("newLoginPwd", rsaEncrypt(host.getContext(), newLoginPwd));
        } catch (Exception e) {

        }
        return cv;
    }
}
