/*
 * Holds the state of one activation code being bound to a service provider. This includes the
 * merchant and owner it belongs to, the first operation center returned on a first submission, the
 * outlet bound before the scan, and the flags and status codes of the application. It is a plain
 * mutable holder with a getter and setter per field and no logic, so each value is whatever the
 * caller last set: unset Strings stay null, ints stay 0 and booleans stay false. It implements
 * Serializable, and every field is a String, int or boolean, so a whole instance can go through
 * Java serialization.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class BindServiceCodeInfo implements Serializable {
	/**
	 * 激活码uniqueid
	 */
	private String uniqueID;
	/**
	 * 特约商家unique唯一ID
	 */
	private String merchantUniqueID;
	/**
	 * 特约商家唯一码
	 */
	private String merchantCode;
	/**
	 * 代理商商家名称
	 */
	private String merchantName;
	/**
	 * 销售庄唯一ID
	 */
	private String ownerUniqueID;
	/**
	 * 销售庄唯一码
	 */
	private String ownerCode;
	/**
	 * 首次提交申请时返回该代理商供货中心列表的第一个供货中心中心唯一ID
	 */
	private String operationCenterUniqueID;
	/**
	 * 首次提交申请时返回该代理商首个中心编号
	 */
	private String operationCenterCode;
	/**
	 * 首次提交申请时返回该代理商管理的供货中心列表的第一个供货中心中心名称
	 */
	private String operationCenterName;
	/**
	 * 服务商扫码前，该商家绑定的服务商产生链接回调的时候对应的服务商店铺唯一ID
	 */
	private String salesOutletUniqueID;
	/**
	 * 服务商扫码前，该商家绑定的服务商类型
	 * 22	服务中心店铺
	 1	市店铺
	 2	乡镇店铺
	 3	分红店铺
	 */
	private int salesOutletType;
	/**
	 * 是否已绑定服务商
	 */
	private boolean isBind;
	/**
	 * 服务申请审查状态]
	 * 0待审核；1通过；-1未通过（不通过之后可以进行再次申请）
	 */
	private int approveStatus;
	/**
	 * 是否是该代理商首次提交申请
	 */
	private boolean isFirstBatchCode;

	/**
	 * Nothing in this class interprets this status, and it is independent of approveStatus; a
	 * fresh instance holds 0 until it is set.
	 */
	private int applyStatus;

	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}

	/**
	 * Reads the isLanding field declared below; Java lets a method use a field declared later in
	 * the class body, so the order has no effect.
	 */
	public boolean isLanding() {
		return this.isLanding;
	}

	public void setLanding(boolean isLanding) {
		this.isLanding = isLanding;
	}

	private boolean isLanding;


	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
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

	/**
	 * Returns the raw int; the default 0 matches none of the types listed in the field comment, so
	 * 0 means the type was never set.
	 */
	public int getSalesOutletType() {
		return salesOutletType;
	}

	public void setSalesOutletType(int salesOutletType) {
		this.salesOutletType = salesOutletType;
	}

	/**
	 * The accessor names keep the field's own "is" prefix, giving isIsBind and setIsBind; code
	 * that finds properties by name must use these forms.
	 */
	public boolean isIsBind() {
		return isBind ;
	}

	public void setIsBind(boolean isBind) {
		this.isBind = isBind;
	}

	/**
	 * A new instance reports 0 here, which the field comment reads as awaiting review, even if no
	 * review state was ever received.
	 */
	public int getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus ;
	}

	public boolean isIsFirstBatchCode() {
		return isFirstBatchCode ;
	}

	public void setIsFirstBatchCode(boolean isFirstBatchCode) {
		this.isFirstBatchCode = isFirstBatchCode ;
	}

}
