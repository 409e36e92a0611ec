package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class BankAccountParam implements Serializable {

    private AccountContactInfoBean accountContactInfo;
    private String checkCode;
    private String accountName;
    private String idCardNO;
    private String bankName;
    private String branchBankName;
    private String accountNO;
    private String bankCode;
    private String userUID;
    private boolean isDefault;

    public AccountContactInfoBean getAccountContactInfo() {
        return accountContactInfo;
    }

    public void setAccountContactInfo(AccountContactInfoBean accountContactInfo) {
        this.accountContactInfo = accountContactInfo;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setAccountNO(String accountNO) {
        this.accountNO = accountNO;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public static class AccountContactInfoBean implements Serializable {

    
        private String province;
        private String city;
        private String district;
        private String mobile;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
