/*
 * Splits the payment of one sales order across several sources: two credit amounts, cash, points,
 * bank and prepay. It also carries a pay type and a third-party info string. Every amount is a
 * String that stays null if unset. Nothing here sums the parts or checks them against the order's
 * total.
 */
package com.bellavio.library.bean.requestjsonbean;

public class PayPar {


    /**
     * SalesOrderUID : 1234567asdf
     * CreditAPayAmount : 20
     * CreditBPayAmount : 20
     * CashPayAmount : 10
     */

    private String SalesOrderUID;
    private String CreditAPayAmount; //鼓励金：无法查询余额
    private String CreditBPayAmount; //排单币：无法查询余额
    private String CashPayAmount; //用户现金余额
    private String PointPayAmount;//排单币：可以查询用户列表里的排单币列表
    private String BankPayAmount;
    private String PrePayAmount;
    /**
     * A String code rather than an enum, so any value is accepted, not only the two listed.
     */
    private String PayType; // 0:原账户付款   1：独立密码付款
    /**
     * Free-form string whose content is not parsed here.
     */
    private String ThirdPartyInfo;

    public String getPrePayAmount() {
        return PrePayAmount;
    }

    /**
     * Field names start with an upper-case letter, so they differ from the lower-case parameters.
     * That is why these setters assign without "this.".
     */
    public void setPrePayAmount(String prePayAmount) {
        PrePayAmount = prePayAmount;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getPointPayAmount() {
        return PointPayAmount;
    }

    public void setPointPayAmount(String pointPayAmount) {
        PointPayAmount = pointPayAmount;
    }

    public String getCashPayAmount() {
        return CashPayAmount;
    }

    public void setCashPayAmount(String cashPayAmount) {
        CashPayAmount = cashPayAmount;
    }

    public String getBankPayAmount() {
        return BankPayAmount;
    }

    public void setBankPayAmount(String bankPayAmount) {
        BankPayAmount = bankPayAmount;
    }

    public String getCreditAPayAmount() {
        return CreditAPayAmount;
    }

    public void setCreditAPayAmount(String creditAPayAmount) {
        CreditAPayAmount = creditAPayAmount;
    }

    public String getCreditBPayAmount() {
        return CreditBPayAmount;
    }

    public void setCreditBPayAmount(String creditBPayAmount) {
        CreditBPayAmount = creditBPayAmount;
    }

    public String getSalesOrderUID() {
        return SalesOrderUID;
    }

    /**
     * The parameter is named uid, but this sets SalesOrderUID just as the other setters set their
     * own fields.
     */
    public void setSalesOrderUID(String uid) {
        SalesOrderUID = uid;
    }

    public String getThirdPartyInfo() {
        return ThirdPartyInfo;
    }

    public void setThirdPartyInfo(String thirdPartyInfo) {
        ThirdPartyInfo = thirdPartyInfo;
    }
}
