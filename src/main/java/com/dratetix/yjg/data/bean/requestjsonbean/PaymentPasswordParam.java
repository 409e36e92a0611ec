/*
 * Wraps one private passInfo string, the same shape as PaymentPasswordBean.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class PaymentPasswordParam {
    private String passInfo;

    public String getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(String passInfo) {
        this.passInfo = passInfo;
    }
}
