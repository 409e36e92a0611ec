/*
 * Carries one passInfo string. The field is package-private, so same-package code can reach it
 * without the accessors.
 */
package com.bellavio.library.bean.requestjsonbean;

public class PaymentPasswordBean {
    /**
     * passInfo : 项目不识别支付密码 ， 而动态密码框会返回一个串 ， 将这个串传回即可
     */

    String passInfo;

    public String getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(String passInfo) {
        this.passInfo = passInfo;
    }
}
