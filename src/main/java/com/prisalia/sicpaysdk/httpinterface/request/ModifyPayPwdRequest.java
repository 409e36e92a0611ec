/*
 * Abstract request that changes a pay password. modifyPayPassword stores the user code and
 * passwords and then calls start. getParamValues sends the old and new pay passwords encrypted
 * through rsaEncrypt.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

/**
 * 修改支付密码
 */
public abstract class ModifyPayPwdRequest extends BaseRequest {

    String userCode;
    String oldPayPwd;
    String newPayPwd;
    String confirmPayPwd;

    public ModifyPayPwdRequest(LoadingHost host) {
        super(host, "01", "100010");
    }

    public void modifyPayPassword(String userCode, String oldPayPwd, String newPayPwd, String confirmPayPwd) {
        this.userCode = userCode;
        this.oldPayPwd = oldPayPwd;
        this.newPayPwd = newPayPwd;
        this.confirmPayPwd = confirmPayPwd;
        start();
    }

    @Override
    public String getCharset() {
        return "appMerchantUser/modPayPwd";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues cv = new ContentValues();
        cv.put("user_code", userCode);
        try {
            // The pay passwords travel under the loginPwd and newLoginPwd keys.
            cv.put("loginPwd", rsaEncrypt(host.getContext(), oldPayPwd));
            cv.put("newLoginPwd", rsaEncrypt(host.getContext(), newPayPwd));
        } catch (Exception e) {

        }
        return cv;
    }
}
