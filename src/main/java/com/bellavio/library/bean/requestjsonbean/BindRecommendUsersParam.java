/*
 * Holds one merchant code and an array of user codes. The setter stores the caller's array
 * reference itself, so later edits to that array show here.
 */
package com.bellavio.library.bean.requestjsonbean;

public class BindRecommendUsersParam {
    private String MerchantCode;
    private String[] UserCodes;

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String[] getUserCodes() {
        return UserCodes;
    }

    public void setUserCodes(String[] userCodes) {
        UserCodes = userCodes;
    }
}
