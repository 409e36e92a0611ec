/*
 * Carries an int count named incompleteOrderAmount alongside a list of RemainCodeInfoBean entries.
 * Each entry is a flat record of one code with merchant, owner, operation-center and sales-outlet
 * identifiers, an outlet type, a bind flag and an approval status. All members are plain
 * accessors, and nothing derives one field from another. The count is stored separately and is not
 * checked against the list size, so the two can disagree.
 */
package com.bellavio.library.bean;

import java.util.List;

public class RemainCodeList {

	private int incompleteOrderAmount;
	/**
	 * Null until set; the setter keeps the caller's list reference rather than copying it.
	 */
	private List<RemainCodeInfoBean> serviceCodeInfo;

	public int getIncompleteOrderAmount() {
		return incompleteOrderAmount;
	}

	public void setIncompleteOrderAmount(int incompleteOrderAmount) {
		this.incompleteOrderAmount = incompleteOrderAmount;
	}

	public List<RemainCodeInfoBean> getServiceCodeInfo() {
		return serviceCodeInfo;
	}

	public void setServiceCodeInfo(List<RemainCodeInfoBean> serviceCodeInfo) {
		this.serviceCodeInfo = serviceCodeInfo;
	}

	/**
	 * The class is static, so entries can be built without a RemainCodeList instance; it also
	 * extends Entity, so any state or behaviour defined there comes with each entry.
	 */
	public static class RemainCodeInfoBean extends Entity{

		private String uniqueID;
		private String code;
		/**
		 * Merchant, owner and operation center each come as a unique ID plus a code, with a name
		 * only for merchant and operation center; the sales outlet has only a unique ID.
		 */
		private String merchantUniqueID;
		private String merchantCode;
		private String merchantName;
		private String ownerUniqueID;
		private String ownerCode;
		private String operationCenterUniqueID;
		private String operationCenterCode;
		private String operationCenterName;
		private String salesOutletUniqueID;
		/**
		 * The outlet type and approveStatus are raw ints; no constants or range checks here limit
		 * their values.
		 */
		private int salesOutletType;
		private boolean isBind;
		private int approveStatus;

		public String getUniqueID() {
			return uniqueID;
		}

		public void setUniqueID(String uniqueID) {
			this.uniqueID = uniqueID;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMerchantUniqueID() {
			return merchantUniqueID;
		}

		public void setMerchantUniqueID(String merchantUniqueID) {
			this.merchantUniqueID = merchantUniqueID;
		}

		public String getMerchantCode() {
			return merchantCode;
		}

		public void setMerchantCode(String merchantCode) {
			this.merchantCode = merchantCode;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

		public String getOwnerUniqueID() {
			return ownerUniqueID;
		}

		public void setOwnerUniqueID(String ownerUniqueID) {
			this.ownerUniqueID = ownerUniqueID;
		}

		public String getOwnerCode() {
			return ownerCode;
		}

		public void setOwnerCode(String ownerCode) {
			this.ownerCode = ownerCode;
		}

		public String getOperationCenterUniqueID() {
			return operationCenterUniqueID;
		}

		public void setOperationCenterUniqueID(String operationCenterUniqueID) {
			this.operationCenterUniqueID = operationCenterUniqueID;
		}

		public String getOperationCenterCode() {
			return operationCenterCode;
		}

		public void setOperationCenterCode(String operationCenterCode) {
			this.operationCenterCode = operationCenterCode;
		}

		public String getOperationCenterName() {
			return operationCenterName;
		}

		public void setOperationCenterName(String operationCenterName) {
			this.operationCenterName = operationCenterName;
		}

		public String getSalesOutletUniqueID() {
			return salesOutletUniqueID;
		}

		public void setSalesOutletUniqueID(String salesOutletUniqueID) {
			this.salesOutletUniqueID = salesOutletUniqueID;
		}

		public int getSalesOutletType() {
			return salesOutletType;
		}

		public void setSalesOutletType(int salesOutletType) {
			this.salesOutletType = salesOutletType;
		}

		/**
		 * The accessors isIsBind and setIsBind make bean introspection derive the property isBind,
		 * matching the field.
		 */
		public boolean isIsBind() {
			return isBind;
		}

		public void setIsBind(boolean isBind) {
			this.isBind = isBind;
		}

		public int getApproveStatus() {
			return approveStatus;
		}

		public void setApproveStatus(int approveStatus) {
			this.approveStatus = approveStatus;
		}
	}
}
