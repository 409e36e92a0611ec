package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class ApplyOperationCenterBeanPar implements Serializable {

    private String uniqueID;
    private String ownerUniqueID;
    private String operationCenteName;
    private String mobile;
    private int country;
    private int province;
    private int city;
    private int district;
    private String contactPersonName;
    private String contactMobile;
    private String contactEmail;
    private String enterpriseName;
    private String enterpriseLegalPersonName;
    private String enterpriseAddress;
    private String businessLicense;
    private List<SkuAuthorizationCertificateBean> skuAuthorizationCertificate;

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setOperationCenteName(String operationCenteName) {
        this.operationCenteName = operationCenteName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseLegalPersonName(String enterpriseLegalPersonName) {
        this.enterpriseLegalPersonName = enterpriseLegalPersonName;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setSkuAuthorizationCertificate(List<SkuAuthorizationCertificateBean> skuAuthorizationCertificate) {
        this.skuAuthorizationCertificate = skuAuthorizationCertificate;
    }

    public static class SkuAuthorizationCertificateBean implements Serializable {

    
        private String authorizationCertificate;

        public String getAuthorizationCertificate() {
            return authorizationCertificate;
        }

        public void setAuthorizationCertificate(String authorizationCertificate) {
            this.authorizationCertificate = authorizationCertificate;
        }
    }

    private String ownerCode;

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setOwnerUniqueID(String ownerUniqueID) {
        this.ownerUniqueID = ownerUniqueID;
    }
}
