package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ShopApplyInfo implements Serializable {

    private int settledStatus;
    private int identityType;
    private String serviceCode;
    private String realName;
    private String idCardNO;
    private String idCardValidTime;
    private String idCardFrontImg;
    private String idCardBackImg;
    private String idCardHandImg;
    private String licenseName;
    private String businessLicenseCode;
    private String licenseImg;
    private List<IndustryLicensesBean> industryLicenses;
    private int licenseExpirationType;
    private String licenseExpirationDate;
    private String storeLogo;
    private String bankCode;
    private String operationCenterName;
    private int approvalStatus;
    private String storeName;
    private String businessCategoryName1;
    private String businessCategoryName2;
    private String approvalNote;
    private int businessCategoryID;
    private String businessCategoryName;
    private String address;
    private String storeMobile;
    private String contactName;
    private String contactMobile;
    private int province;
    private int city;
    private int district;
    private double longitude;
    private double latitude;
    private String serviceCodeOwnerCode;
    private double openTime;//营业开始，时.分，如 8.30
    private double closeTime;//营业结束，次日再加 24
    private ShopApplyInfo.ImagesBean images;
    private int bankAccountType;
    private String idCardFrontImgOfBindBank;
    private String idCardBackImgOfBindBank;
    private int bankProvince;
    private int bankCity;
    private int bankDistrict;
    private String bankCardImg;//银行卡正反面图片，BankCardImgBean 的 JSON
    private String bankAccountName;
    private String bindBank;
    private String bankAccount;
    private String phoneOfBindBank;
    private String bankBranch;
    private String idCardOfBindBank;
    private String salesOutletName;
    private String userCode;//申请人GW号

    public int getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(int settledStatus) {
        this.settledStatus = settledStatus;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public String getIdCardValidTime() {
        return idCardValidTime;
    }

    public void setIdCardValidTime(String idCardValidTime) {
        this.idCardValidTime = idCardValidTime;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public void setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getIdCardHandImg() {
        return idCardHandImg;
    }

    public void setIdCardHandImg(String idCardHandImg) {
        this.idCardHandImg = idCardHandImg;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getBusinessLicenseCode() {
        return businessLicenseCode;
    }

    public void setBusinessLicenseCode(String businessLicenseCode) {
        this.businessLicenseCode = businessLicenseCode;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public List<IndustryLicensesBean> getIndustryLicenses() {
        return industryLicenses;
    }

    public void setIndustryLicenses(List<IndustryLicensesBean> industryLicenses) {
        this.industryLicenses = industryLicenses;
    }

    public int getLicenseExpirationType() {
        return licenseExpirationType;
    }

    public void setLicenseExpirationType(int licenseExpirationType) {
        this.licenseExpirationType = licenseExpirationType;
    }

    public String getLicenseExpirationDate() {
        return licenseExpirationDate;
    }

    public void setLicenseExpirationDate(String licenseExpirationDate) {
        this.licenseExpirationDate = licenseExpirationDate;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getOperationCenterName() {
        return operationCenterName;
    }

    public void setOperationCenterName(String operationCenterName) {
        this.operationCenterName = operationCenterName;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessCategoryName1() {
        return businessCategoryName1;
    }

    public void setBusinessCategoryName1(String businessCategoryName1) {
        this.businessCategoryName1 = businessCategoryName1;
    }

    public String getBusinessCategoryName2() {
        return businessCategoryName2;
    }

    public void setBusinessCategoryName2(String businessCategoryName2) {
        this.businessCategoryName2 = businessCategoryName2;
    }

    public String getApprovalNote() {
        return approvalNote;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }

    public int getBusinessCategoryID() {
        return businessCategoryID;
    }

    public void setBusinessCategoryID(int businessCategoryID) {
        this.businessCategoryID = businessCategoryID;
    }

    public String getBusinessCategoryName() {
        return businessCategoryName;
    }

    public void setBusinessCategoryName(String businessCategoryName) {
        this.businessCategoryName = businessCategoryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getServiceCodeOwnerCode() {
        return serviceCodeOwnerCode;
    }

    public void setServiceCodeOwnerCode(String serviceCodeOwnerCode) {
        this.serviceCodeOwnerCode = serviceCodeOwnerCode;
    }

    public double getOpenTime() {
        return openTime;
    }

    public void setOpenTime(double openTime) {
        this.openTime = openTime;
    }

    public double getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(double closeTime) {
        this.closeTime = closeTime;
    }

    public ShopApplyInfo.ImagesBean getImages() {
        return images;
    }

    public void setImages(ShopApplyInfo.ImagesBean images) {
        this.images = images;
    }

    public int getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(int bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getIdCardFrontImgOfBindBank() {
        return idCardFrontImgOfBindBank;
    }

    public void setIdCardFrontImgOfBindBank(String idCardFrontImgOfBindBank) {
        this.idCardFrontImgOfBindBank = idCardFrontImgOfBindBank;
    }

    public String getIdCardBackImgOfBindBank() {
        return idCardBackImgOfBindBank;
    }

    public void setIdCardBackImgOfBindBank(String idCardBackImgOfBindBank) {
        this.idCardBackImgOfBindBank = idCardBackImgOfBindBank;
    }

    public int getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(int bankProvince) {
        this.bankProvince = bankProvince;
    }

    public int getBankCity() {
        return bankCity;
    }

    public void setBankCity(int bankCity) {
        this.bankCity = bankCity;
    }

    public int getBankDistrict() {
        return bankDistrict;
    }

    public void setBankDistrict(int bankDistrict) {
        this.bankDistrict = bankDistrict;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBindBank() {
        return bindBank;
    }

    public void setBindBank(String bindBank) {
        this.bindBank = bindBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getPhoneOfBindBank() {
        return phoneOfBindBank;
    }

    public void setPhoneOfBindBank(String phoneOfBindBank) {
        this.phoneOfBindBank = phoneOfBindBank;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getIdCardOfBindBank() {
        return idCardOfBindBank;
    }

    public void setIdCardOfBindBank(String idCardOfBindBank) {
        this.idCardOfBindBank = idCardOfBindBank;
    }

    public void setSalesOutletName(String salesOutletName) {
        this.salesOutletName = salesOutletName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /** 行业许可证：证件名称（选"其它"时用 credentialsOtherName）、登记名称、证号、有效期与照片。 */
    public static class IndustryLicensesBean implements Serializable {

        private String credentialsName = "";
        private String credentialsOtherName;
        private String credentialsRegisterName;
        private String credentialsNo;
        private String credentialsExpiryDate;
        private String positivePhoto;

        public String getCredentialsName() {
            return credentialsName;
        }

        public void setCredentialsName(String credentialsName) {
            this.credentialsName = credentialsName;
        }

        public String getCredentialsOtherName() {
            return credentialsOtherName;
        }

        public void setCredentialsOtherName(String credentialsOtherName) {
            this.credentialsOtherName = credentialsOtherName;
        }

        public String getCredentialsRegisterName() {
            return credentialsRegisterName;
        }

        public void setCredentialsRegisterName(String credentialsRegisterName) {
            this.credentialsRegisterName = credentialsRegisterName;
        }

        public String getCredentialsNo() {
            return credentialsNo;
        }

        public void setCredentialsNo(String credentialsNo) {
            this.credentialsNo = credentialsNo;
        }

        public String getCredentialsExpiryDate() {
            return credentialsExpiryDate;
        }

        public void setCredentialsExpiryDate(String credentialsExpiryDate) {
            this.credentialsExpiryDate = credentialsExpiryDate;
        }

        public String getPositivePhoto() {
            return positivePhoto;
        }

        public void setPositivePhoto(String positivePhoto) {
            this.positivePhoto = positivePhoto;
        }
    }

    /** 店铺图片：门头照、收银台照、店内环境照。 */
    public static class ImagesBean implements Serializable {

        private List<String> shopSigns;
        private List<String> cashierDeskImg;
        private List<String> shopEnvironmentMap;

        public List<String> getShopSigns() {
            return shopSigns;
        }

        public void setShopSigns(List<String> shopSigns) {
            this.shopSigns = shopSigns;
        }

        public List<String> getCashierDeskImg() {
            return cashierDeskImg;
        }

        public void setCashierDeskImg(List<String> cashierDeskImg) {
            this.cashierDeskImg = cashierDeskImg;
        }

        public List<String> getShopEnvironmentMap() {
            return shopEnvironmentMap;
        }

        public void setShopEnvironmentMap(List<String> shopEnvironmentMap) {
            this.shopEnvironmentMap = shopEnvironmentMap;
        }
    }
}
