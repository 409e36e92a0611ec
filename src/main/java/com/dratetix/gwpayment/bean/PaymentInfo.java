/*
 * Plain holder for a payment's type, gw number, token and app package name. Each field has a
 * getter and a setter and no validation, and every field starts null until it is set.
 */
package com.dratetix.gwpayment.bean;

public class PaymentInfo {
    /**
     * 支付方式
     */
    private String payType;

    /**
     * gw号码（个人在元进国中的唯一标识）
     */
    private String gwNumber;

    /**
     * gw token
     */
    private String token;

    /**
     * 应用的应用宝包名
     */
    private String appPackageName;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getGwNumber() {
        return gwNumber;
    }

    public void setGwNumber(String gwNumber) {
        this.gwNumber = gwNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
