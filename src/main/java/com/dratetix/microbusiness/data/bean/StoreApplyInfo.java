/*
 * Holds one store application as plain mutable fields, each with a getter and setter that store or
 * return the value exactly as given, with no validation, conversion or defaulting. No method reads
 * another field, so calls can come in any order: an instance is filled field by field and read
 * back the same way. Implementing Serializable lets instances go through Java object streams, and
 * toString joins most fields into one readable line.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure. Adding, removing or retyping a field changes that id, and streams written before such
 * a change then fail to read back with an InvalidClassException.
 */
public class StoreApplyInfo implements Serializable {
    /**
     * Every String field starts as null and changes only through its setter, so a reader must
     * expect null for any value that was never set.
     */
    private String name;
    private String portrait;
    private String userCode;
    private String referralCode;
    private String realName;
    private String idCardNO;
    private String idCardValidTime;
    private String idCardFrontImg;
    private String idCardBackImg;
    private String salesOutletName;
    private String storeLogo;
    /**
     * An int field defaults to 0, so a reader cannot tell an unset category ID from one set to 0
     * on purpose. The same holds for bankAccountType, approvalStatus, status and settledStatus.
     */
    private int businessCategoryID;
    private String businessHours;
    private String specialIndustry;
    private String idCardOfBindBank;
    private String idCardFrontImgOfBindBank;
    private String idCardBackImgOfBindBank;
    private String idCardExpDateOfBindBank;
    private String contactName;
    private String contactMobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String licenseName;
    private String licenseImg;
    private String licenseExpirationDate;
    /**
     * Any int is accepted here; nothing in the class limits or checks the range of values.
     */
    private int bankAccountType;
    private String bindBank;
    private String bankAccountName;
    private String bankAccount;
    private String bankProvince;
    private String bankCity;
    private String bankDistrict;
    private String bankBranch;
    private String bankCardImg;
    private String remark;
    private String industryLicenses;
    private String storeMobile;
    private String serviceCode;
    private String storeApplyUID;
    private String mobile;
    private String storeName;
    private String userName;
    /**
     * approvalStatus and status are separate fields with separate setters, and nothing here keeps
     * them in step with each other.
     */
    private int approvalStatus;
    private String businessCategoryName;
    private int status;
    private  String bankCode;
    /**
     * bankUID and settledStatus are declared last, but their accessors come first in the class,
     * and toString leaves both of them out.
     */
    private String bankUID;
    private int settledStatus;

    /**
     * Returns the stored reference as is, which is null until setBankUID has been called.
     */
    public String getBankUID() {
        return bankUID;
    }

    /**
     * Overwrites the previous value without any check, so passing null clears the field.
     */
    public void setBankUID(String bankUID) {
        this.bankUID = bankUID;
    }

