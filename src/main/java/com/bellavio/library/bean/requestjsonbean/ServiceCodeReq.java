/*
 * Collects owner, user, service, merchant and store-owner codes, an approval flag, paging,
 * operation-centre and merchant IDs, an outlet type, a merchant name, a binding date range and a
 * service-code owner code in one mutable holder. Every field has a plain getter and setter, and
 * none checks or converts its value. Unset strings stay null, numbers stay 0 and the flag stays
 * false.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ServiceCodeReq {
	private String ownerCode;
	private String userCode;
	private String serviceCode;
	/**
	 * Kept as spelled. The getter and setter use the same spelling, getMaerchantUID and
	 * setMaerchantUID, so callers must match it.
	 */
	private String maerchantUID;
	private String merchantCode;
	private String storeOwnerCode;
	/**
	 * Exposed through isApproved and setApproved, and defaults to false.
	 */
	private boolean isApproved;
	private int pageIndex;
	private int pageSize;
	private String operationCenterUniqueID;
	private String merchantUniqueID;
	/**
	 * A single type code here, whereas the outlet-list holder accepts an array of codes.
	 */
	private int salesOutletType;
	private String merchantName;
    /**
     * Both dates are free text, and nothing here checks their format or that the start comes
     * before the end.
     */
    private String bindingStartDate;
    private String bindingEndDate;
    /**
     * Stored separately from ownerCode, so setting one does not fill the other.
     */
    private String serviceCodeOwnerCode;


    public String getServiceCodeOwnerCode() {
        return serviceCodeOwnerCode;
    }

    public void setServiceCodeOwnerCode(String serviceCodeOwnerCode) {
        this.serviceCodeOwnerCode = serviceCodeOwnerCode;
    }

    public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getOwnerCode() {
		return ownerCode;
	}
	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public String getMaerchantUID() {
		return maerchantUID;
	}
	public void setMaerchantUID(String maerchantUID) {
		this.maerchantUID = maerchantUID;
	}
	public String getMerchantCode() {
		return merchantCode;
	}
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	public String getStoreOwnerCode() {
		return storeOwnerCode;
	}
	public void setStoreOwnerCode(String storeOwnerCode) {
		this.storeOwnerCode = storeOwnerCode;
	}
	public boolean isApproved() {
		return isApproved;
	}
	public void setApproved(boolean isApproved) {
		this.isApproved = isApproved;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getOperationCenterUniqueID() {
		return operationCenterUniqueID;
	}

	public void setOperationCenterUniqueID(String operationCenterUniqueID) {
		this.operationCenterUniqueID = operationCenterUniqueID;
	}

	public String getMerchantUniqueID() {
		return merchantUniqueID;
	}

	public void setMerchantUniqueID(String merchantUniqueID) {
		this.merchantUniqueID = merchantUniqueID;
	}

	public int getSalesOutletType() {
		return salesOutletType;
	}

	public void setSalesOutletType(int salesOutletType) {
		this.salesOutletType = salesOutletType;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

    public String getBindingStartDate() {
        return bindingStartDate;
    }

    public void setBindingStartDate(String bindingStartDate) {
        this.bindingStartDate = bindingStartDate;
    }

    public String getBindingEndDate() {
        return bindingEndDate;
    }

    public void setBindingEndDate(String bindingEndDate) {
        this.bindingEndDate = bindingEndDate;
    }
}
