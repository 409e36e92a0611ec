package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class PublicAccountInfoReq implements Serializable {

    private String userUID;
    private String accountName;
    private String bankName;
    private String bankCode;
    private String accountNO;
    private String branchBankName;
    private String idCardNO;
    private boolean isDefault;
    private AccountContactInfoBean accountContactInfo;

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setAccountNO(String accountNO) {
        this.accountNO = accountNO;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setAccountContactInfo(AccountContactInfoBean accountContactInfo) {
        this.accountContactInfo = accountContactInfo;
    }

    public static class AccountContactInfoBean implements Serializable {

    
        private String province;
        private String city;
        private String district;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }


    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
