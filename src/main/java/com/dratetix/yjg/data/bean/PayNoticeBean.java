/*
 * Holds two independent flags, both false until set; the accessors carry a doubled Is, as in
 * isIsPromotion and setIsPromotion.
 */
package com.dratetix.yjg.data.bean;

public class PayNoticeBean {
    private boolean isPromotion ;
    private boolean isWechat ;

    public boolean isIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public boolean isIsWechat() {
        return isWechat;
    }

    public void setIsWechat(boolean isWechat) {
        this.isWechat = isWechat;
    }
}
