/*
 * Carries an account's summary counters and contact details as plain values: counts of orders,
 * bound outlets and operation centers, an approval state, two codes, a phone number and two money
 * totals. Every method reads or writes one field. Nothing checks how the counters relate; for
 * example, bound and unbound center counts are never summed or compared.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * Marked Serializable. Every field is an int, double or String, which Java serialization handles
 * directly.
 */
public class ServiceCodeInfoResp implements Serializable{
	private static long serializableID = 1L;
	private int incompleteOrderAmount;//未完成订单数量
	private int bindSalesOutletAmount;
	/**
	 * An int code whose meaning is not defined in this class. An unset value reads as 0.
	 */
	private int approveStatus;
	private String serviceCode;//服务码
	private String operationCenterName;
	private String ownerCode;//所有者编码
	private int unBindedOperationCenterAmount;//未绑定的运营中心数量
	/**
	 * Stored independently of unBindedOperationCenterAmount and
	 * bindSalesOutletOperationCenterAmount. None of the three is derived from the others.
	 */
	private int bindOperationCenterAmount;//绑定的运营中心数量
	private int bindSalesOutletOperationCenterAmount;
	private String customerServicePhone;//客服电话
	private double saleSourceAmount;//当月充值总额，本周充值总额
    /**
     * Amounts are doubles and start at 0.0, so a response lacking them reads as zero refunds and
     * zero top-ups.
     */
    private double refundAmount;//昨日退款总额
	public int getIncompleteOrderAmount() {
		return incompleteOrderAmount;
	}
	public void setIncompleteOrderAmount(int incompleteOrderAmount) {
		this.incompleteOrderAmount = incompleteOrderAmount;
	}
	public int getBindSalesOutletAmount() {
		return bindSalesOutletAmount;
	}
	public void setBindSalesOutletAmount(int bindSalesOutletAmount) {
		this.bindSalesOutletAmount = bindSalesOutletAmount;
	}
	public int getApproveStatus() {
		return approveStatus;
	}
	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public String getOperationCenterName() {
		return operationCenterName;
	}
	public void setOperationCenterName(String operationCenterName) {
		this.operationCenterName = operationCenterName;
	}
	public String getOwnerCode() {
		return ownerCode;
	}
	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}
	public int getUnBindedOperationCenterAmount() {
		return unBindedOperationCenterAmount;
	}
	public void setUnBindedOperationCenterAmount(int unBindedOperationCenterAmount) {
		this.unBindedOperationCenterAmount = unBindedOperationCenterAmount;
	}
	public int getBindOperationCenterAmount() {
		return bindOperationCenterAmount;
	}
	public void setBindOperationCenterAmount(int bindOperationCenterAmount) {
		this.bindOperationCenterAmount = bindOperationCenterAmount;
	}
	public int getBindSalesOutletOperationCenterAmount() {
		return bindSalesOutletOperationCenterAmount;
	}
	public void setBindSalesOutletOperationCenterAmount(int bindSalesOutletOperationCenterAmount) {
		this.bindSalesOutletOperationCenterAmount = bindSalesOutletOperationCenterAmount;
	}
	public String getCustomerServicePhone() {
		return customerServicePhone;
	}
	public void setCustomerServicePhone(String customerServicePhone) {
		this.customerServicePhone = customerServicePhone;
	}
	public double getSaleSourceAmount() {
		return saleSourceAmount;
	}

	public void setSaleSourceAmount(double saleSourceAmount) {
		this.saleSourceAmount = saleSourceAmount;
	}

	public double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(double refundAmount) {
		this.refundAmount = refundAmount;
	}
}
