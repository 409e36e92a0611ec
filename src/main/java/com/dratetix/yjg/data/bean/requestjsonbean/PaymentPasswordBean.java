/*
 * Wraps one passInfo string in a package-private field, unlike the private field in
 * PaymentPasswordParam.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class PaymentPasswordBean {
    String passInfo;

    public String getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(String passInfo) {
        this.passInfo = passInfo;
    }
}
