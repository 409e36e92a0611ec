/*
 * Holds two independent booleans, both false until set. Nothing links them, so agreeResult can be
 * true while isExistPromotionAgreement is false.
 */
package com.dratetix.yjg.data.bean;

public class PromotionAgreement {
    private boolean isExistPromotionAgreement ;// 是否成功获取是否还有相关活动
    private boolean agreeResult ;// 是否成功并同意

    public boolean isIsExistPromotionAgreement() {
        return isExistPromotionAgreement;
    }

    public void setIsExistPromotionAgreement(boolean isExistPromotionAgreement) {
        this.isExistPromotionAgreement = isExistPromotionAgreement;
    }

    public boolean isAgreeResult() {
        return agreeResult;
    }

    public void setAgreeResult(boolean agreeResult) {
        this.agreeResult = agreeResult;
    }
}
