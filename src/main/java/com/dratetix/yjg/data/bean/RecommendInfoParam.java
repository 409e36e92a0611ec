/*
 * Carries one string field, which is null until set, and exposes it through a getter and a setter.
 */
package com.dratetix.yjg.data.bean;

public class RecommendInfoParam {
    private  String referralUserCode;

    public String getReferralUserCode() {
        return referralUserCode;
    }

    public void setReferralUserCode(String referralUserCode) {
        this.referralUserCode = referralUserCode;
    }
}
