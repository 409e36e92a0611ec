package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class OperationCenteApplicationByOwnerCodeBean implements Serializable {

    private String enterpriseName;
    private String enterpriseLegalPersonName;
    private String enterpriseAddress;
    private String operationCenteName;
    private String contactPersonName;
    private String contactMobile;
    private String contactEmail;
    private int province;
    private int city;
    private int district;
    private int country;
    private String businessLicense;
    private List<com.bellavio.library.bean.requestjsonbean.ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean> skuAuthorizationCertificate;
    private String partners;
    private boolean isExpiration;
    private int status;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseLegalPersonName() {
        return enterpriseLegalPersonName;
    }

    public void setEnterpriseLegalPersonName(String enterpriseLegalPersonName) {
        this.enterpriseLegalPersonName = enterpriseLegalPersonName;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getOperationCenteName() {
        return operationCenteName;
    }

    public void setOperationCenteName(String operationCenteName) {
        this.operationCenteName = operationCenteName;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public List<com.bellavio.library.bean.requestjsonbean.ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean> getSkuAuthorizationCertificate() {
        return skuAuthorizationCertificate;
    }

    public void setSkuAuthorizationCertificate(List<com.bellavio.library.bean.requestjsonbean.ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean> skuAuthorizationCertificate) {
        this.skuAuthorizationCertificate = skuAuthorizationCertificate;
    }

    public String getPartners() {
        return partners;
    }

    public void setPartners(String partners) {
        this.partners = partners;
    }

    public boolean isIsExpiration() {
        return isExpiration;
    }

    public void setIsExpiration(boolean isExpiration) {
        this.isExpiration = isExpiration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Partners implements Serializable {

    
        private String partnerCode;
        private double serviceCodeAmount;

        public String getPartnerCode() {
            return partnerCode;
        }

        public double getServiceCodeAmount() {
            return serviceCodeAmount;
        }
    }
}
