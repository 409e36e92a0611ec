/*
 * Carries one private passInfo string through a getter and setter. It has the same shape as
 * PaymentPasswordBean except that the field is private here.
 */
package com.bellavio.library.bean.requestjsonbean;

public class PaymentPasswordParam {
    /**
     * passInfo : 项目不识别支付密码 ， 而动态密码框会返回一个串 ， 将这个串传回即可
     */

    private String passInfo;

    public String getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(String passInfo) {
        this.passInfo = passInfo;
    }
}
