/*
 * Pairs one merchant code with an array of user codes.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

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

    /**
     * Keeps the caller's array itself, so later edits to its elements are seen through
     * getUserCodes.
     */
    public void setUserCodes(String[] userCodes) {
        UserCodes = userCodes;
    }
}
