/*
 * Plain holder for three image path strings used for a bound bank card and its licence, with no
 * validation; each getter returns null until its setter has been called, since no defaults are
 * assigned.
 */
package com.bellavio.library.bean;

public class BankCardImgBean {
    /**
     * bankLicenseImg : 开户许可证图片路径
     * bankCardFrontImgOfBindBank : 银行卡正面照片路径
     * bankCardBackImgOfBindBank : 银行卡背面照片路径
     */

    private String bankLicenseImg;
    private String bankCardFrontImgOfBindBank;
    private String bankCardBackImgOfBindBank;

    public String getBankLicenseImg() {
        return bankLicenseImg;
    }

    public void setBankLicenseImg(String bankLicenseImg) {
        this.bankLicenseImg = bankLicenseImg;
    }

    public String getBankCardFrontImgOfBindBank() {
        return bankCardFrontImgOfBindBank;
    }

    public void setBankCardFrontImgOfBindBank(String bankCardFrontImgOfBindBank) {
        this.bankCardFrontImgOfBindBank = bankCardFrontImgOfBindBank;
    }

    /**
     * The front and back paths are separate fields, so setting one leaves the other unchanged.
     */
    public String getBankCardBackImgOfBindBank() {
        return bankCardBackImgOfBindBank;
    }

    public void setBankCardBackImgOfBindBank(String bankCardBackImgOfBindBank) {
        this.bankCardBackImgOfBindBank = bankCardBackImgOfBindBank;
    }
}