    /**
     * Returns 0 until setSettledStatus has been called, since that is the int default.
     */
    public int getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(int settledStatus) {
        this.settledStatus = settledStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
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

    public String getSalesOutletName() {
        return salesOutletName;
    }

    public void setSalesOutletName(String salesOutletName) {
        this.salesOutletName = salesOutletName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    /**
     * The ID is returned on its own; nothing here looks up or derives businessCategoryName from
     * it.
     */
    public int getBusinessCategoryID() {
        return businessCategoryID;
    }

    /**
     * Setting the ID never updates businessCategoryName, or the reverse. A caller that changes the
     * category must set both fields to keep them consistent.
     */
    public void setBusinessCategoryID(int businessCategoryID) {
        this.businessCategoryID = businessCategoryID;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getSpecialIndustry() {
        return specialIndustry;
    }

    public void setSpecialIndustry(String specialIndustry) {
        this.specialIndustry = specialIndustry;
    }

    /**
     * The fields ending in OfBindBank are separate from idCardNO, idCardFrontImg, idCardBackImg
     * and idCardValidTime, so setting one group never fills the other.
     */
    public String getIdCardOfBindBank() {
        return idCardOfBindBank;
    }

    public void setIdCardOfBindBank(String idCardOfBindBank) {
        this.idCardOfBindBank = idCardOfBindBank;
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

    public String getIdCardExpDateOfBindBank() {
        return idCardExpDateOfBindBank;
    }

    public void setIdCardExpDateOfBindBank(String idCardExpDateOfBindBank) {
        this.idCardExpDateOfBindBank = idCardExpDateOfBindBank;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getLicenseExpirationDate() {
        return licenseExpirationDate;
    }

    public void setLicenseExpirationDate(String licenseExpirationDate) {
        this.licenseExpirationDate = licenseExpirationDate;
    }

    /**
     * Returns whatever int was last set, or 0 if none; no mapping to a name happens here.
     */
    public int getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(int bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getBindBank() {
        return bindBank;
    }

    public void setBindBank(String bindBank) {
        this.bindBank = bindBank;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    /**
     * The value is returned exactly as stored, with no trimming, formatting or masking.
     */
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankDistrict() {
        return bankDistrict;
    }

    public void setBankDistrict(String bankDistrict) {
        this.bankDistrict = bankDistrict;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    /**
     * Like the other image-named fields this is an opaque String; the class neither loads nor
     * checks what it refers to.
     */
    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIndustryLicenses() {
        return industryLicenses;
    }

    public void setIndustryLicenses(String industryLicenses) {
        this.industryLicenses = industryLicenses;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    /**
     * Only setStoreApplyUID assigns this field; nothing in the class generates or fills in an id.
     */
    public String getStoreApplyUID() {
        return storeApplyUID;
    }

    public void setStoreApplyUID(String storeApplyUID) {
        this.storeApplyUID = storeApplyUID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads approvalStatus alone; status is a separate field with its own getter.
     */
    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getBusinessCategoryName() {
        return businessCategoryName;
    }

    public void setBusinessCategoryName(String businessCategoryName) {
        this.businessCategoryName = businessCategoryName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Returns the int last passed to setStatus, or 0 if it was never called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Builds the text by plain concatenation. String fields are wrapped in single quotes and ints
     * are not, and a null String shows as 'null' inside the quotes. For example, name "A" and
     * businessCategoryID 3 give StoreApplyInfo{name='A', ..., businessCategoryID=3, ...}. The
     * field order mostly follows the declarations, but serviceCode comes right after storeMobile.
     * A new field shows up here only if it is appended to this expression.
     */
    @Override
    public String toString() {
        // Values are not escaped, so a value that contains a quote, comma or brace is printed as
        // is, and the result cannot be split back into fields reliably.
        return "StoreApplyInfo{" +
                "name='" + name + '\'' +
                ", portrait='" + portrait + '\'' +
                ", userCode='" + userCode + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", realName='" + realName + '\'' +
                ", idCardNO='" + idCardNO + '\'' +
                ", idCardValidTime='" + idCardValidTime + '\'' +
                ", idCardFrontImg='" + idCardFrontImg + '\'' +
                ", idCardBackImg='" + idCardBackImg + '\'' +
                ", salesOutletName='" + salesOutletName + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                ", businessCategoryID=" + businessCategoryID +
                ", businessHours='" + businessHours + '\'' +
                ", specialIndustry='" + specialIndustry + '\'' +
                ", idCardOfBindBank='" + idCardOfBindBank + '\'' +
                ", idCardFrontImgOfBindBank='" + idCardFrontImgOfBindBank + '\'' +
                ", idCardBackImgOfBindBank='" + idCardBackImgOfBindBank + '\'' +
                ", idCardExpDateOfBindBank='" + idCardExpDateOfBindBank + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", licenseName='" + licenseName + '\'' +
                ", licenseImg='" + licenseImg + '\'' +
                ", licenseExpirationDate='" + licenseExpirationDate + '\'' +
                ", bankAccountType=" + bankAccountType +
                ", bindBank='" + bindBank + '\'' +
                ", bankAccountName='" + bankAccountName + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", bankProvince='" + bankProvince + '\'' +
                ", bankCity='" + bankCity + '\'' +
                ", bankDistrict='" + bankDistrict + '\'' +
                ", bankBranch='" + bankBranch + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                ", remark='" + remark + '\'' +
                ", industryLicenses='" + industryLicenses + '\'' +
                ", storeMobile='" + storeMobile + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", storeApplyUID='" + storeApplyUID + '\'' +
                ", mobile='" + mobile + '\'' +
                ", storeName='" + storeName + '\'' +
                ", userName='" + userName + '\'' +
                ", approvalStatus=" + approvalStatus +
                ", businessCategoryName='" + businessCategoryName + '\'' +
                ", status=" + status +
                ", bankCode='" + bankCode + '\'' +
                '}';
    }
}
